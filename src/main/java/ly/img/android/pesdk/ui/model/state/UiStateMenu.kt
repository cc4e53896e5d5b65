package ly.img.android.pesdk.ui.model.state

import android.app.Activity
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

/**
 * The stack of open tools; the last one is shown.
 */
class UiStateMenu(private val stateHandler: StateHandler) {
  private val toolStack = ArrayList<AbstractToolPanel>()

  /**
   * This cast fails unless the handler's context is an Activity.
   */
  private val activity: Activity
    get() = stateHandler.context as Activity

  val currentTool: AbstractToolPanel?
    get() = toolStack.lastOrNull()

  /**
   * Opens the tool over the current one.
   */
  fun openSubTool(toolId: String) {
    // Each panel class needs a public constructor that takes only a StateHandler, or reflection
    // throws here.
    val panel = UiState.getPanelData(toolId).panelClass.getConstructor(StateHandler::class.java).newInstance(stateHandler)
    // The panel is pushed before attach, so currentTool is already the new panel while it
    // attaches.
    toolStack += panel
    panel.attach()
    activity.setTitle(UiState.getTitleData(toolId).titleRes)
    stateHandler.dispatch("UiStateMenu.TOOL_STACK_CHANGED")
  }

  /**
   * Leaves the current tool if it can be left; leaving the last tool closes the editor.
   */
  fun notifyAcceptClicked() {
    val tool = currentTool ?: return
    // The tool stays open; false tells it that this was an accept, not a cancel.
    if (!tool.canDetach()) return tool.onDetachPrevented(false)
    toolStack.remove(tool)
    tool.onDetach()
    // Removing the last tool finishes the activity, but the change event is still sent.
    if (toolStack.isEmpty()) activity.finish()
    stateHandler.dispatch("UiStateMenu.TOOL_STACK_CHANGED")
  }

  fun notifyCloseClicked() {
    activity.finish()
  }
}
