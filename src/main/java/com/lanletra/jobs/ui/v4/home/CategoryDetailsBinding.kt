/*
 * Binds the home row of jobs to apply to as a horizontal carousel. Its job adapter is made once
 * and kept on HomeDashboardAdapter, so later binds reuse it and just submit a new list.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.ApplyJobModel
import app.dashboard.model.BaseModel
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.v4.home.adapters.JobUiModel
import com.lanletra.jobs.ui.v4.home.adapters.JobUiModelAdapter

/**
 * The jobs to apply to: a carousel of job cards, ending in a card to the rest of them when the
 * server counts more.
 */
class CategoryDetailsBinding(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind(model: BaseModel) {
        val section = model as? ApplyJobModel ?: return
        views.setText(views.title, if (section.showHeader == true) itemView.context.getString(R.string.home_apply_jobs_title) else null)
        views.setText(views.text, null)
        views.setUpList(horizontal = true, pool = adapter.applyJobPool)
        val jobsAdapter = adapter.applyJobAdapter ?: JobUiModelAdapter().also { adapter.applyJobAdapter = it }
        // Any job card opens the full list with true; the trailing card opens it with false.
        jobsAdapter.onJobClick = { adapter.homeFragment?.onViewAllJobs(true) }
        jobsAdapter.viewAllClick = { adapter.homeFragment?.onViewAllJobs(false) }
        val rows = ArrayList<JobUiModel>(section.list.map { JobUiModel.JobModel(it) })
        // For example, jobCount 25 with 10 listed jobs adds a card for 15 more; a null count is
        // taken as 0, so no card is added.
        val more = (section.jobCount ?: 0) - section.list.size
        if (more > 0) rows.add(JobUiModel.ViewAllModel(more))
        jobsAdapter.submitList(rows)
        views.list?.adapter = jobsAdapter
        adapter.rvApplyJob = views.list
    }
}
