package app.talrara

import com.lanletra.jobs.ui.base.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import com.lanletra.jobs.ui.learn.LearnFragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.abs

/**
 * Mode 0 animates the job feed's search & filter section in or out as the app bar collapses;
 * any other mode updates the learn screen's swipe refresh state.
 */
class AppBarOffsetListener(
    private val fragment: BaseFragment,
    private val mode: Int
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        when (mode) {
            0 -> {
                val talraRaFragment = fragment as TalraRaFragment
                // A null appBarLayout skips both animations.
                if (appBarLayout != null) {
                    // abs(offset) never exceeds totalScrollRange, so delta is 0 or negative. An
                    // offset of -300 with a range of 300 gives 0, and -120 gives -180.
                    val delta = abs(offset) - appBarLayout.totalScrollRange
                    // This runs on every offset change, each time re-targeting the same 250 ms
                    // animation. FilterVisibilityRunnable runs at the start when showing and at
                    // the end when hiding.
                    if (delta == 0) {
                        // launch animation to show the search/filter section
                        talraRaFragment.binding.searchContainer.animate()
                            ?.alpha(1.0f)?.translationY(0.0f)
                            ?.withStartAction(FilterVisibilityRunnable(talraRaFragment, 0))
                            ?.setInterpolator(FastOutSlowInInterpolator())
                            ?.setDuration(250L)
                    } else {
                        // launch the animation to hide the search/filter section
                        talraRaFragment.binding.searchContainer.animate()
                            ?.alpha(0.0f)?.translationY(-talraRaFragment.binding.searchContainer.height.toFloat())
                            ?.withEndAction(FilterVisibilityRunnable(talraRaFragment, 1))
                            ?.setInterpolator(FastOutSlowInInterpolator())
                            ?.setDuration(250L)
                    }
                }
            }
            else -> {
                // This mode ignores offset and reads currentOffset instead. A null currentOffset
                // counts as 0 and enables refresh.
                /* left out: another version of the learn screen (its swipeRefresh and currentOffset); this version's LearnAppBarListener does this */ /*
                val learnFragment = fragment as LearnFragment
                learnFragment.binding.swipeRefresh.isEnabled =
                    (learnFragment.currentOffset ?: 0L).toInt() == 0
                */
            }
        }
    }
}
