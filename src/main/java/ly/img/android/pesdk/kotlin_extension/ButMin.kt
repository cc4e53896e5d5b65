package ly.img.android.pesdk.kotlin_extension

/**
 * The value, at least [min].
 */
fun butMin(value: Long, min: Long): Long = if (value < min) min else value

/**
 * Renamed for the JVM, since both functions would compile to butMin(long, long). Example:
 * 3L.butMin(5L) is 5.
 */
@JvmName("butMinOf")
fun Long.butMin(min: Long): Long = butMin(this, min)
