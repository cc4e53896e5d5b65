/*
 * Builds the quick option lists for the composition panels. Each label is read from the string
 * resources of the state handler's context. Every getter call makes new items, so a toggle state
 * set on one list does not carry into the next.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.video_composition.R

/**
 * The quick options of the composition panels; each call gives new items.
 */
class UiConfigComposition(private val stateHandler: StateHandler) {
  val quickOptionList: ArrayList<OptionItem>
    get() = arrayListOf(
      ToggleOption(0, label(R.string.imgly_option_play_pause)),
      ToggleOption(1, label(R.string.imgly_option_undo)),
      ToggleOption(2, label(R.string.imgly_option_redo))
    )

  val quickOptionListTrimView: ArrayList<OptionItem>
    get() = arrayListOf(
      ToggleOption(2, label(R.string.imgly_option_play_pause)),
      OptionItem(3, label(R.string.imgly_option_delete))
    )

  /**
   * The state handler's context must be able to resolve these resource ids.
   */
  private fun label(id: Int) = stateHandler.context.getString(id)
}
