/*
 * Holds the application context passed to init, for code that has no Context at hand; init must
 * run before any read.
 */
package ly.img.android

import android.content.Context

object PESDK {
  private lateinit var appContext: Context

  /**
   * Set when the editor starts.
   */
  @JvmStatic
  fun init(context: Context) {
    appContext = context.applicationContext
  }

  @JvmStatic
  fun getAppContext(): Context = appContext
}
