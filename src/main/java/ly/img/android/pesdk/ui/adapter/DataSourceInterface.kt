package ly.img.android.pesdk.ui.adapter

import androidx.annotation.LayoutRes
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder

/**
 * An entry of a [DataSourceListAdapter]: the layout it shows in and the view holder that binds it.
 */
interface DataSourceInterface {
  /**
   * Also used as the view type, so equal layouts must use the same view holder class.
   */
  @get:LayoutRes
  val layout: Int

  val viewHolderClass: Class<out DefaultViewHolder>
}
