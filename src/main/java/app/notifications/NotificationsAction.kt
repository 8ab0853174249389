/*
 * Gives NotificationsFragment a no-argument callback that branches on a fixed variant. One branch
 * records a source on the shared view model and switches the dashboard to its learn tab. The other
 * branch logs an analytics nudge and navigates to the FFJ destination.
 */
package app.notifications

import app.config.AppPreferences
import app.di.ActionGlobalFFJFragmentArgs
import app.models.AnalyticsEvent
import app.navigation.NavigationUtils
import app.util.EventParams
import app.util.logEvent
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.notifications.NotificationsFragment

/**
 * Zero-argument callback whose behaviour is chosen by variant: 0 opens the learn tab, anything
 * else opens the quaravik screen.
 */
class NotificationsAction(
    val fragment: NotificationsFragment,
    val variant: Int
) : () -> Unit {
    fun dispatch() {
        when (variant) {

            0 -> {
                // The source is stored before the tab switch. If the host activity is not a
                // DashboardActivity, the as? cast yields null, so only the source is set.
                fragment.sharedViewModel.setSource("seekho_widget_nc")
                val activity = fragment.requireActivity() as? DashboardActivity
                activity?.selectLearnTab()
            }

            else -> {
                logEvent(
                    fragment,
                    AnalyticsEvent.QUARAVIK_NUDGE_SHOWN,
                    EventParams.of(
                        "source" to "from_notification",
                        "bucket_id" to AppPreferences.getCurrentBucketId()
                    )
                )
                // Both apply blocks act on the same args object. It is sent with the matched state
                // off and the source tagged as notification_nc.
                NavigationUtils.findNavController(fragment).navigate(ActionGlobalFFJFragmentArgs().apply { setIsMatchedState(false) }
                        .apply { setSource("notification_nc") })
            }
        }
    }

    /**
     * Lets the instance be passed wherever a () -> Unit is expected, and each call runs dispatch.
     */
    override fun invoke() =
        dispatch()
}
