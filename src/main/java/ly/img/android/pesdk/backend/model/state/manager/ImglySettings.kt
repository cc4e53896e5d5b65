package ly.img.android.pesdk.backend.model.state.manager

/**
 * Settings that the history saves and restores.
 */
abstract class ImglySettings(protected val stateHandler: StateHandler) {
  /**
   * The returned value must not change with later edits, since history keeps it.
   */
  abstract fun createSnapshot(): Any

  /**
   * Restores a snapshot and dispatches the changed settings' events with isRevert = true.
   */
  abstract fun restoreSnapshot(snapshot: Any)
}
