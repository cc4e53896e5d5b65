/*
 * Base list item with an optional name and bitmap; it is unselectable unless overridden.
 */
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import ly.img.android.pesdk.ui.adapter.DataSourceInterface

abstract class AbstractItem(val name: String?, val image: Bitmap? = null) : DataSourceInterface {
  open fun isSelectable(): Boolean = false
}
