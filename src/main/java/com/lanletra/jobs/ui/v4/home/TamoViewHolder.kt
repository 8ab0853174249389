/*
 * Binds the TAMO card from its model and wires its two buttons to the home fragment: the action
 * calls onPeldeRaLearnMore and the dismiss button calls onTamoCompleted.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import app.dashboard.model.TamoModel
import com.lanletra.jobs.R

/** The TAMO card: the user takes the screening questions, or sets the card aside. */
class TamoViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind(model: BaseModel) {
        val tamo = model as? TamoModel ?: return
        val context = itemView.context
        // A null model title shows the string resource instead; the description is passed on as it
        // is.
        views.setText(views.title, tamo.title ?: context.getString(R.string.home_tamo_title))
        views.setText(views.text, tamo.description)
        views.action?.text = context.getString(R.string.home_row_open)
        views.action?.setOnClickListener { adapter.homeFragment?.onPeldeRaLearnMore() }
        views.dismiss?.text = context.getString(R.string.home_row_dismiss)
        views.dismiss?.setOnClickListener { adapter.homeFragment?.onTamoCompleted() }
    }
}
