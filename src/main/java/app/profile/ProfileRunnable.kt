/*
 * Runs one posted step on the profile fragment's views, picked by kind: 0 slides the middle
 * container up and clears missingDetailsVisible, 1 jumps the scroll view to the top, and any other
 * value smooth-scrolls it to the origin over 100 ms.
 */
package app.profile

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.util2.slideUpLayoutDefault
import com.lanletra.jobs.ui.profile.ProfileFragment

class ProfileRunnable(private val fragment: ProfileFragment, val kind: Int): Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val mlayout = fragment.binding!!.middleContainer as ConstraintLayout
                slideUpLayoutDefault(mlayout)
                fragment.missingDetailsVisible = false
            }
            1 -> {
                val mScrollView = fragment.binding!!.collapsingToolbar as NestedScrollView
                mScrollView.scrollTo(0, 0)
            }
            else -> {
                val mScrollView = fragment.binding!!.collapsingToolbar as NestedScrollView
                // Deltas are the negated offsets, e.g. at scrollY 640 it scrolls by (0, -640).
                mScrollView.smoothScrollBy(
                    0 - mScrollView.getScrollX(),
                    0 - mScrollView.getScrollY(),
                    100,
                )
            }
        }
    }
}
