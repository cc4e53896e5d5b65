/*
 * Turns a picker activity's result into composition video parts. Each URI comes from the
 * multi-item clip data when present, otherwise from the single data URI, is downloaded if needed,
 * and is kept only when detected as a video. The collected parts are then handed to
 * AddVideoPartsAction on the main thread.
 */
package ly.img.android.pesdk.ui.widgets

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.Toast
import ly.img.android.PESDK
import ly.img.android.SourceType
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.ui.activity.ImgLyActivity
import ly.img.android.pesdk.ui.video_composition.R
import ly.img.android.pesdk.utils.DownloadUtils
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Adds the videos returned by the picker activity to the composition.
 */
internal class AddVideoActionResultListener(val view: VideoComposerView) : ImgLyActivity.OnActivityResult {
  override fun onActivityResult(resultCode: Int, data: Intent?) {
    // A null intent ends handling at once, even when the result code is RESULT_OK.
    if (data == null) {
      return
    }

    if (resultCode == Activity.RESULT_OK) {
      val newVideoParts = ArrayList<VideoCompositionSettings.VideoPart>()

      (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) data.clipData else null)?.let {
        // Clip data is only read on API 16 and above; when it is absent, the single data URI path
        // runs instead.
        for (idx in 0 until it.itemCount) {
          val item = it.getItemAt(idx)

          val uri = item.uri?.let { uri ->
            DownloadUtils.downloadIfNeeded(view.stateHandler, uri)
          }

          // Items without a URI or not detected as video are skipped silently here.
          if (uri != null && SourceType.detectTypeSafe(uri) == SourceType.VIDEO) {
            newVideoParts += VideoCompositionSettings.VideoPart(uri)
          }
        }
      } ?: run {
        // If no clip data is there we check the data object
        val uri = data.data?.let { uri ->
          DownloadUtils.downloadIfNeeded(view.stateHandler, uri)
        }

        if (uri != null && SourceType.detectTypeSafe(uri) == SourceType.VIDEO) {
          newVideoParts += VideoCompositionSettings.VideoPart(uri)
        } else {
          // Only the single-URI path warns the user; the empty part list is still passed on below.
          Toast.makeText(PESDK.getAppContext(),
              R.string.imgly_unknown_source_from_gallery,
              Toast.LENGTH_LONG)
              .show()
        }
      }

      // Add the new parts on the main thread
      ThreadUtils.syncWithMainThread(AddVideoPartsAction(this, newVideoParts))
    }
  }

}
