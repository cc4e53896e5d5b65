/*
 * Shows the video composition as a horizontal list of thumbnails, with the add entry treated as
 * the last adapter position. Tapping a thumbnail selects that part and opens the trim sub tool.
 * Tapping the add entry opens the video library panel if it can, and otherwise the system video
 * picker, whose result goes to AddVideoActionResultListener. Drag reordering takes two steps:
 * onMove only moves adapter rows and records the target, and clearView commits the final position
 * into VideoCompositionSettings when the drag ends. Both state models are resolved lazily from
 * stateHandler on first use.
 */
package ly.img.android.pesdk.ui.widgets

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.widget.Toast
import androidx.annotation.Keep
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings.CompositionPart
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.activity.ImgLyContext
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.VideoCompositionTrimToolPanel
import ly.img.android.pesdk.ui.panels.VideoLibraryToolPanel
import ly.img.android.pesdk.ui.panels.item.AbstractItem
import ly.img.android.pesdk.ui.video_composition.R
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder
import ly.img.android.pesdk.utils.SingletonReference

open class VideoComposerView @JvmOverloads @Keep constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : HorizontalListView(context, attrs, defStyleAttr) {
  /**
   * Used only to open the trim sub tool after a thumbnail tap.
   */
  private val menuState by lazy { stateHandler.getStateModel(UiStateMenu::class.java) }
  /**
   * Shared with AddVideoPartsAction and with the drag commit in clearView.
   */
  internal val videoCompositionSettings by lazy { stateHandler.getStateModel(VideoCompositionSettings::class.java) }
  /**
   * Replaced by setListAdapter. It is internal so that AddVideoPartsAction can refresh it.
   */
  internal var listAdapter = DataSourceListAdapter()
  /**
   * The factory builds a helper driven by TouchCallback and attaches it to this list.
   * onDetachedFromUI destroys it through DetachItemTouchHelper.
   */
  internal var itemTouchHelper = SingletonReference {
    ItemTouchHelper(TouchCallback()).apply {
      attachToRecyclerView(this@VideoComposerView)
    }
  }

  @Keep
  class VideoItemViewHolder(v: View) : DefaultViewHolder(v) {

    /**
     * Stays null when the bound item is not a VideoItem, for example the add entry, which uses
     * this holder class too.
     */
    var data: VideoItem? = null

    override fun bindData(data: AbstractItem?) {
      super.bindData(data)

      this.data = data as? VideoItem
    }
  }

  @Keep
  class VideoItem(val video: CompositionPart) : AbstractItem(null, video.videoSource.getThumbnailImageSource()) {

    override val layout: Int
      get() = R.layout.imgly_list_item_video_thump

    override fun isSelectable(): Boolean = true

    override fun hashCode(): Int {
      return video.hashCode()
    }

    /**
     * Two items wrapping parts with the same video source compare equal.
     */
    override fun equals(other: Any?): Boolean {
      return video.videoSource == (other as? VideoItem)?.video?.videoSource
    }

    override val viewHolderClass: Class<VideoItemViewHolder>
      get() = VideoItemViewHolder::class.java

