/*
 * Binds the job-categories section. The title fills the header, and the categories list scrolls
 * sideways with no shared pool. Its list view becomes the dashboard's third carousel.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import app.dashboard.model.CategoryJobsModel
import com.lanletra.jobs.ui.v4.home.adapters.CategoryJobsAdapter

/** Jobs by category: the categories in a row; a category opens the job feed for it. */
class JobItemHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind(model: BaseModel) {
        val section = model as? CategoryJobsModel ?: return
        views.setText(views.title, section.categoryJobsData?.title)
        views.action?.visibility = View.GONE
        views.setUpList(horizontal = true)
        // A single CategoryJobsAdapter lives on the dashboard adapter and is created on the first
        // bind. It sends a tapped category to openCategory, which clears the search term and opens
        // the job feed filtered by that category's id.
        val categoriesAdapter = adapter.categoryJobsAdapter ?: CategoryJobsAdapter().also {
            it.onViewCategory = { category -> adapter.homeFragment?.openCategory(category) }
            adapter.categoryJobsAdapter = it
        }
        categoriesAdapter.submitList(section.categoryJobsData?.items.orEmpty())
        views.list?.adapter = categoriesAdapter
        // Kept so getThirdCarousel can return this list; each bind replaces it with the list of
        // the holder bound last.
        adapter.rvCategoryJob = views.list
    }
}
