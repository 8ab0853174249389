package com.lanletra.jobs.ui.v4.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A smaller placeholder block while a section loads; it binds nothing. */
class ViewEngine(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view)
