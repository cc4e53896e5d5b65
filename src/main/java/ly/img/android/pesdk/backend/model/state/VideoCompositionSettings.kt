/*
 * Keeps the ordered list of video parts. A part's global start is the sum of the durations of the
 * parts before it. Every list change runs under partLock and then sends VIDEO_LIST_CHANGED. A
 * history snapshot is a copy of the list, and restoring one replaces the list and sends the event
 * with isRevert set to true.
 */
package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The videos of the composition, played end to end in list order.
 */
class VideoCompositionSettings(stateHandler: StateHandler) : ImglySettings(stateHandler) {

  open class CompositionPart(val videoSource: VideoSource) {
    internal var composition: VideoCompositionSettings? = null

    /**
     * A part that was never added has no composition and starts at 0.
     */
    val globalStartInNanoseconds: Long
      get() = composition?.globalStartOf(this) ?: 0L

    val globalEndInNanoseconds: Long
      get() = globalStartInNanoseconds + videoSource.durationInNanoseconds

    /**
     * The global time, held inside this part.
     */
    fun getInternalPresentationTimeInNano(globalTime: Long): Long =
      globalTime.coerceIn(globalStartInNanoseconds, globalEndInNanoseconds)
  }

  class VideoPart(uri: Uri) : CompositionPart(VideoSource(uri))

  private val parts = ArrayList<CompositionPart>()
  private val partLock = ReentrantLock()

  val videos: List<CompositionPart>
    get() = parts

  var selectedVideo: CompositionPart? = null

  private fun globalStartOf(part: CompositionPart) = partLock.withLock {
    // Sums the durations of the parts before this one, compared by identity. For parts of 3 s and
    // 5 s, the second starts at 3 s. A part not in the list gets the sum of all parts.
    parts.takeWhile { it !== part }.sumOf { it.videoSource.durationInNanoseconds }
  }

  fun addCompositionPart(part: CompositionPart) = changeParts {
    part.composition = this
    parts += part
  }

  fun removeCompositionPart(part: CompositionPart?) = changeParts { parts.remove(part) }

  fun moveCompositionParts(part: CompositionPart, index: Int) = changeParts {
    // The part is removed first, so index counts positions in the list without it. An index
    // greater than that size throws.
    parts.remove(part)
    parts.add(index, part)
  }

  fun acquirePartListReadLock() = partLock.lock()

  fun releasePartListReadLock() = partLock.unlock()

  private fun changeParts(isRevert: Boolean = false, change: () -> Unit) {
    // The lock covers only the change. The event is sent after the lock is released.
    partLock.withLock(change)
    stateHandler.dispatch("VideoCompositionSettings.VIDEO_LIST_CHANGED", isRevert)
  }

  override fun createSnapshot(): Any = partLock.withLock { ArrayList(parts) }

  override fun restoreSnapshot(snapshot: Any) = changeParts(true) {
    // Parts keep the composition they were given when they were added, so their global times
    // follow the restored order.
    parts.clear()
    @Suppress("UNCHECKED_CAST")
    parts.addAll(snapshot as List<CompositionPart>)
  }
}
