/*
 * Suspends for 100 ms, then shows the fragment's matched animation view, so it must be called from
 * a coroutine.
 */
package app.quaravik.ui

import app.util2.showView
import com.airbnb.lottie.LottieAnimationView
import com.lanletra.jobs.ui.quaravik.FFJFragment
import kotlinx.coroutines.delay

class MatchedLottieCoroutine(private val fragment: FFJFragment) {
    suspend operator fun invoke() {
        delay(100L)
        (fragment.binding.lottieFfjMatched as LottieAnimationView).showView()
    }
}
