package results

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.lanletra.jobs.ui.notifications.NotificationsFragment

/**
 * A fragment result for the notifications screen: 8 is "ffj_bucket_complete", after which the
 * list and the bell's count are loaded again.
 */
class FragmentResultCallback(private val fragment: NotificationsFragment, private val variant: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (variant == 8) {
            fragment.notificationsViewModel.refresh()
            fragment.refreshUnreadCount()
        }
    }
}
