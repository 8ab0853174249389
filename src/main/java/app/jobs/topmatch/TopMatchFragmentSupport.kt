package app.jobs.topmatch

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lanletra.jobs.ui.talrara.topmatch.TopMatchJobsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] while the page's view lives; it is cancelled when the view is destroyed. */
fun TopMatchJobsFragment.launchWithLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch(block = block)

/** Hands each load state of the list to the page's load-state callback (TopMatchFragmentLambda kind 0). */
suspend fun TopMatchJobsFragment.collectTaskJobs() {
    adapter.loadStateFlow.collect { listener.invoke(it) }
}

/** A job was applied to from this page: its jobs are asked for again, so the list shows the new state. */
fun TopMatchJobsFragment.collectFlagUpdates(isApplied: Boolean) {
    if (isApplied) viewModel.jobsInput.value = filterQuery
}

/** The arguments of the task success page: the page's task. */
val TopMatchJobsFragment.navigationArgs: Bundle
    get() = bundle.apply { putParcelable("task", task) }
