/*
 * Restores the visibility of the bottom navigation once a transition ends. The start, pause,
 * resume and cancel callbacks do nothing.
 */
package app.dashboard.handlers

import android.view.View
import androidx.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import androidx.transition.Transition.TransitionListener as TransitionCallback

class TransitionListener(val activity: DashboardActivity) : TransitionCallback {

    override fun onTransitionStart(transition: Transition) = Unit

    override fun onTransitionPause(transition: Transition) = Unit

    override fun onTransitionResume(transition: Transition) = Unit

    override fun onTransitionCancel(transition: Transition) = Unit

    override fun onTransitionEnd(transition: Transition) {
        val dashboard = activity
        val binding = dashboard.binding
        // A null binding or a null c leaves the visibility untouched.
        val view: View? = if (null != binding) (binding.c as BottomNavigationView?) else null

        if (view != null) {
            val dashboard1 = dashboard
            // 0 is View.VISIBLE and 8 is View.GONE, so if bottomNavHidden is set when the
            // transition ends, the view is removed from layout.
            view.visibility = if (!dashboard1.bottomNavHidden) 0 else 8
        }
    }
}
