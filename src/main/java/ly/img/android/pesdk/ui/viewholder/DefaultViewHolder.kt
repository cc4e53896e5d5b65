/*
 * Binds an item into an option row: it sets the label text, sets the image only when the item has
 * one, and marks the row selected for enabled toggles.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.pesdk.ui.panels.item.AbstractItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.video_composition.R

/**
 * Shows an item's name, its image and whether a toggle is on.
 */
open class DefaultViewHolder(v: View) : RecyclerView.ViewHolder(v) {
  open fun bindData(data: AbstractItem?) {
    itemView.findViewById<TextView>(R.id.label)?.text = data?.name
    data?.image?.let { itemView.findViewById<ImageView>(R.id.image)?.setImageBitmap(it) }
    // Null items and items that are not toggles come out unselected, so a recycled row never keeps
    // an earlier toggle's highlight.
    itemView.isSelected = (data as? ToggleOption)?.isEnabled == true
  }
}
