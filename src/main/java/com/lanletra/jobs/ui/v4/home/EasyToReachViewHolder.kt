/*
 * Binds the home row of jobs easy to reach: the section's header, a count of its jobs and one row
 * per transport mode. A tap passes the mode to HomeDashboardAdapter's easyToReachClicked and does
 * nothing while that is null.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import app.dashboard.model.EasyToReachJobModel
import app.models.TransportMode
import com.lanletra.jobs.R

/** Jobs easy to reach: by metro, by bus or by both; a way opens the nearby jobs reached so. */
class EasyToReachViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind(model: BaseModel) {
        val section = model as? EasyToReachJobModel ?: return
        val context = itemView.context
        views.setText(views.title, section.list.header)
        // A null job list counts as 0.
        views.setText(views.text, context.getString(R.string.home_easy_to_reach_count, section.list.jobs?.size ?: 0))
        views.setUpList(horizontal = true)
        val labels = mapOf(
            TransportMode.BY_METRO to context.getString(R.string.home_by_metro),
            TransportMode.BY_BUS to context.getString(R.string.home_by_bus),
            TransportMode.BY_BOTH to context.getString(R.string.home_by_both)
        )
        // Every TransportMode value gets a row, in declaration order; the click's second argument
        // is ignored.
        views.list?.adapter = HomeRowAdapter(TransportMode.values().toList(), { labels[it] }) { mode, _ ->
            adapter.easyToReachClicked?.invoke(mode)
        }
    }
}
