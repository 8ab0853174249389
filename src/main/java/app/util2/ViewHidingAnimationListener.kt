package app.util2

import android.view.View
import android.view.animation.Animation

/**
 * Sets [view]'s visibility when its animation ends: mode 1 leaves it shown, any other mode hides
 * it.
 */
class ViewHidingAnimationListener(private val view: View, private val mode: Int) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = if (mode == 1) View.VISIBLE else View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
