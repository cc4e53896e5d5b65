/*
 * Delivers the trim end-time event in one of two ways, as the dispatcher picks for each event set.
 * The call method runs on the dispatching thread, and callInMainThread runs on the main thread.
 * Loading the class registers an instance under TrimSettings.END_TIME.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TrimSettings_END_TIME implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_TrimSettings_END_TIME(T obj, boolean isRevert);
  }

  public interface MainThread<T> {
    void $callEvent_TrimSettings_END_TIME_MAIN_TREAD(T obj, boolean isRevert);
  }

  static {ImglyEventDispatcher.eventInterfaces.put("TrimSettings.END_TIME", new $EventCall_TrimSettings_END_TIME());}

  /**
   * Runs on the caller's thread, so the set's Synchrony method sees the change before the dispatch
   * returns. The walk stops at the first null from get.
   */
  public void call(EventSetInterface eventCall, boolean isRevert) {
    if (eventCall.readLock()) {
      try {
        for (int i = 0; ; ) {
          Object obj = eventCall.get(i++);
          if (obj != null) {
            ((Synchrony)eventCall).$callEvent_TrimSettings_END_TIME(obj, isRevert);
          }
          else {
            break;
          }
        }
      }
      finally {
        eventCall.readUnlock();
      }
    }
  }

  /**
   * Reached through the dispatcher's main-thread hop. It passes isRevert unchanged to each
   * listener and releases the read lock in finally, even if a listener throws.
   */
  public void callInMainThread(EventSetInterface eventCall, boolean isRevert) {
    if (eventCall.readLock()) {
      try {
        for (int i = 0; ; ) {
          Object obj = eventCall.get(i++);
          if (obj != null) {
            ((MainThread)eventCall).$callEvent_TrimSettings_END_TIME_MAIN_TREAD(obj, isRevert);
          }
          else {
            break;
          }
        }
      }
      finally {
        eventCall.readUnlock();
      }
    }
  }
}
