/*
 * Robolectric tests of editor start and the back button. The start test checks that the
 * composition panel shows with its title, time texts and options. With no videos, back leaves the
 * composition tool on the stack, though the activity still finishes; with a source, back removes
 * the panel.
 */
package ly.img.android.pesdk.ui

import android.view.View
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.VideoCompositionToolPanel
import ly.img.android.pesdk.ui.video_composition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorStartTest {
  @Test
  fun startShowsTheCompositionPanel() {
    val activity = startEditor()
    val panel = activity.topPanel()

    assertEquals("Composition", activity.actionBar!!.title)
    assertTrue(activity.stateHandler[UiStateMenu::class].currentTool is VideoCompositionToolPanel)
    assertTrue(panel.findViewById<View>(R.id.currentTime)!!.isShown)
    assertTrue(panel.findViewById<View>(R.id.duration)!!.isShown)
    // Each label must be found in the top panel and be visible.
    for (label in listOf("Play/Pause", "Undo", "Redo", "Add video")) {
      assertTrue(label, panel.entry(label).isShown)
    }
  }

  @Test
  fun leavingTheCompositionToolWithoutVideosIsRefused() {
    val activity = startEditor()
    activity.onBackPressed()

    assertTrue(activity.stateHandler[UiStateMenu::class].currentTool is VideoCompositionToolPanel)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun leavingTheCompositionToolWithASourceClosesIt() {
    val activity = startEditor(video("source"))
    activity.onBackPressed()
    // Runs the exit animation, so the panel's view is gone before the children are counted.
    idle()

    assertNull(activity.stateHandler[UiStateMenu::class].currentTool)
    assertEquals(0, activity.panels().childCount)
    assertTrue(activity.isFinishing)
  }
}
