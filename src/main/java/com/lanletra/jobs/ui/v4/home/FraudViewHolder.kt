/*
 * Binds the LCS form row from an LCSModel. Fixed strings fill the title and buttons, Open goes to
 * the LCS form screen with source "home", and dismiss passes the choice to the home fragment.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import app.dashboard.model.LCSModel
import com.lanletra.jobs.R

/** The LCS form's card: it opens the form, which is offered until the user dismisses it. */
class FraudViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind(model: BaseModel) {
        // Any other model returns early and leaves the views as they were last bound.
        val lcs = model as? LCSModel ?: return
        val context = itemView.context
        views.setText(views.title, context.getString(R.string.home_lcs_title))
        // An empty or null url hides the text view.
        views.setText(views.text, lcs.url)
        views.action?.text = context.getString(R.string.home_row_open)
        // homeFragment is the adapter's task listener cast to HomeFragment, so a listener of
        // another type skips the navigation.
        views.action?.setOnClickListener { adapter.homeFragment?.findNavController()?.navigate(R.id.LCSFragment, bundleOf("source" to "home")) }
        views.dismiss?.text = context.getString(R.string.home_row_dismiss)
        views.dismiss?.setOnClickListener { adapter.homeFragment?.onLcsFormDismissed() }
    }
}
