package app.ui.misc

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class ScrollSpeedSmoothScroller protected constructor() : LinearSmoothScroller(null) {
    // Milliseconds spent scrolling one pixel.
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At 160 dpi this gives about 2.19 ms per pixel, so denser screens scroll each pixel
        // faster.
        return 350f / displayMetrics.densityDpi
    }
}
