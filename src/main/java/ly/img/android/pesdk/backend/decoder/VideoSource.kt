/*
 * Reads a video's length and a preview frame from its uri with MediaMetadataRetriever. Each read
 * opens and releases its own retriever. A missing uri or a runtime failure yields null.
 */
package ly.img.android.pesdk.backend.decoder

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import ly.img.android.PESDK

/**
 * A video by its uri; without a uri the source is EMPTY.
 */
data class VideoSource(val uri: Uri?) {
  enum class SOURCE_TYPE {
    EMPTY,
    URI
  }

  val sourceType: SOURCE_TYPE
    get() = if (uri == null) SOURCE_TYPE.EMPTY else SOURCE_TYPE.URI

  val durationInNanoseconds: Long by lazy {
    // The metadata duration is in milliseconds, so 2500 becomes 2_500_000_000 ns. Missing or
    // unparsable metadata gives 0, and the value is computed once per instance.
    retrieve { it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.times(1_000_000L) } ?: 0L
  }

  fun getThumbnailImageSource(): Bitmap? = retrieve { it.frameAtTime }

  private fun <T> retrieve(read: (MediaMetadataRetriever) -> T?): T? {
    if (uri == null) return null
    val retriever = MediaMetadataRetriever()
    return try {
      retriever.setDataSource(PESDK.getAppContext(), uri)
      read(retriever)
    } catch (e: RuntimeException) {
      null
    } finally {
      retriever.release()
    }
  }
}
