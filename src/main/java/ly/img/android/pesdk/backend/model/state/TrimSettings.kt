/*
 * Holds the video's trim range in nanoseconds, and each setter sends its own event. Restoring a
 * history snapshot sends both events with isRevert set to true.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class TrimSettings(stateHandler: StateHandler) : ImglySettings(stateHandler) {
  private var isReverting = false

  var startTimeInNanoseconds = 0L
    set(value) {
      field = value
      stateHandler.dispatch("TrimSettings.START_TIME", isReverting)
    }

  /**
   * A negative end means that no end is set.
   */
  var endTimeInNanoseconds = -1L
    set(value) {
      field = value
      stateHandler.dispatch("TrimSettings.END_TIME", isReverting)
    }

  override fun createSnapshot(): Any = longArrayOf(startTimeInNanoseconds, endTimeInNanoseconds)

  override fun restoreSnapshot(snapshot: Any) {
    val (start, end) = snapshot as LongArray
    // Both setters read isReverting, so it is set before them and cleared in finally. The start is
    // assigned first, so START_TIME goes out before END_TIME.
    isReverting = true
    try {
      startTimeInNanoseconds = start
      endTimeInNanoseconds = end
    } finally {
      isReverting = false
    }
  }
}
