package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import app.dashboard.model.LearnFeedModel
import com.lanletra.jobs.R

/** The learn widget: its videos in a row; a tapped video goes to the adapter's listener. */
class SeekhoWidgetViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind(model: BaseModel) {
        val feed = model as? LearnFeedModel ?: return
        views.setText(views.title, itemView.context.getString(R.string.home_learn_title))
        views.setUpList(horizontal = true)
        views.list?.adapter = HomeRowAdapter(feed.list, { it.headerTxt }) { item, position ->
            adapter.seekhoWidgetClicked?.invoke(item, position)
        }
    }
}
