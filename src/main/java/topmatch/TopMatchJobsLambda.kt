package topmatch

import androidx.paging.PagingData
import com.lanletra.jobs.data.network.body.JobFilterQuery
import com.lanletra.jobs.ui.talrara.topmatch.TopMatchJobsViewModel
import functions.BaseLambda
import kotlin.jvm.functions.Function1

/**
 * The top-match view model's two transforms; type picks one. Type 1 turns a job filter query into
 * the live paged list of its jobs; type 0 passes each page of that list on and marks the view model
 * initialized.
 */
class TopMatchJobsLambda(val viewModel: TopMatchJobsViewModel, val type: Int) : BaseLambda(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (type) {
            1 -> viewModel.jobRepository.getJobPagedList(p1 as JobFilterQuery).pagedList
            else -> {
                val page = p1 as PagingData<*>
                viewModel.initialized = true
                page
            }
        }
    }
}
