package com.lanletra.jobs.ui.v4.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of labelled items inside a home section; a tapped item goes to [onClick] with its position. */
class HomeRowAdapter<T>(
    private val items: List<T>,
    private val label: (T) -> String?,
    private val onClick: (T, Int) -> Unit
) : RecyclerView.Adapter<HomeRowAdapter.LabelHolder>() {

    class LabelHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder =
        LabelHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        val item = items[position]
        holder.text.text = label(item)
        holder.itemView.setOnClickListener { onClick(item, holder.absoluteAdapterPosition) }
    }
}

/** The home fragment behind the list, which the rows report to. */
internal val HomeDashboardAdapter.homeFragment: HomeFragment?
    get() = taskListener as? HomeFragment

/** Opens the job feed for [category], as a category deep link does. */
internal fun HomeFragment.openCategory(category: com.lanletra.jobs.data.entities.JobCategory) {
    argumentsViewModel.setSearchTerm("")
    val action = app.talrara.ActionTalraRaFragmentSelf().apply {
        setSource(analytics.firstTouchPoint("HOME_CATEGORY"))
        setSearchkeyword("")
        setTalraRaType("BY_CATEGORY")
        argumentMap.put("jobCategoryId", category.id)
    }
    argumentsViewModel.getSrpArguments().setValue(action.arguments)
    (requireActivity() as com.lanletra.jobs.ui.dashboard.DashboardActivity).openTalraRa()
}
