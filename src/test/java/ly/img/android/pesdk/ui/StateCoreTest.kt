/*
 * Robolectric tests of state behaviour. They check that trim changes are batched into one history
 * entry that undo and redo restore, and that the time texts follow trim and presentation time.
 * They also check that a panel opened after an event shows that event's state, and that the
 * dispatcher records an event call by its name.
 */
package ly.img.android.pesdk.ui

import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.video_composition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StateCoreTest {
  @Test
  fun trimChangesMakeOneHistoryEntryThatUndoAndRedoRestore() {
    val activity = startEditor()
    val trim = activity.stateHandler[TrimSettings::class]
    val history = activity.stateHandler[HistoryState::class]

    trim.startTimeInNanoseconds = 1_000_000_000
    idle(40)
    trim.startTimeInNanoseconds = 2_000_000_000
    // 100 ms have passed since the first change but only 60 ms since the second; there is no entry
    // yet, so the second change restarted the countdown.
    idle(60)
    assertFalse("the first change's countdown was restarted", history.hasUndoState(1))
    // Now 100 ms have passed since the last change, and the entry exists.
    idle(40)
    assertTrue(history.hasUndoState(1))
    assertTrue(activity.topPanel().entry("Undo").isSelected)

    activity.topPanel().clickEntry("Undo")
    // Undo goes back to the initial start of 0 and skips 1 s, because both changes made a single
    // entry.
    assertEquals(0L, trim.startTimeInNanoseconds)
    assertFalse(history.hasUndoState(1))
    assertTrue("the undo replay made no entry", history.hasRedoState(1))
    assertTrue(activity.topPanel().entry("Redo").isSelected)

    activity.topPanel().clickEntry("Redo")
    assertEquals(2_000_000_000L, trim.startTimeInNanoseconds)
    assertFalse(history.hasRedoState(1))
  }

  @Test
  fun compositionTimeTextsFollowPresentationTimeAndTrim() {
    val activity = startEditor()
    val trim = activity.stateHandler[TrimSettings::class]
    val videoState = activity.stateHandler[VideoState::class]
    activity.stateHandler[VideoCompositionSettings::class].addCompositionPart(VideoCompositionSettings.VideoPart(video("long", 70)))

    trim.startTimeInNanoseconds = 5_000_000_000
    // With a trim start of 5 s and one 70 s part, the current time shows 80 − 5 = 75 s as 1:15,
    // and the length shows 70 − 5 = 65 s as 1:05.
    videoState.presentationTimeInNanoseconds = 80_000_000_000
    idle()
    assertEquals("1:15", activity.topPanel().text(R.id.currentTime))
    assertEquals("/ 1:05", activity.topPanel().text(R.id.duration))

    // A time before the trim start shows 0:00; the trimmed length is 35 − 5 = 30 s.
    videoState.presentationTimeInNanoseconds = 2_000_000_000
    trim.endTimeInNanoseconds = 35_000_000_000
    idle()
    assertEquals("0:00", activity.topPanel().text(R.id.currentTime))
    assertEquals("/ 0:30", activity.topPanel().text(R.id.duration))
  }

  @Test
  fun aPanelAddedAfterAnEventIsBroughtUpToDate() {
    val activity = startEditor()
    // Playback starts before the trim panel exists, so the panel must pick up the playing state
    // when it attaches.
    activity.stateHandler[VideoState::class].startVideo()
    activity.stateHandler[UiStateMenu::class].openSubTool("imgly_tool_composition_trim")
    idle()

    assertTrue(activity.topPanel().entry("Play/Pause").isSelected)
  }

  @Test
  fun theDispatcherLoadsAnEventCallByItsName() {
    startEditor().stateHandler.dispatch("UiConfigComposition.CONFIG_DIRTY")

    assertTrue(ImglyEventDispatcher.eventInterfaces.containsKey("UiConfigComposition.CONFIG_DIRTY"))
  }
}
