/*
 * Maps each video composition panel class to its event accessor class, first forcing several other
 * modules' accessor maps to initialize.
 */
package ly.img.android.pesdk.ui.video_composition.events;

import java.util.HashMap;

import ly.img.android.pesdk.ui.panels.$VideoCompositionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$VideoCompositionTrimToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.VideoCompositionToolPanel;
import ly.img.android.pesdk.ui.panels.VideoCompositionTrimToolPanel;

@SuppressWarnings("ConstantConditions")
public final class $EventAccessorMap {

  /**
   * This holds the same HashMap instance as the core ly.img.android.events map, so entries put
   * here are visible through that class too.
   */
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap
    = ly.img.android.events.$EventAccessorMap.classAccessorsMap;

  static {
    // Touch the other modules' maps so their accessors get registered first.
    ly.img.android.pesdk.ui.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.ui.video_trim.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.backend.video_core.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.backend.text.events.$EventAccessorMap.classAccessorsMap.size();

    // HashMap.put replaces any earlier mapping for this key, so this entry wins over one added by
    // the modules touched above.
    classAccessorsMap.put(VideoCompositionToolPanel.class, $VideoCompositionToolPanel_EventAccessor.class);
    classAccessorsMap.put(VideoCompositionTrimToolPanel.class, $VideoCompositionTrimToolPanel_EventAccessor.class);
  }

}
