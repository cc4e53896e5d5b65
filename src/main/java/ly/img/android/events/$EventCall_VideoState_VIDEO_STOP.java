/*
 * Delivers the playback-stop event on the main thread; stopVideo sends it after clearing
 * isPlaying. Loading the class registers an instance under VideoState.VIDEO_STOP.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoState_VIDEO_STOP implements EventCall {
  public interface MainThread<T> {
    void $callEvent_VideoState_VIDEO_STOP_MAIN_TREAD(T obj, boolean isRevert);
  }

  static {ImglyEventDispatcher.eventInterfaces.put("VideoState.VIDEO_STOP", new $EventCall_VideoState_VIDEO_STOP());}

  public void callInMainThread(EventSetInterface eventCall, boolean isRevert) {
    if (eventCall.readLock()) {
      try {
        // Walks the listeners from 0 until get returns null. The lock is released in finally.
        for (int i = 0; ; ) {
          Object obj = eventCall.get(i++);
          if (obj != null) {
            ((MainThread)eventCall).$callEvent_VideoState_VIDEO_STOP_MAIN_TREAD(obj, isRevert);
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
