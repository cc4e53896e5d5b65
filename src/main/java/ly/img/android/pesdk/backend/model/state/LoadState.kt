package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * The handler parameter is taken only so that getStateModel can construct this class reflectively.
 */
@Suppress("UNUSED_PARAMETER")
class LoadState(stateHandler: StateHandler) {
  /**
   * The source the editor was started with.
   */
  var videoSource: VideoSource? = null
}
