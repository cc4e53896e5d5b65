/*
 * Robolectric tests of the video composer panel. They cover picking videos through the system
 * picker, refusing a pick that is not a video, a missing picker app, reordering by drag, and
 * opening the trim tool on tap. Each test starts the editor with no source and checks
 * VideoCompositionSettings and the composer's children.
 */
package ly.img.android.pesdk.ui

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.ui.activity.ImgLyActivity
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.VideoCompositionTrimToolPanel
import ly.img.android.pesdk.ui.widgets.VideoComposerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ComposerTest {
  private val first = video("first", 10)
  private val second = video("second", 20)

  /**
   * The composer list is the first child of the top panel's root view.
   */
  private fun ImgLyActivity.composer() = (topPanel() as ViewGroup).getChildAt(0) as VideoComposerView

  private fun ImgLyActivity.videos() = stateHandler[VideoCompositionSettings::class].videos.map { it.videoSource.uri }

  private fun ImgLyActivity.pick(result: Intent) {
    topPanel().clickEntry("Add video")
    val request = shadowOf(this).peekNextStartedActivityForResult().intent
    assertEquals(Intent.ACTION_PICK, request.action)
    assertEquals("video/*", request.type)
    shadowOf(this).receiveResult(request, Activity.RESULT_OK, result)
    idle()
  }

  private fun startWithTwoVideos() = startEditor().apply {
    // Two items in one ClipData make a multi-pick; the two uris report durations of 10 s and 20 s.
    pick(Intent().apply { clipData = ClipData.newRawUri("", first).apply { addItem(ClipData.Item(second)) } })
  }

  @Test
  fun pickedVideosJoinInOrderBeforeTheAddEntry() {
    val activity = startWithTwoVideos()

    assertEquals(listOf(first, second), activity.videos())
    val composer = activity.composer()
    // Two video rows plus the add entry, which comes last.
    assertEquals(3, composer.childCount)
    assertEquals(composer.getChildAt(2), composer.entry("Add video"))
  }

  @Test
  fun aSinglePickThatIsNotAVideoIsRefused() {
    val activity = startEditor()
    // A single data uri for which video() registered no duration metadata.
    activity.pick(Intent().setData(Uri.parse("content://gallery/photo.jpg")))

    assertEquals(emptyList<Uri>(), activity.videos())
    assertEquals("The selected file is not a video.", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun withoutAPickerAppAToastTellsSo() {
    val activity = startEditor()
    // With activity checking on, starting an intent that no activity resolves fails, so the panel
    // must react to the failed launch.
    shadowOf(activity.application).checkActivities(true)
    activity.topPanel().clickEntry("Add video")

    assertEquals("No gallery app found.", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun droppingAVideoOverAnotherMovesIt() {
    val activity = startWithTwoVideos()
    val composer = activity.composer()
    val dragged = composer.findViewHolderForAdapterPosition(0)!!
    // Drives the drag callback directly: onMove drops row 0 onto row 1, and clearView ends the
    // drag.
    composer.TouchCallback().apply {
      assertTrue(onMove(composer, dragged, composer.findViewHolderForAdapterPosition(1)!!))
      clearView(composer, dragged)
    }

    assertEquals(listOf(second, first), activity.videos())
  }

  @Test
  fun tappingAVideoSelectsItForTrimming() {
    val activity = startWithTwoVideos()
    // Child 1 is the row of the second video.
    activity.composer().getChildAt(1).performClick()
    idle()

    val settings = activity.stateHandler[VideoCompositionSettings::class]
    assertEquals(second, settings.selectedVideo?.videoSource?.uri)
    assertTrue(activity.stateHandler[UiStateMenu::class].currentTool is VideoCompositionTrimToolPanel)
  }
}
