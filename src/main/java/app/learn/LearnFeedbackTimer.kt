package app.learn

import android.os.CountDownTimer
import androidx.navigation.ActionOnlyNavDirections
import app.config.AppPreferences
import app.navigation.NavigationUtils
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.learn.LearnFragment

/**
 * Counts down the time the learn tab stays open before it asks for feedback; the time left goes
 * to the fragment each second. At the end, while the tab is still shown, the feedback screen
 * opens once (where the graph has its action): the stored timer is then 0, which keeps it from
 * opening again.
 */
class LearnFeedbackTimer(
    private val fragment: LearnFragment,
    millisInFuture: Long,
    private val role: Int
) : CountDownTimer(millisInFuture, 1_000) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.refreshIntervalMillis = millisUntilFinished
    }

    override fun onFinish() {
        fragment.refreshIntervalMillis = 0L
        if (fragment.isAdded && fragment.activity != null && AppPreferences.getLearnTabFeedbackTimer() > 0L) {
            val navController = NavigationUtils.navController(fragment)
            if (navController.currentDestination?.id == R.id.learnFragment) {
                NavigationUtils.navigateSafely(navController, ActionOnlyNavDirections(R.id.action_learnFragment_to_learnFeedbackFragment))
                AppPreferences.setLearnTabFeedbackTimer(0L)
            }
        }
    }
}
