package ly.img.android.pesdk.ui.panels

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Stand-in for the separate video library module, which is not part of this build: the library
 * is never enabled here, so the composer opens the system picker instead.
 */
object VideoLibraryToolPanel {
  @JvmStatic
  fun openIfEnabled(stateHandler: StateHandler): Boolean = false
}
