/*
 * Counts down for a timed dialog fragment, ticking once a second, and role picks what the ticks
 * drive. Role 0 treats the target as ResponsesFragment, and any other role treats it as
 * LearnFragment. Each tick copies the remaining time into the fragment, and for role 0 also saves
 * it in AppPreferences. On finish the remaining time is set to zero. The role's completion step
 * then runs only while the fragment is added and has an activity.
 */
package app.ui.feedback

import android.os.CountDownTimer
import app.config.AppPreferences
import app.dialog.TimedDialogFragment
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.applies.ResponsesFragment
import com.lanletra.jobs.ui.learn.LearnFragment
import app.navigation.NavigationUtils

class FragmentCountDownTimer(
    @JvmField val target: TimedDialogFragment,
    millisInFuture: Long,
    @JvmField val role: Int,
) : CountDownTimer(millisInFuture, 1_000) {

    override fun onTick(millisUntilFinished: Long) {
        when (role) {
            0 -> {
                // A role 0 target that is not a ResponsesFragment throws ClassCastException here.
                val f = target as ResponsesFragment
                f.feedbackTimerMillis = millisUntilFinished
                AppPreferences.setResponseTabFeedbackTimer(
                    millisUntilFinished
                )
            }

            else -> {
                val f = target as LearnFragment
                f.refreshIntervalMillis = millisUntilFinished
            }
        }
    }

    override fun onFinish() {
        when (role) {

            0 -> {
                val f = target as ResponsesFragment
                f.feedbackTimerMillis = 0L
                if (f.isAdded && f.activity != null) {
                    f.feedbackTimerFinished = true
                    // Resets the stored feedback timer to 10 seconds before the fragment is told
                    // that the timer ended.
                    AppPreferences.setResponseTabFeedbackTimer(
                        10_000L
                    )
                    f.onFeedbackTimerFinished()
                }
            }

            else -> {
                val f = target as LearnFragment
                f.refreshIntervalMillis = 0L
                if (f.isAdded && f.activity != null) {
                    // Navigates to the learn feedback screen only when a positive learn timer is
                    // stored and the fragment is refreshing. It then stores 0, so later finishes
                    // skip this until the stored value is set above 0 again.
                    if (AppPreferences.getLearnTabFeedbackTimer() > 0L && f.isRefreshing == true) {
                        NavigationUtils.navControllerOf(f)
                            .navigate(R.id.learnFeedbackFragment, null, null)
                        AppPreferences.setLearnTabFeedbackTimer(0L)
                    }
                }
            }
        }
    }
}
