/*
 * A RecyclerView laid out horizontally, left to right. It forwards window attach and detach to
 * onAttachedToUI and onDetachedFromUI, passing the editor's state handler so that subclasses can
 * hook in and out.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.activity.ImgLyContext

/**
 * A horizontal list in a panel; it is told when it joins and leaves the editor's window.
 */
open class HorizontalListView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

  /**
   * This only works when the view was inflated with an ImgLyContext, as AbstractToolPanel.attach
   * does; any other context fails the cast.
   */
  val stateHandler: StateHandler
    get() = (context as ImgLyContext).activity.stateHandler

  init {
    layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    onAttachedToUI(stateHandler)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    onDetachedFromUI(stateHandler)
  }

  open fun onAttachedToUI(stateHandler: StateHandler?) {}

  open fun onDetachedFromUI(stateHandler: StateHandler?) {}

  fun unwrapViewHolder(viewHolder: ViewHolder): ViewHolder = viewHolder
}
