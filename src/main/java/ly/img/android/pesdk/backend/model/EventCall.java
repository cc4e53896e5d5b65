package ly.img.android.pesdk.backend.model;

/**
 * Delivers one event to the listeners of an event set, on the thread the dispatcher chose.
 */
public interface EventCall {
  /**
   * Each method does nothing unless the event class overrides it.
   */
  default void call(EventSetInterface eventCall, boolean isRevert) {}

  default void callInMainThread(EventSetInterface eventCall, boolean isRevert) {}

  default void callOnWorkerThread(EventSetInterface eventCall, boolean isRevert) {}
}
