/*
 * Binds the fixed fraud warning row; bind reads no model, as its title and message come only from
 * string resources.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R

/** Teaches never to pay for a job. */
class FraudEducationViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind() {
        val context = itemView.context
        views.setText(views.title, context.getString(R.string.fraud_interaction_title))
        views.setText(views.text, context.getString(R.string.fraud_interaction_message))
    }
}
