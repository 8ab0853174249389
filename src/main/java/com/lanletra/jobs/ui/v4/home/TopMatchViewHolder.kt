/*
 * Binds the nearby-jobs row. It reuses the dashboard adapter's single localityJobsAdapter, gives
 * it a new list and tap handler, and stores this row's list view on the dashboard adapter as
 * rvLocality.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import app.dashboard.model.LocalityJobsModel

/** Jobs near the user: the nearby localities in a row; a locality opens the nearby job feed. */
class TopMatchViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind(model: BaseModel) {
        val section = model as? LocalityJobsModel ?: return
        views.setText(views.title, section.localityJobsData?.header)
        views.action?.visibility = View.GONE
        views.setUpList(horizontal = true)
        // Every locality tap calls onViewAllJobs(true); the three callback arguments are ignored.
        adapter.localityJobsAdapter.onViewLocality = { _, _, _ -> adapter.homeFragment?.onViewAllJobs(true) }
        adapter.localityJobsAdapter.submitList(section.localityJobsData?.items.orEmpty())
        views.list?.adapter = adapter.localityJobsAdapter
        adapter.rvLocality = views.list
    }
}
