package ly.img.android.pesdk.utils

/**
 * A value made on first use, until it is destroyed.
 */
class SingletonReference<T>(private val create: () -> T) {
  private var instance: T? = null

  /**
   * A null result from create() is not kept, so the next read creates the value again.
   */
  val value: T
    get() = instance ?: create().also { instance = it }

  fun destroy(onDestroy: (T) -> Unit) {
    instance?.let(onDestroy)
    instance = null
  }
}
