package ly.img.android

import android.net.Uri
import android.webkit.MimeTypeMap

enum class SourceType {
  UNKNOWN,
  VIDEO;

  companion object {
    /**
     * The type of the source by its MIME type, from the content resolver or else the file
     * extension; UNKNOWN when neither tells a video or the lookup fails.
     */
    @JvmStatic
    fun detectTypeSafe(uri: Uri): SourceType = try {
      // The resolver's type comes first; the file extension is consulted only when the resolver
      // gives none.
      val mimeType = PESDK.getAppContext().contentResolver.getType(uri)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
      // A null type, as from an unknown extension, gives UNKNOWN.
      if (mimeType?.startsWith("video/") == true) VIDEO else UNKNOWN
    } catch (e: Exception) {
      // Any failure, including an uninitialised PESDK, yields UNKNOWN instead of an exception.
      UNKNOWN
    }
  }
}
