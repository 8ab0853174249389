/*
 * Holds a decoded drawable and whether it was sampled, and compares by value over both fields.
 */
package app.image.decode

import android.graphics.drawable.Drawable

class DecodeResult(
    val drawable: Drawable,
    val isSampled: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DecodeResult) return false

        if (drawable != other.drawable) return false
        if (isSampled != other.isSampled) return false

        return true
    }

    override fun hashCode(): Int {
        // The two fields are combined with a multiplier of 31, so results that are equal under
        // equals also share a hash code.
        var result = drawable.hashCode()
        result = 31 * result + isSampled.hashCode()
        return result
    }
}
