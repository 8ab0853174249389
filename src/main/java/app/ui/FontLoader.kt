package app.ui

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Loads a font resource. A missing context gives null, so the view keeps its current typeface.
 */
object FontLoader {

    @JvmStatic
    fun loadFont(context: Context?, @FontRes fontRes: Int): Typeface? =
        context?.let { ResourcesCompat.getFont(it, fontRes) }

    @JvmStatic
    fun load(context: Context?, @FontRes fontRes: Int): Typeface? = loadFont(context, fontRes)

    @JvmStatic
    fun getFont(context: Context?, @FontRes fontRes: Int): Typeface? = loadFont(context, fontRes)
}
