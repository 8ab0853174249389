/*
 * Binds the fraud question row: fixed strings fill the title and both buttons, and each button
 * sends its yes or no answer to the home fragment, along with the row's position.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import com.lanletra.jobs.R

/** Asks whether an employer asked the user for money; the answer goes to the home screen. */
class FraudInteractionViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val views = HomeRowViews(view)

    fun bind(model: BaseModel) {
        val context = itemView.context
        views.setText(views.title, context.getString(R.string.home_fraud_question))
        // A null value makes setText hide the text view, so this row shows only the question.
        views.setText(views.text, null)
        views.action?.text = context.getString(R.string.home_fraud_yes)
        // The position is read when the button is tapped, not when the row is bound, so it follows
        // later moves in the list. If the task listener is not a HomeFragment, the tap does
        // nothing.
        views.action?.setOnClickListener { adapter.homeFragment?.onSafeHaiInteraction(absoluteAdapterPosition, true) }
        views.dismiss?.text = context.getString(R.string.home_fraud_no)
        views.dismiss?.setOnClickListener { adapter.homeFragment?.onSafeHaiInteraction(absoluteAdapterPosition, false) }
    }
}
