package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper

/**
 * Calls back with the last object once no new time out was set for the given time.
 */
class TimeOutObject<T> {
  fun interface Callback<T> {
    fun onTimeOut(objectClass: T)
  }

  private val handler = Handler(Looper.getMainLooper())
  private var callback: Callback<T>? = null
  private var lastObject: T? = null

  @Suppress("UNCHECKED_CAST")
  private val timeOut = Runnable { callback?.onTimeOut(lastObject as T) }

  fun setCallback(callback: Callback<T>): TimeOutObject<T> {
    this.callback = callback
    return this
  }

  /**
   * Restarts the countdown.
   */
  fun setTimeOut(timeInMilliseconds: Int, objectClass: T) {
    lastObject = objectClass
    // The pending run is removed first, so only the last call in a burst fires.
    handler.removeCallbacks(timeOut)
    handler.postDelayed(timeOut, timeInMilliseconds.toLong())
  }
}
