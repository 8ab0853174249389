package runnables

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanletra.jobs.ui.viewModel.SharedViewModel

/**
 * Runs after a screen has gone: 9 is the notifications screen, after which the bell's count is
 * fetched again, as reading notifications lowers it.
 */
class RedirectRunnable(fragment: Fragment, private val variant: Int) : Runnable {
    /** Taken when the screen goes, as the fragment is detached by the time this runs. */
    private val activity = fragment.activity

    override fun run() {
        if (variant == 9) {
            activity?.let { ViewModelProvider(it)[SharedViewModel::class.java].fetchNotificationCount() }
        }
    }
}
