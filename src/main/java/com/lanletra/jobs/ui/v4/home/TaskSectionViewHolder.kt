/*
 * Binds the greeting row: the title greets the user by name, and a vertical list shows the tasks
 * through one TaskSectionAdapter kept on the dashboard adapter. The action button toggles that
 * adapter between its collapsed and expanded counts, and its label follows the state.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import app.dashboard.model.TaskViewModel
import com.lanletra.jobs.R

/** The greeting and the user's tasks; the button shows all the tasks or only the first ones. */
class TaskSectionViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind(model: BaseModel) {
        val section = model as? TaskViewModel ?: return
        val context = itemView.context
        views.setText(views.title, context.getString(R.string.home_greeting, section.userName.orEmpty()))
        views.setText(views.text, section.description)
        views.setUpList(horizontal = false, pool = adapter.taskViewPool)
        // The adapter is created on the first bind and stored on the dashboard adapter. Later
        // binds reuse it, so they keep its expanded flag and the fragment it was first given.
        val tasksAdapter = adapter.taskSectionAdapter ?: TaskSectionAdapter(adapter.homeFragment).also {
            adapter.taskSectionAdapter = it
        }
        tasksAdapter.submitList(section.taskData.orEmpty())
        views.list?.adapter = tasksAdapter
        val action = views.action ?: return
        // The button is hidden when every task fits in the collapsed view, that is two tasks or
        // fewer.
        action.visibility = if (tasksAdapter.canExpand()) View.VISIBLE else View.GONE
        updateAction(tasksAdapter)
        action.setOnClickListener {
            tasksAdapter.setExpanded(!tasksAdapter.isExpanded())
            updateAction(tasksAdapter)
        }
    }

    private fun updateAction(tasksAdapter: TaskSectionAdapter) {
        views.action?.text = itemView.context.getString(
            if (tasksAdapter.isExpanded()) R.string.home_show_less else R.string.home_view_all
        )
    }
}
