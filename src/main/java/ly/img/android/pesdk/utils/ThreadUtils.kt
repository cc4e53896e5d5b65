package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch

object ThreadUtils {
  abstract class MainThreadRunnable : Runnable

  private val isMainThread: Boolean
    get() = Looper.myLooper() == Looper.getMainLooper()

  /**
   * Runs at once on the main thread, else posts to it.
   */
  @JvmStatic
  fun runOnMainThread(runnable: Runnable) {
    if (isMainThread) runnable.run() else Handler(Looper.getMainLooper()).post(runnable)
  }

  /**
   * Runs on the main thread and returns when it is done.
   */
  @JvmStatic
  fun syncWithMainThread(block: () -> Unit) {
    // The block runs at once here, because waiting on the main thread would block the posted block
    // forever.
    if (isMainThread) return block()
    val done = CountDownLatch(1)
    Handler(Looper.getMainLooper()).post {
      try {
        block()
      } finally {
        // The count goes down in finally, so a block that throws still releases the waiting
        // thread.
        done.countDown()
      }
    }
    done.await()
  }
}
