/*
 * Trims the selected part of a video composition, showing its playback position and trimmed
 * duration as minutes and seconds, plus a row of quick options. preAttach gives the trim slider
 * the composition's selected video and finds the two time text views. onAttached fills the option
 * list from the UI config and sends clicks to play/pause or to deleting the part. The selected
 * video is shared state: the slider, the time views and delete all read it, and onDetach clears
 * it. onMenuChanged and updateTimeViews are marked for the main thread.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.MainThread
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.model.state.UiConfigComposition
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.video_composition.R
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.ui.widgets.TrimSlider
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews
import kotlin.math.floor

open class VideoCompositionTrimToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {

  private val videoComposition: VideoCompositionSettings = stateHandler[VideoCompositionSettings::class]
  private val trimSettings: TrimSettings = stateHandler[TrimSettings::class]
  private val videoState: VideoState = stateHandler[VideoState::class]
  private val menuState: UiStateMenu = stateHandler[UiStateMenu::class]
  private val uiConfig: UiConfigComposition = stateHandler[UiConfigComposition::class]


  private var currentTimeTextView: TextView? = null
  private var durationTextView: TextView? = null
  private var trimSliderView: TrimSlider? = null

  private var quickOptionList: ArrayList<OptionItem>? = null
  private var quickListAdapter = DataSourceListAdapter()


  /**
   * An empty array, so no settings classes are tracked for this panel's history.
   */
  override fun getHistorySettings(): Array<Class<out ImglySettings>>? = arrayOf()

  override fun getLayoutResource(): Int = LAYOUT

  override fun isCancelable(): Boolean = false

  final override fun feature(): Feature {
    return Feature.TRIM
  }

  override fun preAttach(context: Context?, view: View) {
    super.preAttach(context, view)

    this.trimSliderView = view.findViewById<TrimSlider>(R.id.trimSlider)?.apply {
      setAdvancedInformationMode(true)
    }

    // Passes the selected video straight to the slider, null included, so it must be set before
    // the panel attaches.
    this.trimSliderView?.setSelectedVideo(videoComposition.selectedVideo)

    durationTextView = view.findViewById(R.id.duration)
    currentTimeTextView = view.findViewById(R.id.currentTime)
  }

  @MainThread
  fun onMenuChanged(historyState: HistoryState) {
    // Does nothing until onAttached has built the list.
    quickOptionList?.forEach {
      if (it is ToggleOption) {
        // Only the play/pause toggle can end up enabled, and only while the video plays; every
        // other toggle is disabled on each call.
        it.isEnabled = it.id == OPTION_PLAY_PAUSE
          && videoState.isPlaying
        // Each toggle is invalidated, changed or not, so its row redraws with the new state.
        quickListAdapter.invalidateItem(it)
      }
    }
  }

  override fun onAttached(context: Context, panelView: View) {
    super.onAttached(context, panelView)

    panelView.findViewById<HorizontalListView>(R.id.quickOptionList)?.also {
      quickOptionList = createQuickOptionList().also {
        quickListAdapter.data = it
      }
      quickListAdapter.setOnItemClickListener(object : DataSourceListAdapter.OnItemClickListener<DataSourceInterface> {
        override fun onItemClick(dataSourceInterface: DataSourceInterface) {
          // A non-OptionItem item maps to -1, which matches no branch, so the click is ignored.
          when (((dataSourceInterface as? OptionItem)?.id)
            ?: -1) {
            OPTION_PLAY_PAUSE -> {
              if (videoState.isPlaying)
                videoState.stopVideo()
              else
                videoState.startVideo()
            }
            OPTION_DELETE -> {
              // Removes the selected part, then reports an accept click to the menu state.
              videoComposition.removeCompositionPart(videoComposition.selectedVideo)
              menuState.notifyAcceptClicked()
            }
          }
        }
      })

      it.adapter = quickListAdapter
    }
  }

  override fun onDetach() {
    // Cleared before super.onDetach, so the selection does not outlive the panel.
    videoComposition.selectedVideo = null
    super.onDetach()
  }

  protected open fun createQuickOptionList(): ArrayList<OptionItem> {
    return uiConfig.quickOptionListTrimView
  }

  @MainThread
  open fun updateTimeViews() {
    // Leaves both texts unchanged when no part is selected.
    videoComposition.selectedVideo?.also {

      // Position is the global playback time converted by the part, minus its global start;
      // duration is the part's global end minus the trim start.
      val inPointInNanoseconds = it.getInternalPresentationTimeInNano(videoState.presentationTimeInNanoseconds) - it.globalStartInNanoseconds
      val durationInNanoseconds = it.globalEndInNanoseconds - trimSettings.startTimeInNanoseconds

      // Nanoseconds are divided by 1e9 for seconds. For 125.0 s, minutes are floor(125 / 60f) = 2
      // and seconds are 125.0 % 60 = 5, so the format gets (2, 5).
      currentTimeTextView?.text =
        inPointInNanoseconds
          .let { it.butMin(0) / 1000000000.0 }
          .let { durationInSec -> durationInSec.toLong().let { floor(it / 60f).toLong() } to (durationInSec % 60f).toLong() }
          .let { (time, remainingSec) -> currentTimeTextView?.resources?.getString(R.string.vesdk_trim_current_time, time, remainingSec) }

      durationTextView?.text =
        durationInNanoseconds
          .let { it.butMin(0) / 1000000000.0 }
          .let { durationInSec -> durationInSec.toLong().let { floor(it / 60f).toLong() } to (durationInSec % 60f).toLong() }
          .let { (time, remainingSec) -> durationTextView?.resources?.getString(R.string.vesdk_trim_duration, time, remainingSec) }

    }
  }


  /**
   * Fades in while sliding up from one panel height below its place, over 300 ms.
   */
  override fun createShowAnimator(panelView: View): Animator {
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f)
    )
    animatorSet.addListener(SetHardwareAnimatedViews(panelView))
    animatorSet.duration = 300
    return animatorSet
  }

  /**
   * The reverse of the show animation, run twice as long at 600 ms.
   */
  override fun createExitAnimator(panelView: View): Animator {
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat())
    )
    animatorSet.addListener(SetHardwareAnimatedViews(panelView))
    animatorSet.duration = 600
    return animatorSet
  }

  /**
   * Left empty; the selection is cleared in onDetach.
   */
  override fun onDetached() {}

  companion object {
    const val TOOL_ID = "imgly_tool_composition_trim"

    private val LAYOUT = R.layout.imgly_panel_tool_video_composition_trim

    /**
     * Compared with OptionItem.id in the click listener and in onMenuChanged.
     */
    const val OPTION_PLAY_PAUSE = 2
    const val OPTION_DELETE = 3
  }

}
