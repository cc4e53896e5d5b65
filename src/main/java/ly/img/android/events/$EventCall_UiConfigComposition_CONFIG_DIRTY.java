/*
 * Hands the UiConfigComposition.CONFIG_DIRTY event to every member of an event set, using one of
 * three listener interfaces. The static block registers an instance with
 * ImglyEventDispatcher.eventInterfaces under the event's key. The three call methods share the
 * same loop: take the set's read lock, deliver to each member until get returns null, then unlock.
 * They differ only in which interface the set itself is cast to.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiConfigComposition_CONFIG_DIRTY implements EventCall {
  /**
   * Implemented by the event set itself, because call casts the set it receives to this type.
   */
  public interface Synchrony<T> {
    void $callEvent_UiConfigComposition_CONFIG_DIRTY(T obj, boolean isRevert);
  }

  public interface MainThread<T> {
    void $callEvent_UiConfigComposition_CONFIG_DIRTY_MAIN_TREAD(T obj, boolean isRevert);
  }

  public interface WorkerThread<T> {
    void $callEvent_UiConfigComposition_CONFIG_DIRTY_WORKER_THREAD(T obj, boolean isRevert);
  }

  static {ImglyEventDispatcher.eventInterfaces.put("UiConfigComposition.CONFIG_DIRTY", new $EventCall_UiConfigComposition_CONFIG_DIRTY());}

  public void call(EventSetInterface eventCall, boolean isRevert) {
    // When readLock returns false, nothing is delivered and readUnlock is not called.
    if (eventCall.readLock()) {
      try {
        // Indices run from 0 until get returns null. With two members, get(0) and get(1) are
        // delivered and get(2) ends the loop, so a null entry also stops delivery to any members
        // after it.
        for (int i = 0; ; ) {
          Object obj = eventCall.get(i++);
          if (obj != null) {
            ((Synchrony)eventCall).$callEvent_UiConfigComposition_CONFIG_DIRTY(obj, isRevert);
          }
          else {
            break;
          }
        }
      }
      finally {
        // Runs even if a handler throws, so the read lock is always released.
        eventCall.readUnlock();
      }
    }
  }

  /**
   * The same loop as call, delivered through the MainThread method; this method does not switch
   * threads itself.
   */
  public void callInMainThread(EventSetInterface eventCall, boolean isRevert) {
    if (eventCall.readLock()) {
      try {
        for (int i = 0; ; ) {
          Object obj = eventCall.get(i++);
          if (obj != null) {
            ((MainThread)eventCall).$callEvent_UiConfigComposition_CONFIG_DIRTY_MAIN_TREAD(obj, isRevert);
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
   * The same loop again, through the WorkerThread method.
   */
  public void callOnWorkerThread(EventSetInterface eventCall, boolean isRevert) {
    if (eventCall.readLock()) {
      try {
        for (int i = 0; ; ) {
          Object obj = eventCall.get(i++);
          if (obj != null) {
            ((WorkerThread)eventCall).$callEvent_UiConfigComposition_CONFIG_DIRTY_WORKER_THREAD(obj, isRevert);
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
