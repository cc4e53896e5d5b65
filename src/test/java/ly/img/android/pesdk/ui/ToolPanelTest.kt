/*
 * Robolectric tests of tool panel options. On the composition panel, play/pause toggles playback
 * and its highlight. The trim panel shows times for the selected part and deletes it, which
 * returns the editor to the composition panel.
 */
package ly.img.android.pesdk.ui

import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.VideoCompositionToolPanel
import ly.img.android.pesdk.ui.video_composition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolPanelTest {
  @Test
  fun playPauseLightsItsOptionAndStopsAgain() {
    val activity = startEditor()
    val videoState = activity.stateHandler[VideoState::class]

    // clickEntry idles, so the highlight is checked after the toggle has taken effect.
    activity.topPanel().clickEntry("Play/Pause")
    assertTrue(videoState.isPlaying)
    assertTrue(activity.topPanel().entry("Play/Pause").isSelected)

    activity.topPanel().clickEntry("Play/Pause")
    assertFalse(videoState.isPlaying)
    assertFalse(activity.topPanel().entry("Play/Pause").isSelected)
  }

  @Test
  fun theTrimPanelShowsTheSelectedPartAndDeletesIt() {
    val activity = startEditor()
    val settings = activity.stateHandler[VideoCompositionSettings::class]
    settings.addCompositionPart(VideoCompositionSettings.VideoPart(video("first", 10)))
    val selected = VideoCompositionSettings.VideoPart(video("second", 20))
    settings.addCompositionPart(selected)
    settings.selectedVideo = selected
    activity.stateHandler[UiStateMenu::class].openSubTool("imgly_tool_composition_trim")
    // With parts of 10 s and 20 s, the time of 15 s falls 5 s into the selected second part, which
    // starts at 10 s, so it shows 0:05; the duration shows the 10 + 20 = 30 s total.
    activity.stateHandler[VideoState::class].presentationTimeInNanoseconds = 15_000_000_000
    idle()
    val trimPanel = activity.topPanel()
    assertEquals("0:05", trimPanel.text(R.id.currentTime))
    assertEquals("/ 0:30", trimPanel.text(R.id.duration))

    trimPanel.clickEntry("Play/Pause")
    assertTrue(trimPanel.entry("Play/Pause").isSelected)

    trimPanel.clickEntry("Delete")
    assertEquals(1, settings.videos.size)
    assertFalse(selected in settings.videos)
    assertNull(settings.selectedVideo)
    assertTrue(activity.stateHandler[UiStateMenu::class].currentTool is VideoCompositionToolPanel)
    // Only the composition panel's view remains after the trim panel is closed.
    assertEquals(1, activity.panels().childCount)
  }
}
