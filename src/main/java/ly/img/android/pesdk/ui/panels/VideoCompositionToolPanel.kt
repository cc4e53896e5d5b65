/*
 * Binds the video composition tool's time labels, trim slider and quick option list to state
 * objects taken from the StateHandler. preAttach finds the views, and onAttached fills the quick
 * option list and sends its clicks to play/pause, undo or redo. onMenuChanged updates the toggle
 * options from HistoryState, updateTimeViews formats the play position and the trimmed length, and
 * onUpdateVisibility runs a show or exit animation. canDetach holds the composition's part list
 * read lock while it decides whether the panel may be left.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import ly.img.android.Feature
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.LoadState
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

/**
 * This Panel is the Main panel of the composition tool [TOOL_ID].
 * It shows the trim slider, the current time and the duration and creates a ui for [quickOptionList].
 */
@Suppress("LeakingThis")
open class VideoCompositionToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {

    final override fun feature(): Feature {
        return Feature.COMPOSITION
    }

    /**
     * Level 1 is the historyLevel that onMenuChanged passes to hasUndoState and hasRedoState, and
     * it scopes the saved and undone local states.
     */
    override fun getHistoryLevel(): Int {
        return 1
    }

    override fun isCancelable(): Boolean {
        return false
    }

    /**
     * @return The LAYOUT resource to be inflated.
     */
    override fun getLayoutResource(): Int {
        return LAYOUT
    }

    /**
     * These are read once from the StateHandler during construction and are shared with every
     * other user of the same handler.
     */
    private val videoComposition: VideoCompositionSettings = stateHandler[VideoCompositionSettings::class]
    private val trimSettings: TrimSettings = stateHandler[TrimSettings::class]
    private val videoState: VideoState = stateHandler[VideoState::class]
    private val loadState: LoadState = stateHandler[LoadState::class]
    private val uiConfig: UiConfigComposition = stateHandler[UiConfigComposition::class]

    private var currentTimeTextView: TextView? = null
    private var durationTextView: TextView? = null

    private var trimView: TrimSlider? = null
    /**
     * Stays null until onAttached finds a quickOptionList view, so onMenuChanged does nothing
     * before then or when the layout has no such view.
     */
    private var quickOptionList: ArrayList<OptionItem>? = null
    private var quickListAdapter = DataSourceListAdapter()

    /**
     * Undo and redo on this panel's level restore only these two settings classes, so trim and
     * composition edits are the history this panel tracks.
     */
    override fun getHistorySettings(): Array<Class<out ImglySettings>> {
        return arrayOf(TrimSettings::class.java, VideoCompositionSettings::class.java)
    }

