package app.jobs.topmatch

import com.lanletra.jobs.ui.talrara.topmatch.TopMatchJobsFragment

/**
 * Posted by the top-match page once it is created (kind 0): asks its view model for the jobs of
 * the page's search, unless a page of them has already come.
 */
class TopMatchFragmentRunnable(val fragment: TopMatchJobsFragment, val kind: Int) : Runnable {
    override fun run() {
        if (!fragment.viewModel.initialized) {
            fragment.viewModel.jobsInput.value = fragment.filterQuery
        }
    }
}
