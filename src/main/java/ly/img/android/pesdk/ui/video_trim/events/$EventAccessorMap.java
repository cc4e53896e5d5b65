/*
 * Gives the trim package the same single shared accessor map instance.
 */
package ly.img.android.pesdk.ui.video_trim.events;

import java.util.HashMap;

public final class $EventAccessorMap {
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap
    = ly.img.android.events.$EventAccessorMap.classAccessorsMap;
}
