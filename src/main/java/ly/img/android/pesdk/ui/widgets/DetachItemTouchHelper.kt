package ly.img.android.pesdk.ui.widgets

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Detaches the [ItemTouchHelper] from its RecyclerView.
 */
internal object DetachItemTouchHelper : (ItemTouchHelper) -> Unit {
  override fun invoke(helper: ItemTouchHelper) {
    // Passing null detaches the helper from its RecyclerView and removes its listeners.
    helper.attachToRecyclerView(null)
  }
}
