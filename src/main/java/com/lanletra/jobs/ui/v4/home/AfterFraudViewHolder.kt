package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R

/** Thanks the user once the fraud question is answered. */
class AfterFraudViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    init {
        HomeRowViews(view).title?.text = view.context.getString(R.string.home_fraud_thanks)
    }
}
