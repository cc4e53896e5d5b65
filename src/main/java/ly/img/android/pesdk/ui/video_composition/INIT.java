/*
 * The static block adds panel and title entries under the ids imgly_tool_composition and
 * imgly_tool_composition_trim, and both ids use the same title string resource.
 */
package ly.img.android.pesdk.ui.video_composition;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.VideoCompositionToolPanel;
import ly.img.android.pesdk.ui.panels.VideoCompositionTrimToolPanel;

/**
 * Registers the video composition panels and their titles with the {@link UiState}.
 */
public final class INIT {
  static {
    UiState.addPanel(new PanelData(
      "imgly_tool_composition",
      VideoCompositionToolPanel.class
    ));
    UiState.addTitle(new TitleData(
      "imgly_tool_composition",
      R.string.vesdk_video_composition_title_name
    ));
    UiState.addPanel(new PanelData(
      "imgly_tool_composition_trim",
      VideoCompositionTrimToolPanel.class
    ));
    UiState.addTitle(new TitleData(
      "imgly_tool_composition_trim",
      R.string.vesdk_video_composition_title_name
    ));
  }

  /**
   * The body is empty because the static block does the registering, and Java runs it only once,
   * when the class is first initialized, so extra instances register nothing new.
   */
  public INIT(SettingsHolderInterface stateHandler) {
  }

}
