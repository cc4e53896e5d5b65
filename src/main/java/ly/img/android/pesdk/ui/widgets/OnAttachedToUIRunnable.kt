package ly.img.android.pesdk.ui.widgets

import androidx.recyclerview.widget.DefaultItemAnimator
import ly.img.android.pesdk.backend.model.DelegateWrapperList

/**
 * Sets up the list adapter, the drag helper and the item animator once attached.
 */
internal class OnAttachedToUIRunnable(private val view: VideoComposerView) : Runnable {
  override fun run() {
    val videoCompositionSettings = view.videoCompositionSettings

    // The argument 1 places a VideoAddItem entry beside the videos, and each video is wrapped as a
    // VideoItem.
    view.setListAdapter(DelegateWrapperList(
        videoCompositionSettings.videos,
        { VideoComposerView.VideoAddItem() },
        1,
        { VideoComposerView.VideoItem(it) }
    ))

    // set up helper after adapter is set
    view.itemTouchHelper.value.attachToRecyclerView(view)
    // Animator goes on last, once the adapter and touch helper are attached.
    view.itemAnimator = DefaultItemAnimator()
  }
}
