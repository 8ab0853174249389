package runnables

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.lanletra.jobs.ui.viewModel.SharedViewModel

/**
 * Runs after a screen has gone: 9 is the notifications screen, after which the bell's count is
 * fetched again, as reading notifications lowers it. 4 is the similar-jobs page that found no jobs:
 * it goes back.
 */
class RedirectRunnable(fragment: Fragment, private val variant: Int) : Runnable {
    /** Taken when the screen goes, as the fragment is detached by the time this runs. */
    private val activity = fragment.activity

    /** The similar-jobs page's way back, taken while it is still in its navigation host. */
    private val navController = if (variant == 4) NavHostFragment.findNavController(fragment) else null

    override fun run() {
        if (variant == 9) {
            activity?.let { ViewModelProvider(it)[SharedViewModel::class.java].fetchNotificationCount() }
        } else if (variant == 4) {
            navController?.popBackStack()
        }
    }
}
