package peldera

import com.lanletra.jobs.ui.peldera.TataMotorInfoFragment
import kotlinx.coroutines.delay
import app.util2.showView

// Shows the scroll hint after a second unless the user has already scrolled
suspend fun TataMotorInfoFragment.hideLottieIfNotScrolled() {
    // hasScrolled is checked only after the delay, so a scroll during that second still keeps the
    // hint hidden.
    delay(1000L)
    if(!hasScrolled) {
        binding.lottieScroll.showView()
    }
}
