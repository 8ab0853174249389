/*
 * TaskSectionViewHolder fills this adapter through submitList. It keeps the full task list and an
 * expanded flag, getItemCount derives the visible count from both, and each bind wires a card's
 * buttons to the HomeFragment handler that the task's type picks.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.dashboard.Task

/**
 * The home screen's task cards. Collapsed, only the first [COLLAPSED_COUNT] show. A card's
 * action opens what its task asks for, and its second button dismisses it; each card shown is
 * reported as an impression.
 */
class TaskSectionAdapter(private val fragment: HomeFragment?) : RecyclerView.Adapter<TaskSectionAdapter.TaskHolder>() {

    class TaskHolder(view: View) : RecyclerView.ViewHolder(view) {
        val views = HomeRowViews(view)
    }

    private var tasks: List<Task> = emptyList()
    private var expanded = false

    fun submitList(list: List<Task>) {
        tasks = list
        // Replaces the whole list with no diffing, so every visible card binds again.
        notifyDataSetChanged()
    }

    fun isExpanded(): Boolean = expanded

    fun setExpanded(value: Boolean) {
        // Setting the same value returns early, so no needless rebind happens.
        if (expanded == value) return
        expanded = value
        notifyDataSetChanged()
    }

    fun canExpand(): Boolean = tasks.size > COLLAPSED_COUNT

    /**
     * With 5 tasks the collapsed count is minOf(5, 2) = 2 and the expanded count is 5. With 1 task
     * both counts are 1.
     */
    override fun getItemCount(): Int = if (expanded) tasks.size else minOf(tasks.size, COLLAPSED_COUNT)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder =
        TaskHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tamo, parent, false))

    override fun onBindViewHolder(holder: TaskHolder, position: Int) {
        val task = tasks[position]
        val views = holder.views
        views.setText(views.title, task.header ?: task.headerH1)
        views.setText(views.text, task.description)
        views.action?.text = task.cta ?: holder.itemView.context.getString(R.string.home_row_open)
        // With a null fragment the buttons do nothing on tap.
        views.action?.setOnClickListener { fragment?.let { openTask(it, task) } }
        views.dismiss?.text = holder.itemView.context.getString(R.string.home_row_dismiss)
        views.dismiss?.setOnClickListener { fragment?.onTaskDismissed(task) }
        // This runs on every bind, so a card that scrolls back into view, or a list refresh,
        // reports it again.
        fragment?.onTaskImpression(task)
    }

    /** The handler that the task's type names; a task of no known type is simply completed. */
    private fun openTask(fragment: HomeFragment, task: Task) {
        // taskType wins over type when both are set. The match ignores case, so "profile" reaches
        // onProfileTaskClicked, and a null type falls through to completion.
        when ((task.taskType ?: task.type)?.uppercase()) {
            "PROFILE" -> fragment.onProfileTaskClicked(task)
            "PROFILE_SECTION" -> fragment.onProfileSectionTaskClicked(task)
            "LANGUAGE" -> fragment.onLanguageTaskClicked(task)
            "SALARY" -> fragment.onSalaryTaskClicked(task)
            "AUDIO" -> fragment.onAudioTaskClicked(task)
            "JOB_OF_THE_DAY" -> fragment.onJobOfTheDayTaskClicked(task)
            "RECRUITER" -> fragment.onRecruiterTaskClicked(task)
            else -> fragment.onTaskCompleted(task)
        }
    }

    companion object {
        private const val COLLAPSED_COUNT = 2
    }
}
