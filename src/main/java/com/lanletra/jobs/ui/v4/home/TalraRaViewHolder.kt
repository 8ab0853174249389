/*
 * Binds a job carousel row. It sets the title and a horizontal list that shares the adapter's job
 * view pool, passes the shown jobs to jobByImpression, and sends every tap to the home fragment's
 * job feed.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import app.dashboard.model.TalraRaModel
import com.lanletra.jobs.R

/** A carousel of jobs from the job feed; a job or "view all" opens the feed. */
class TalraRaViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind(model: BaseModel) {
        val feed = model as? TalraRaModel ?: return
        views.setText(views.title, feed.title)
        views.setUpList(horizontal = true, pool = adapter.applyJobPool)
        // A tapped job calls onViewAllJobs(true), while the "view all" button below calls it with
        // false.
        views.list?.adapter = HomeRowAdapter(feed.list, { it.jobTitle }) { _, _ ->
            adapter.homeFragment?.onViewAllJobs(true)
        }
        // This runs on each bind, so a rebind of the row reports the same list again.
        adapter.jobByImpression?.invoke(feed.list)
        views.action?.text = itemView.context.getString(R.string.home_view_all)
        views.action?.setOnClickListener { adapter.homeFragment?.onViewAllJobs(false) }
    }
}
