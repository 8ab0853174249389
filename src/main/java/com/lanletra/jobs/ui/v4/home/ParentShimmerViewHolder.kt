package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A placeholder block while the dashboard loads; it binds nothing. */
class ParentShimmerViewHolder(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view)
