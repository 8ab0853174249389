// Stands in for pulsator4droid's PulsatorLayout (published on JitPack only, not served here).
package pl.bclogic.pulsator4droid.library

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The pulsing-circles layout, in the small: it keeps whether its pulse animation is running, which
 * its animator listener sets as the animation starts, ends or is cancelled.
 */
class PulsatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    var isStarted = false

    /** Stops the pulse. */
    fun stop() {
        isStarted = false
    }
}
