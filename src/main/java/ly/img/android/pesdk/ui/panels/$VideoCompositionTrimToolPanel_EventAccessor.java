/*
 * Routes editor state events to a VideoCompositionTrimToolPanel, all of them through the
 * MainThread interfaces. History, playback and mute events call onMenuChanged with the current
 * HistoryState, and trim start, trim end and presentation-time events call updateTimeViews. No
 * handler checks isRevert, so reverted events refresh the panel too. add registers the panel, then
 * posts the matching refresh to the main thread for any of these events already in initStates.
 * Unlike the accessor for VideoCompositionToolPanel, it arms no history timeout.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_TrimSettings_END_TIME;
import ly.img.android.events.$EventCall_TrimSettings_MUTE_STATE;
import ly.img.android.events.$EventCall_TrimSettings_START_TIME;
import ly.img.android.events.$EventCall_VideoState_PRESENTATION_TIME;
import ly.img.android.events.$EventCall_VideoState_VIDEO_START;
import ly.img.android.events.$EventCall_VideoState_VIDEO_STOP;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $VideoCompositionTrimToolPanel_EventAccessor extends $EventSet
  implements $EventCall_TrimSettings_START_TIME.MainThread<VideoCompositionTrimToolPanel>, $EventCall_HistoryState_UNDO.MainThread<VideoCompositionTrimToolPanel>, $EventCall_HistoryState_REDO.MainThread<VideoCompositionTrimToolPanel>, $EventCall_HistoryState_HISTORY_CREATED.MainThread<VideoCompositionTrimToolPanel>, $EventCall_TrimSettings_END_TIME.MainThread<VideoCompositionTrimToolPanel>, $EventCall_VideoState_VIDEO_START.MainThread<VideoCompositionTrimToolPanel>, $EventCall_TrimSettings_MUTE_STATE.MainThread<VideoCompositionTrimToolPanel>, $EventCall_VideoState_PRESENTATION_TIME.MainThread<VideoCompositionTrimToolPanel>, $EventCall_VideoState_VIDEO_STOP.MainThread<VideoCompositionTrimToolPanel> {
  /**
   * Empty, as is the worker list, because every event here is handled through a MainThread
   * interface.
   */
  private static final String[] synchronyEventNames = new String[] {  };
  private static final String[] mainThreadEventNames = new String[] { "TrimSettings.START_TIME", "HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED", "TrimSettings.END_TIME", "VideoState.VIDEO_START", "TrimSettings.MUTE_STATE", "VideoState.PRESENTATION_TIME", "VideoState.VIDEO_STOP" };
  private static final String[] workerThreadEventNames = new String[] {  };
  @Override
  public synchronized void add(Object rawObject) {
    // The cast throws ClassCastException for any object that is not a
    // VideoCompositionTrimToolPanel.
    VideoCompositionTrimToolPanel object = ((VideoCompositionTrimToolPanel)rawObject);
    super.add(object);
    // At most one onMenuChanged is posted, however many of these six keys are present.
    if (initStates.contains("HistoryState.UNDO") || initStates.contains("HistoryState.REDO") || initStates.contains("HistoryState.HISTORY_CREATED") || initStates.contains("TrimSettings.MUTE_STATE") || initStates.contains("VideoState.VIDEO_START") || initStates.contains("VideoState.VIDEO_STOP")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onMenuChanged(getStateModel(HistoryState.class));
        }
      });
    }
    // Posts at most one updateTimeViews for the three time-related keys.
    if (initStates.contains("VideoState.PRESENTATION_TIME") || initStates.contains("TrimSettings.START_TIME") || initStates.contains("TrimSettings.END_TIME")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.updateTimeViews();
        }
      });
    }
  }
  /**
   * These getters return the static arrays themselves, shared by every instance.
   */
  public String[] getSynchronyEventNames() {
    return synchronyEventNames;
  }
  public String[] getMainThreadEventNames() {
    return mainThreadEventNames;
  }
  public String[] getWorkerThreadEventNames() {
    return workerThreadEventNames;
  }
  @Override
  public void $callEvent_TrimSettings_START_TIME_MAIN_TREAD(VideoCompositionTrimToolPanel obj, boolean isRevert) {
    // The panel rereads the times itself; the event carries no values.
    obj.updateTimeViews();
  }
  @Override
  public void $callEvent_HistoryState_UNDO_MAIN_TREAD(VideoCompositionTrimToolPanel obj, boolean isRevert) {
    // Undo, redo and history creation all rebuild the menu from the HistoryState fetched at the
    // moment of the call.
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }
  @Override
  public void $callEvent_HistoryState_REDO_MAIN_TREAD(VideoCompositionTrimToolPanel obj, boolean isRevert) {
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }
  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(VideoCompositionTrimToolPanel obj, boolean isRevert) {
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }
  @Override
  public void $callEvent_TrimSettings_END_TIME_MAIN_TREAD(VideoCompositionTrimToolPanel obj, boolean isRevert) {
    obj.updateTimeViews();
  }
  @Override
  public void $callEvent_VideoState_VIDEO_START_MAIN_TREAD(VideoCompositionTrimToolPanel obj, boolean isRevert) {
    // Playback start and stop take the same onMenuChanged path as undo and redo.
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }
  @Override
  public void $callEvent_TrimSettings_MUTE_STATE_MAIN_TREAD(VideoCompositionTrimToolPanel obj, boolean isRevert) {
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }
  @Override
  public void $callEvent_VideoState_PRESENTATION_TIME_MAIN_TREAD(VideoCompositionTrimToolPanel obj, boolean isRevert) {
    // Presentation-time updates reuse updateTimeViews, like trim start and end changes.
    obj.updateTimeViews();
  }
  @Override
  public void $callEvent_VideoState_VIDEO_STOP_MAIN_TREAD(VideoCompositionTrimToolPanel obj, boolean isRevert) {
    // Stopping playback refreshes the menu again, mirroring the handler for video start.
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }
}
