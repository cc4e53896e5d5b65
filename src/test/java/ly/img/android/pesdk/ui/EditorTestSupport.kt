/*
 * Helpers shared by the editor tests: they start the activity, advance the main looper, register
 * fake video durations and find views by their label.
 */
package ly.img.android.pesdk.ui

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ly.img.android.pesdk.ui.activity.ImgLyActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * Null data starts the editor with no source; idling afterwards lets start-up posts and animations
 * run.
 */
fun startEditor(uri: Uri? = null): ImgLyActivity =
  Robolectric.buildActivity(ImgLyActivity::class.java, Intent().setData(uri)).setup().get().also { idle() }

/**
 * Advances the paused main looper's clock, so delayed posts due within the span run; the default
 * span is 1000 ms.
 */
fun idle(milliseconds: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds))

/** A video uri whose decoder (Robolectric's retriever) reports the given duration. */
fun video(name: String, durationInSeconds: Int = 10): Uri = Uri.parse("content://gallery/$name.mp4").also {
  // Stores the duration in milliseconds for this uri's data source, so 20 s is stored as "20000".
  ShadowMediaMetadataRetriever.addMetadata(
    DataSource.toDataSource(RuntimeEnvironment.getApplication(), it),
    MediaMetadataRetriever.METADATA_KEY_DURATION,
    (durationInSeconds * 1000).toString()
  )
}

fun ImgLyActivity.panels(): ViewGroup = findViewById(android.R.id.content)!!

/** The panel shown last, over the others. */
fun ImgLyActivity.topPanel(): View = panels().let { it.getChildAt(it.childCount - 1) }

fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

/** The list entry showing this label. */
fun View.entry(label: String): View {
  if (this is TextView && text.toString() == label) return this
  // Searches depth-first: runCatching swallows a child's NoSuchElementException and moves to the
  // next child, and the first match returns from entry.
  if (this is ViewGroup) for (i in 0 until childCount) runCatching { return getChildAt(i).entry(label) }
  throw NoSuchElementException(label)
}

fun View.clickEntry(label: String) {
  entry(label).performClick()
  idle()
}
