package ly.img.android.pesdk.backend.model

import java.util.WeakHashMap

/**
 * A live view of [list] with each element wrapped, followed by [extraCount] entries made by [extra].
 */
class DelegateWrapperList<T, W>(
  private val list: List<T>,
  extra: () -> W,
  extraCount: Int,
  private val wrap: (T) -> W
) : AbstractList<W>() {
  /**
   * Extras are created once, when the list is constructed.
   */
  private val extras = List(extraCount) { extra() }
  /**
   * Wrappers are cached per element by equality and dropped once the element is unreachable.
   */
  private val wrapped = WeakHashMap<T, W>()

  override val size: Int
    get() = list.size + extras.size

  override fun get(index: Int): W =
    if (index < list.size) list[index].let { wrapped.getOrPut(it) { wrap(it) } } else extras[index - list.size]
}
