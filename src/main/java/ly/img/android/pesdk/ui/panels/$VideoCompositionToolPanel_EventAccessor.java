/*
 * Routes editor state events to a VideoCompositionToolPanel held by this event set. It lists which
 * events it takes synchronously and which on the main thread, and forwards each to a panel method.
 * Trim start or end changes, video-list changes and video start-time changes all arm one shared
 * TimeOutObject, whose callback calls createHistoryEntry. History, playback and mute events
 * refresh the menu through onMenuChanged with the HistoryState, and time events call
 * updateTimeViews. When a panel is added, add posts those main-thread updates for any event
 * already in initStates. Reverted events skip the history timeout and the visibility update.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_TrimSettings_END_TIME;
import ly.img.android.events.$EventCall_TrimSettings_MUTE_STATE;
import ly.img.android.events.$EventCall_TrimSettings_START_TIME;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.events.$EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED;
import ly.img.android.events.$EventCall_VideoCompositionSettings_VIDEO_START_TIME;
import ly.img.android.events.$EventCall_VideoState_PRESENTATION_TIME;
import ly.img.android.events.$EventCall_VideoState_VIDEO_START;
import ly.img.android.events.$EventCall_VideoState_VIDEO_STOP;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

@Deprecated
public class $VideoCompositionToolPanel_EventAccessor extends $EventSet
  implements $EventCall_TrimSettings_END_TIME.Synchrony<VideoCompositionToolPanel>, $EventCall_TrimSettings_END_TIME.MainThread<VideoCompositionToolPanel>, $EventCall_VideoState_VIDEO_START.MainThread<VideoCompositionToolPanel>, $EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED.Synchrony<VideoCompositionToolPanel>, $EventCall_TrimSettings_MUTE_STATE.MainThread<VideoCompositionToolPanel>, $EventCall_VideoState_VIDEO_STOP.MainThread<VideoCompositionToolPanel>, $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread<VideoCompositionToolPanel>, $EventCall_VideoCompositionSettings_VIDEO_START_TIME.Synchrony<VideoCompositionToolPanel>, $EventCall_TrimSettings_START_TIME.MainThread<VideoCompositionToolPanel>, $EventCall_TrimSettings_START_TIME.Synchrony<VideoCompositionToolPanel>, $EventCall_HistoryState_UNDO.MainThread<VideoCompositionToolPanel>, $EventCall_HistoryState_REDO.MainThread<VideoCompositionToolPanel>, $EventCall_HistoryState_HISTORY_CREATED.MainThread<VideoCompositionToolPanel>, $EventCall_VideoState_PRESENTATION_TIME.MainThread<VideoCompositionToolPanel> {
  /**
   * Synchronous event keys; START_TIME and END_TIME also appear in the main-thread list because
   * both variants are implemented for them.
   */
  private static final String[] synchronyEventNames = new String[] { "TrimSettings.END_TIME", "VideoCompositionSettings.VIDEO_LIST_CHANGED", "VideoCompositionSettings.VIDEO_START_TIME", "TrimSettings.START_TIME" };
  private static final String[] mainThreadEventNames = new String[] { "TrimSettings.END_TIME", "VideoState.VIDEO_START", "TrimSettings.MUTE_STATE", "VideoState.VIDEO_STOP", "UiStateMenu.TOOL_STACK_CHANGED", "TrimSettings.START_TIME", "HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED", "VideoState.PRESENTATION_TIME" };
  /**
   * Empty, since no WorkerThread interface is implemented.
   */
  private static final String[] workerThreadEventNames = new String[] {  };
  @Override
  public synchronized void add(Object rawObject) {
    // The cast throws ClassCastException if anything other than a VideoCompositionToolPanel is
    // added.
    VideoCompositionToolPanel object = ((VideoCompositionToolPanel)rawObject);
    super.add(object);
    // If this event is already in initStates, the new panel gets the same visibility update on the
    // main thread that the TOOL_STACK_CHANGED handler would give it.
    if(initStates.contains("UiStateMenu.TOOL_STACK_CHANGED"))  {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onUpdateVisibility$pesdk_mobile_ui_video_composition_release(getStateModel(UiStateMenu.class));
        }
      });
    }
    // These six keys match the six main-thread handlers that call onMenuChanged. The check stops
    // at the first match, so several matching keys still post just one runnable.
    if(initStates.contains("HistoryState.UNDO") || initStates.contains("HistoryState.REDO") || initStates.contains("HistoryState.HISTORY_CREATED") || initStates.contains("TrimSettings.MUTE_STATE") || initStates.contains("VideoState.VIDEO_START") || initStates.contains("VideoState.VIDEO_STOP"))  {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onMenuChanged(getStateModel(HistoryState.class));
        }
      });
    }
    // Matches the three handlers that call updateTimeViews; at most one refresh is posted.
    if(initStates.contains("VideoState.PRESENTATION_TIME") || initStates.contains("TrimSettings.START_TIME") || initStates.contains("TrimSettings.END_TIME"))  {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.updateTimeViews();
        }
      });
    }
  }

  /**
   * Shared by the four synchronous handlers, each of which calls setTimeOut(100, panel). The
   * callback calls createHistoryEntry on the panel it receives.
   */
  private TimeOutObject<VideoCompositionToolPanel> createHistoryEntry = new TimeOutObject().setCallback(new TimeOutObject.Callback<VideoCompositionToolPanel>() {
    @Override
    public void onTimeOut(VideoCompositionToolPanel objectClass) {
      objectClass.createHistoryEntry();
    }
  });

  /**
   * Returns the static array itself, so every instance hands out the same array.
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
  public void $callEvent_TrimSettings_END_TIME(VideoCompositionToolPanel obj, boolean isRevert) {
    // A reverted change arms no history timeout; a forward change arms it with 100 and this panel.
    if (isRevert) return;
    createHistoryEntry.setTimeOut(100, obj);
  }

  @Override
  public void $callEvent_TrimSettings_END_TIME_MAIN_TREAD(VideoCompositionToolPanel obj, boolean isRevert) {
    // The main-thread counterpart of the handler above; it refreshes the time views whether or not
    // the change is a revert.
    obj.updateTimeViews();
  }

  @Override
  public void $callEvent_VideoState_VIDEO_START_MAIN_TREAD(VideoCompositionToolPanel obj, boolean isRevert) {
    // Start, stop, mute, undo, redo and history-created events all rebuild the menu from the
    // current HistoryState, even on revert.
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_VideoCompositionSettings_VIDEO_LIST_CHANGED(VideoCompositionToolPanel obj, boolean isRevert) {
    // A video-list change feeds the same timeout object as the trim changes.
    if (isRevert) return;
    createHistoryEntry.setTimeOut(100, obj);
  }

  @Override
  public void $callEvent_TrimSettings_MUTE_STATE_MAIN_TREAD(VideoCompositionToolPanel obj, boolean isRevert) {
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_VideoState_VIDEO_STOP_MAIN_TREAD(VideoCompositionToolPanel obj, boolean isRevert) {
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(VideoCompositionToolPanel obj, boolean isRevert) {
    // The only main-thread handler here that ignores reverted events.
    if (isRevert) return;
    obj.onUpdateVisibility$pesdk_mobile_ui_video_composition_release(getStateModel(UiStateMenu.class));
  }

  @Override
  public void $callEvent_VideoCompositionSettings_VIDEO_START_TIME(VideoCompositionToolPanel obj, boolean isRevert) {
    if (isRevert) return;
    createHistoryEntry.setTimeOut(100, obj);
  }

  @Override
  public void $callEvent_TrimSettings_START_TIME_MAIN_TREAD(VideoCompositionToolPanel obj, boolean isRevert) {
    obj.updateTimeViews();
  }

  /**
   * START_TIME has two handlers: this synchronous one arms the history timeout, and the
   * main-thread one refreshes the time views.
   */
  @Override
  public void $callEvent_TrimSettings_START_TIME(VideoCompositionToolPanel obj, boolean isRevert) {
    if (isRevert) return;
    createHistoryEntry.setTimeOut(100, obj);
  }

  @Override
  public void $callEvent_HistoryState_UNDO_MAIN_TREAD(VideoCompositionToolPanel obj, boolean isRevert) {
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_HistoryState_REDO_MAIN_TREAD(VideoCompositionToolPanel obj, boolean isRevert) {
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(VideoCompositionToolPanel obj, boolean isRevert) {
    obj.onMenuChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_VideoState_PRESENTATION_TIME_MAIN_TREAD(VideoCompositionToolPanel obj, boolean isRevert) {
    // Presentation-time changes refresh the same views as trim start and end changes.
    obj.updateTimeViews();
  }
}
