/*
 * Wraps a decoded Drawable with its cacheable flag and DataSource, and gives the result value
 * equality over all three fields so equal results compare and hash alike.
 */
package app.image.load

import android.graphics.drawable.Drawable
import app.image.decode.DataSource

class DrawableResult(
    val drawable: Drawable,
    val cacheable: Boolean,
    val dataSource: DataSource,
) : DataResult() {

    override fun equals(other: Any?): Boolean =
        this === other || other is DrawableResult && drawable == other.drawable &&
            cacheable == other.cacheable && dataSource == other.dataSource

    /**
     * Uses Java's Boolean hash values for the flag, so cacheable true gives (drawable hash × 31 +
     * 1231) × 31 + dataSource hash.
     */
    override fun hashCode(): Int {
        val drawableCode = drawable.hashCode() * 31
        val booleanCode = if (cacheable) 1231 else 1237
        return (drawableCode + booleanCode) * 31 + dataSource.hashCode()
    }
}