    override fun toString(): String = name ?: "unknown"
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<VideoItem> = object : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(source: Parcel): VideoItem = throw NotImplementedError()
        override fun newArray(size: Int): Array<VideoItem?> = arrayOfNulls(size)
      }
    }
  }

  @Keep
  class VideoAddItem : AbstractItem("Video1") {
    override val layout: Int
      get() = R.layout.imgly_list_item_video_add

    override fun isSelectable(): Boolean = false

    override fun hashCode(): Int {
      return 0
    }

    override fun equals(other: Any?): Boolean {
      return other != null && this::class == other::class
    }

    override val viewHolderClass: Class<VideoItemViewHolder>
      get() = VideoItemViewHolder::class.java

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<VideoAddItem> = object : Parcelable.Creator<VideoAddItem> {
        // Has no fields to read, so a fresh instance is enough.
        override fun createFromParcel(source: Parcel): VideoAddItem = VideoAddItem()
        override fun newArray(size: Int): Array<VideoAddItem?> = arrayOfNulls(size)
      }
    }
  }

  override fun onAttachedToUI(stateHandler: StateHandler?) {
    super.onAttachedToUI(stateHandler)
    // Posting runs OnAttachedToUIRunnable on the view's message queue after this call returns, not
    // during attachment.
    post(OnAttachedToUIRunnable(this))
  }

  @Keep
  inner class TouchCallback : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.START or ItemTouchHelper.END, 0
  ) {
    /**
     * The last holder that onMove accepted. If it is non-null when clearView runs, there is a move
     * to commit.
     */
    private var latestTarget: ViewHolder? = null

    /**
     * Example: with 3 videos plus the add entry, itemCount is 4 and lastValidIndex is 2. A holder
     * at position 3 gets empty flags, so it cannot be dragged.
     */
    override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
      val fromPosition = viewHolder.adapterPosition
      // The last list entry is the add button, which can't be dragged.
      val lastValidIndex = listAdapter.itemCount - 2
      return if (fromPosition <= lastValidIndex) super.getDragDirs(recyclerView, viewHolder) else ItemTouchHelper.Callback.makeMovementFlags(0, 0)
    }

    fun startDrag(viewHolder: RecyclerView.ViewHolder) {
      // Clears any leftover target, so a new drag starts with no pending move.
      latestTarget = null
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
      super.clearView(recyclerView, viewHolder)

      val target = latestTarget
      if (target != null) {

        // After the notifyItemMoved calls, the dragged holder's adapter position is its drop
        // index.
        val finalPosition = viewHolder.adapterPosition
        val lastValidIndex = listAdapter.itemCount - 2
        if (finalPosition <= lastValidIndex) {
          val fromViewHolder = unwrapViewHolder(viewHolder) as? VideoItemViewHolder
          val toViewHolder = unwrapViewHolder(target) as? VideoItemViewHolder

          if (fromViewHolder != null && toViewHolder != null) {
            // The read lock is held during the move and released in finally, even if the move
            // throws.
            videoCompositionSettings.acquirePartListReadLock()
            try {
              fromViewHolder.data?.video?.also {
                // Example: dragging the first of 3 videos to position 2 moves that part to index 2
                // in the settings. The whole list is then rebound.
                videoCompositionSettings.moveCompositionParts(it, finalPosition)
                listAdapter.notifyDataSetChanged()
              }
            } finally {
              videoCompositionSettings.releasePartListReadLock()
            }
          }
        }
        // Reset so that a later clearView with no accepted move commits nothing.
        latestTarget = null
      }

    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
      val fromPosition = viewHolder.adapterPosition
      val toPosition = target.adapterPosition
      val lastValidIndex = listAdapter.itemCount - 2
      // Both ends must be video rows, so nothing can be moved onto or past the add entry.
      if (fromPosition <= lastValidIndex && toPosition <= lastValidIndex) {

        val fromViewHolder = unwrapViewHolder(viewHolder) as? VideoItemViewHolder
        val toViewHolder = unwrapViewHolder(target) as? VideoItemViewHolder

        if (fromViewHolder != null && toViewHolder != null) {
          latestTarget = target
          // Only the visible order changes here. The settings stay untouched until clearView.
          listAdapter.notifyItemMoved(fromPosition, toPosition)
          return true
        }
      }

      // A rejected move cancels the pending long press and returns false, so the helper leaves the
      // rows in place.
      cancelLongPress()
      return false
    }

    override fun interpolateOutOfBoundsScroll(
      recyclerView: RecyclerView,
      viewSize: Int,
      viewSizeOutOfBounds: Int,
      totalSize: Int,
      msSinceStartScroll: Long
    ): Int {
      // Auto-scroll speed is a tenth of the overflow. For example, a view 50 px out of bounds
      // returns 5 px.
      return viewSizeOutOfBounds / 10
    }

    /**
     * Never reached, because the swipe flags are 0.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
  }

  /**
   * A new adapter is created on every call and installed on this view. Item clicks are routed by
   * item type.
   */
  internal fun setListAdapter(data: List<DataSourceInterface>) {
    listAdapter = DataSourceListAdapter()
    listAdapter.setData(data)
    adapter = listAdapter
    listAdapter.setOnItemClickListener(object : DataSourceListAdapter.OnItemClickListener<DataSourceInterface> {
      override fun onItemClick(item: DataSourceInterface) {
        if (item is VideoAddItem) {
          addVideoAction()
        } else if (item is VideoItem) {
          // The part is selected first, and then the trim sub tool is opened.
          videoCompositionSettings.selectedVideo = item.video
          menuState.openSubTool(VideoCompositionTrimToolPanel.TOOL_ID)
        }
      }
    })
  }

  /**
   * Returns whatever openIfEnabled returns. If the library panel class cannot be loaded, it
   * returns false, which lets addVideoAction fall back to the system picker.
   */
  fun tryToOpenLibrary(): Boolean {
    return try {
      VideoLibraryToolPanel.openIfEnabled(stateHandler)
    } catch (e: NoClassDefFoundError) {
      false
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  protected fun addVideoAction() {
    if (!tryToOpenLibrary()) {

      // Assumes the view's context is an ImgLyContext. Any other context throws
      // ClassCastException.
      val activity = (context as ImgLyContext).activity

      val intent = Intent(Intent.ACTION_PICK)
      // Asks the system picker for external video content. The MIME filter is added on API 19+ and
      // multi-select on API 18+.
      intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/*"))
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
      }

      try {
        // The listener receives this view and handles the picked videos. If no app can handle the
        // intent, a long toast is shown instead.
        val handler = AddVideoActionResultListener(this)
        activity.getActivityResult(intent, handler)
      } catch (exception: ActivityNotFoundException) {
        Toast.makeText(PESDK.getAppContext(), R.string.imgly_no_gallery_found, Toast.LENGTH_LONG).show()
      }


    }
  }

  override fun onDetachedFromUI(stateHandler: StateHandler?) {
    super.onDetachedFromUI(stateHandler)
    // Destroys the touch helper and removes the click listener, so the adapter no longer holds a
    // listener that captures this view.
    itemTouchHelper.destroy(DetachItemTouchHelper)
    listAdapter.setOnItemClickListener(null)
  }

  override fun onDragEvent(event: DragEvent): Boolean {
    return super.onDragEvent(event)
  }

}
