package app.util2

import android.widget.ImageView
import app.media.ImageLoadType
import coil.size.Scale

/** A count as the learn cards show it: 950, 1.2K, 3.4M; null is 0. */
fun formatCount(count: Long?): String {
    val value = count ?: 0L
    fun short(divisor: Double, unit: String) =
        String.format(java.util.Locale.US, "%.1f", value / divisor).removeSuffix(".0") + unit
    return when {
        value >= 1_000_000 -> short(1_000_000.0, "M")
        value >= 1_000 -> short(1_000.0, "K")
        else -> value.toString()
    }
}

/** A like count as the full-screen player shows it, in the form of [formatCount]. */
fun formatLikeCount(count: Long?): String = formatCount(count)

/** Loads [imageUrl] into this view, filling it for a thumbnail and fitting it for a full image. */
fun ImageView.loadImage(imageUrl: String?, type: ImageLoadType) {
    loadImageInto(imageUrl) {
        scale(if (type == ImageLoadType.THUMBNAIL) Scale.FILL else Scale.FIT)
    }
}
