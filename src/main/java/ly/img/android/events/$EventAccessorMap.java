package ly.img.android.events;

import java.util.HashMap;

/**
 * The shared listener class to event accessor class map; each module's map is this same object.
 */
public final class $EventAccessorMap {
  /**
   * The maps of other packages alias this instance, so a put through any of them is seen by all.
   */
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();
}
