/*
 * Base for tool panels. attach inflates the subclass layout into the activity's content view and
 * gives subclasses hooks before and after the view is added. If getHistorySettings returns a
 * non-empty array, attach saves the initial history state; it then registers the panel for
 * settings events and plays the show animation. onDetach reverses this: it unregisters first, and
 * it removes the view and calls onDetached only after the exit animation ends. The save, undo and
 * redo helpers all act on the level that getHistoryLevel returns.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.Feature;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyActivity;
import ly.img.android.pesdk.ui.activity.ImgLyContext;

/**
 * A tool's panel: shown over the editor while its tool is open, joined to the editor's events.
 */
public abstract class AbstractToolPanel {
  protected final StateHandler stateHandler;
  protected View toolView;

  public AbstractToolPanel(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  public abstract Feature feature();

  protected abstract int getLayoutResource();

  protected abstract Animator createShowAnimator(View panelView);

  protected abstract Animator createExitAnimator(View panelView);

  protected abstract void onDetached();

  /**
   * This level is passed to HistoryState by attach, save, undo and redo; it is 0 unless a subclass
   * overrides it.
   */
  public int getHistoryLevel() {
    return 0;
  }

  public boolean isCancelable() {
    return true;
  }

  /**
   * @return the settings that this panel's undo and redo cover.
   */
  public Class<? extends ImglySettings>[] getHistorySettings() {
    // With null, attach saves no initial history state.
    return null;
  }

  public void preAttach(Context context, View view) {
  }

  protected void onAttached(Context context, View panelView) {
  }

  /**
   * Inflates the panel into the editor, joins it to the events and shows it.
   */
  public void attach() {
    ImgLyActivity activity = (ImgLyActivity) stateHandler.getContext();
    // Inflating with this wrapping context lets the views inside reach the activity, which
    // HorizontalListView relies on through its cast.
    Context context = new ImgLyContext(activity);
    ViewGroup parent = activity.findViewById(android.R.id.content);
    // attachToRoot is false, so preAttach sees the view before it joins the parent.
    toolView = LayoutInflater.from(context).inflate(getLayoutResource(), parent, false);
    preAttach(context, toolView);
    parent.addView(toolView);
    onAttached(context, toolView);
    Class<? extends ImglySettings>[] historySettings = getHistorySettings();
    if (historySettings != null && historySettings.length > 0) {
      stateHandler.getStateModel(HistoryState.class).saveInitState(getHistoryLevel(), historySettings);
    }
    // Registered only after the view is in place and the initial history is saved.
    stateHandler.registerSettingsEventListener(this);
    createShowAnimator(toolView).start();
  }

  public boolean canDetach() {
    return true;
  }

  public void onDetachPrevented(Boolean isCancel) {
  }

  /**
   * Leaves the events, hides the panel and removes it once hidden.
   */
  public void onDetach() {
    stateHandler.unregisterSettingsEventListener(this);
    Animator exitAnimator = createExitAnimator(toolView);
    exitAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        ((ViewGroup) toolView.getParent()).removeView(toolView);
        // Runs once the exit animation has ended and the view is already out of its parent.
        onDetached();
      }
    });
    exitAnimator.start();
  }

  protected void saveLocalState() {
    stateHandler.getStateModel(HistoryState.class).save(getHistoryLevel(), getHistorySettings());
  }

  protected void undoLocalState() {
    stateHandler.getStateModel(HistoryState.class).undo(getHistoryLevel());
  }

  protected void redoLocalState() {
    stateHandler.getStateModel(HistoryState.class).redo(getHistoryLevel());
  }
}
