package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * The player's state; the player itself (decoding, drawing, advancing the time) is not part of this module.
 */
class VideoState(private val stateHandler: StateHandler) {
  var isPlaying = false
    private set

  /**
   * Set by the player.
   */
  var presentationTimeInNanoseconds = 0L
    set(value) {
      field = value
      // Sent on every assignment, even when the value is unchanged.
      stateHandler.dispatch("VideoState.PRESENTATION_TIME")
    }

  val durationInNanoseconds: Long
    get() = stateHandler[VideoCompositionSettings::class].videos.sumOf { it.videoSource.durationInNanoseconds }

  fun startVideo() {
    isPlaying = true
    stateHandler.dispatch("VideoState.VIDEO_START")
  }

  fun stopVideo() {
    isPlaying = false
    stateHandler.dispatch("VideoState.VIDEO_STOP")
  }
}
