package app.ui.feedback

import androidx.lifecycle.lifecycleScope
import com.lanletra.jobs.ui.applies.PostApplicationFragment
import com.lanletra.jobs.ui.viewModel.PostApplicationLoadCoroutine
import kotlinx.coroutines.launch

/**
 * The post-application page's sheet callbacks: kind 2, the fraud sheet has closed, and the similar
 * jobs load again (as the home feed refreshes after it); kind 3, the contacts sheet was cancelled,
 * and the page is submitted with contact sync allowed but no number.
 */
class PostApplicationCallback(private val fragment: PostApplicationFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> fragment.postApplicationViewModel.jobId?.let { jobId ->
                fragment.lifecycleScope.launch {
                    PostApplicationLoadCoroutine(fragment.postApplicationViewModel, jobId).run()
                }
            }
            else -> PostApplicationAction.submitPostApplicationWithDefaults(fragment, true, false)
        }
    }
}
