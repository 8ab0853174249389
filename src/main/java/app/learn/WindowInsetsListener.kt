package app.learn

import android.view.View
import com.lanletra.jobs.ui.learn.LearnFragment

/**
 * Runs once [view] is about to draw: the learn tab's postponed enter transition starts when its
 * root (kind 0) or its list (kind 1) is laid out.
 */
class WindowInsetsListener(
    private val view: View,
    private val fragment: LearnFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}
