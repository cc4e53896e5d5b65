/*
 * Delivers the composition's video start-time event synchronously, on the dispatching thread.
 * Loading the class registers an instance under VideoCompositionSettings.VIDEO_START_TIME.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoCompositionSettings_VIDEO_START_TIME implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_VideoCompositionSettings_VIDEO_START_TIME(T obj, boolean isRevert);
  }

  static {ImglyEventDispatcher.eventInterfaces.put("VideoCompositionSettings.VIDEO_START_TIME", new $EventCall_VideoCompositionSettings_VIDEO_START_TIME());}

  public void call(EventSetInterface eventCall, boolean isRevert) {
    if (eventCall.readLock()) {
      try {
        // Each listener is passed to the event set's Synchrony method together with isRevert. A
        // null from get marks the end, and the read lock is freed in finally.
        for (int i = 0; ; ) {
          Object obj = eventCall.get(i++);
          if (obj != null) {
            ((Synchrony)eventCall).$callEvent_VideoCompositionSettings_VIDEO_START_TIME(obj, isRevert);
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
