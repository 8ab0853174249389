/*
 * Binds the job-types section. The header fills the title, the types list scrolls sideways and
 * shares the dashboard adapter's type pool, and the list view is kept as the dashboard's second
 * carousel.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import app.dashboard.model.JobForAllNeedJobModel
import com.lanletra.jobs.ui.v4.home.adapters.JobTypeAdapter

/** Jobs for every need: the job types in a row; a type opens the job feed. */
class HorizontalViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind(model: BaseModel) {
        val section = model as? JobForAllNeedJobModel ?: return
        views.setText(views.title, section.typeOfJobsData?.header)
        // This row never offers its action button.
        views.action?.visibility = View.GONE
        views.setUpList(horizontal = true, pool = adapter.typeOfJobPool)
        // One JobTypeAdapter is kept on the dashboard adapter and reused on every bind. Its click
        // listener is set only when it is created, and a tap on any type opens all jobs, whatever
        // the type.
        val typesAdapter = adapter.typeOfJobsAdapter ?: JobTypeAdapter().also {
            it.setOnJobTypeClickListener { adapter.homeFragment?.onViewAllJobs(true) }
            adapter.typeOfJobsAdapter = it
        }
        typesAdapter.submitList(section.typeOfJobsData?.items.orEmpty())
        views.list?.adapter = typesAdapter
        adapter.rvTypeOfJobs = views.list
    }
}
