/*
 * Smooth scroller whose time per pixel depends on screen density, so the same distance scrolls
 * faster on denser screens.
 */
package app.ui.misc

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class ScrollSpeedSmoothScroller protected constructor(context: Context) : LinearSmoothScroller(context) {
    // Milliseconds spent scrolling one pixel.
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At 160 dpi this is 350 / 160, about 2.19 ms per pixel.
        return 350f / displayMetrics.densityDpi
    }
}