    override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)

        durationTextView = view.findViewById(R.id.duration)
        currentTimeTextView = view.findViewById(R.id.currentTime)
        // Advanced information mode is set only when the layout contains a trim slider.
        trimView = view.findViewById<TrimSlider>(R.id.trimSlider)?.apply {
            isAdvancedInformationMode = true
        }
    }

    override fun canDetach(): Boolean {
        // The lock is taken before the try block so that the finally block releases it on every
        // path, including when the check throws.
        videoComposition.acquirePartListReadLock()
        return try {
            // An empty composition of an empty source must not be left
            videoComposition.videos.isNotEmpty()
                    || loadState.videoSource?.sourceType != VideoSource.SOURCE_TYPE.EMPTY
        } finally {
            videoComposition.releasePartListReadLock()
        }
    }

    /**
     * When detaching is refused, the close click is forwarded to UiStateMenu instead of closing
     * the panel silently.
     */
    override fun onDetachPrevented(isCancel: Boolean?) {
        super.onDetachPrevented(isCancel)

        stateHandler.get(UiStateMenu::class).notifyCloseClicked()
    }

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)

        val quickOptionListView = panelView.findViewById<HorizontalListView>(R.id.quickOptionList)

        quickOptionListView?.let { quickOptionListView ->
            quickOptionList = createQuickOptionList()
            quickListAdapter.setData(quickOptionList)
            quickListAdapter.onItemClickListener =  object : DataSourceListAdapter.OnItemClickListener<DataSourceInterface> {
                override fun onItemClick(dataSourceInterface: DataSourceInterface) {
                    @Suppress("NAME_SHADOWING")
                    when ((dataSourceInterface as? OptionItem)?.id ?: -1) {
                        OPTION_PLAY_PAUSE -> {
                            if (videoState.isPlaying) {
                                videoState.stopVideo()
                            } else {
                                videoState.startVideo()
                            }
                        }
                        OPTION_UNDO -> {
                            undoLocalState()
                        }
                        OPTION_REDO -> {
                            redoLocalState()
                        }
                    }
                }
            }
            quickOptionListView.setAdapter(quickListAdapter)
        }
    }

    protected open fun createQuickOptionList(): ArrayList<OptionItem> {
        return uiConfig.quickOptionList
    }

    @MainThread
    internal fun onUpdateVisibility(menu: UiStateMenu) {
        // Any running show or exit animation is cancelled first, so two animators never drive the
        // same view at once.
        visibilityAnimationSet?.cancel()
        // The exit duration is doubled from the 300 ms that createExitAnimator sets, so hiding
        // takes 600 ms and showing takes 300 ms.
        visibilityAnimationSet = if (menu.currentTool == this) {
            createShowAnimator(toolView)
        } else {
            createExitAnimator(toolView).apply {
                duration *= 2
            }
        }?.apply {
            start()
        }
    }

    private var visibilityAnimationSet: Animator? = null

    @MainThread
    protected open fun onMenuChanged(historyState: HistoryState) {
        quickOptionList?.forEach { option ->
            if (option is ToggleOption) {
                // Each toggle is enabled only for its own condition. Play/pause is enabled while
                // the video plays, and undo or redo when level 1 has such a state, so every other
                // ToggleOption id is set to false.
                option.isEnabled =
                        option.id == OPTION_PLAY_PAUSE && videoState.isPlaying
                        || option.id == OPTION_UNDO && historyState.hasUndoState(historyLevel)
                        || option.id == OPTION_REDO && historyState.hasRedoState(historyLevel)
                quickListAdapter.invalidateItem(option)
            }
        }
    }

    /**
     * Saves the current TrimSettings and VideoCompositionSettings as a new local state, which
     * undoLocalState can later return to.
     */
    open fun createHistoryEntry() {
        saveLocalState()
    }

    @MainThread
    open fun updateTimeViews() {
        // The position is measured from the trim start. For example, a presentation time of 5.5e9
        // ns with a start of 2e9 ns gives 3.5e9 ns.
        val currentTime = butMin(videoState.presentationTimeInNanoseconds - trimSettings.startTimeInNanoseconds,0)
        // A negative end time means no end trim, so the video's full duration is used as the end.
        val endTime = if (trimSettings.endTimeInNanoseconds < 0) videoState.durationInNanoseconds else trimSettings.endTimeInNanoseconds
        val duration = butMin(endTime - trimSettings.startTimeInNanoseconds,0)

        currentTimeTextView?.let { currentTimeTextView ->
            val timeSeconds = (currentTime / 1E+9).toLong()
            val minutes = Math.floor((timeSeconds / 60.0f).toDouble()).toLong()
            val seconds = (timeSeconds - minutes * 60f).toLong()
            currentTimeTextView.text = currentTimeTextView.resources.getString(R.string.vesdk_trim_current_time, minutes, seconds)
        }

        durationTextView?.let { durationTextView ->
            val timeSeconds = (duration / 1E+9).toLong()
            val minutes = Math.floor((timeSeconds / 60.0f).toDouble()).toLong()
            val seconds = (timeSeconds - minutes * 60f).toLong()
            durationTextView.text = durationTextView.resources.getString(R.string.vesdk_trim_duration, minutes, seconds)
        }
    }

    /**
     * The AnimatorSet needed to show the panel with an animation.
     */
    protected override fun createShowAnimator(panelView: View): Animator {
        return AnimatorSet().apply {
            // The panel fades in while it slides up from one panel height below its place, so it
            // needs a measured height to travel.
            playTogether(
                    ObjectAnimator.ofFloat(panelView, "alpha", 0.0F, 1.0F)
                    , ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0.0F))
            addListener(SetHardwareAnimatedViews(panelView))
            duration = 300L
        }
    }

    /**
     * The AnimatorSet needed to hide the panel with an animation.
     */
    protected override fun createExitAnimator(panelView: View): Animator {
        return AnimatorSet().apply {
            // This mirrors the show animation: it fades out while it slides down by the panel's
            // height.
            playTogether(
                ObjectAnimator.ofFloat(panelView, "alpha", 1.0F, 0.0F)
                , ObjectAnimator.ofFloat(panelView, "translationY", 0.0F, panelView.height.toFloat()))
            addListener(SetHardwareAnimatedViews(panelView))
            duration = 300L
        }
    }

    override fun onDetached() {

    }

    companion object {
        /**
         * Returned by getLayoutResource. preAttach and onAttached expect the duration,
         * currentTime, trimSlider and quickOptionList ids in this layout, and each one may be
         * missing.
         */
        @LayoutRes private val LAYOUT = R.layout.imgly_panel_tool_video_composition

        /**
         * The id to identify the tool.
         */
        const val TOOL_ID = "imgly_tool_composition"


        /**
         * These ids must match the id of the OptionItems in uiConfig.quickOptionList for both the
         * click handler and onMenuChanged to react to them.
         */
        const val OPTION_PLAY_PAUSE = 0x00

        private const val OPTION_UNDO = 0x01
        private const val OPTION_REDO = 0x02

    }
}
