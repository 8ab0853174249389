package runnables

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.profile.AddPhotoTooltipDialog
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.viewModel.SharedViewModel

/**
 * Runs after a screen has gone: 9 is the notifications screen, after which the bell's count is
 * fetched again, as reading notifications lowers it. 4 is the similar-jobs page that found no jobs:
 * it goes back. 10 is the add photo tooltip, posted once its view is laid out: its frame is placed
 * just below the view it points at.
 */
class RedirectRunnable(fragment: Fragment, private val variant: Int) : Runnable {
    /** Taken when the screen goes, as the fragment is detached by the time this runs. */
    private val activity = fragment.activity
    private val tooltip = fragment as? AddPhotoTooltipDialog

    /** The similar-jobs page's way back, taken while it is still in its navigation host. */
    private val navController = if (variant == 4) NavHostFragment.findNavController(fragment) else null

    override fun run() {
        if (variant == 9) {
            activity?.let { ViewModelProvider(it)[SharedViewModel::class.java].fetchNotificationCount() }
        } else if (variant == 4) {
            navController?.popBackStack()
        }
        if (variant == 10) {
            val anchor = tooltip?.anchorView ?: return
            val frame = tooltip.view?.findViewById<View>(R.id.frameLayout) ?: return
            val anchorAt = IntArray(2).also { anchor.getLocationOnScreen(it) }
            val parentAt = IntArray(2).also { (frame.parent as View).getLocationOnScreen(it) }
            frame.x = (anchorAt[0] - parentAt[0]).toFloat()
            frame.y = (anchorAt[1] - parentAt[1] + anchor.height).toFloat()
        }
    }
}
