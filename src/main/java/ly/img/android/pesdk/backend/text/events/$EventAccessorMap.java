/*
 * Shares the events package's map object, so entries end up in one table.
 */
package ly.img.android.pesdk.backend.text.events;

import java.util.HashMap;

public final class $EventAccessorMap {
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap
    = ly.img.android.events.$EventAccessorMap.classAccessorsMap;
}
