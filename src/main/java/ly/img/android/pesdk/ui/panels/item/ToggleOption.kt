package ly.img.android.pesdk.ui.panels.item

/**
 * An option that shows whether it is on.
 */
class ToggleOption(id: Int, name: String?) : OptionItem(id, name) {
  /**
   * DefaultViewHolder shows this flag as the item view's selected state.
   */
  var isEnabled = false
}
