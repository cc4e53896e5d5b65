package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Undo and redo of settings snapshots, kept apart per history level.
 */
class HistoryState(private val stateHandler: StateHandler) {
  private class Level {
    val entries = ArrayList<Map<Class<out ImglySettings>, Any>>()
    /**
     * -1 means no entry yet; otherwise this is the index of the current snapshot in entries.
     */
    var position = -1
  }

  private val levels = HashMap<Int, Level>()

  private fun level(level: Int) = levels.getOrPut(level) { Level() }

  /**
   * Position 0 holds the first recorded state, so there is nothing before it to undo to.
   */
  fun hasUndoState(level: Int) = level(level).position > 0

  fun hasRedoState(level: Int) = level(level).let { it.position < it.entries.size - 1 }

  /**
   * Records the starting point of a level that has no entry yet.
   */
  fun saveInitState(level: Int, settings: Array<Class<out ImglySettings>>) {
    if (level(level).entries.isEmpty()) save(level, settings)
  }

  /**
   * Records the current settings as a new entry; entries that could have been redone are dropped.
   */
  fun save(level: Int, settings: Array<Class<out ImglySettings>>) {
    val history = level(level)
    // Drops the redo entries: with 3 entries at position 0, entries 1 and 2 are removed.
    history.entries.subList(history.position + 1, history.entries.size).clear()
    // Snapshots only the given settings classes; a restore touches only those.
    history.entries += settings.associateWith { stateHandler.getStateModel(it).createSnapshot() }
    history.position = history.entries.size - 1
    stateHandler.dispatch("HistoryState.HISTORY_CREATED")
  }

  fun undo(level: Int) {
    if (hasUndoState(level)) restore(level, -1, "HistoryState.UNDO")
  }

  fun redo(level: Int) {
    if (hasRedoState(level)) restore(level, 1, "HistoryState.REDO")
  }

  private fun restore(level: Int, step: Int, event: String) {
    val history = level(level)
    // Moved before restoring, so listeners reached by the restored settings see the new position.
    history.position += step
    history.entries[history.position].forEach { (type, snapshot) -> stateHandler.getStateModel(type).restoreSnapshot(snapshot) }
    stateHandler.dispatch(event)
  }
}
