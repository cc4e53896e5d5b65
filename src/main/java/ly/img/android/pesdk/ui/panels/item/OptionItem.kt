/*
 * Option entries use the option list layout and are bound by DefaultViewHolder, which reads their
 * name and toggle state.
 */
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.ui.video_composition.R
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder

/**
 * A labelled option, known by its [id].
 */
open class OptionItem(val id: Int, name: String?) : AbstractItem(name) {
  override val layout: Int
    get() = R.layout.imgly_list_item_option

  override val viewHolderClass: Class<out DefaultViewHolder>
    get() = DefaultViewHolder::class.java
}
