package ly.img.android.pesdk.utils

import android.net.Uri
import android.webkit.MimeTypeMap
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import java.io.File
import java.net.URL

object DownloadUtils {
  /**
   * Copies an http or https source into the cache; other uris are local and stay as they are.
   * @return the local uri, or null when the download fails.
   */
  @JvmStatic
  fun downloadIfNeeded(stateHandler: StateHandler, uri: Uri): Uri? {
    // A uri with a null scheme is also returned unchanged.
    if (uri.scheme != "http" && uri.scheme != "https") return uri
    val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
    // The file name comes from the url's hash, so a repeated url overwrites the same cache file.
    val file = File(stateHandler.context.cacheDir, "download_${uri.toString().hashCode()}.$extension")
    return try {
      URL(uri.toString()).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
      Uri.fromFile(file)
    } catch (e: Exception) {
      null
    }
  }
}
