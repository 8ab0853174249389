/*
 * Wraps a bare Space row, and construction fails if the root is any other view.
 */
package com.lanletra.jobs.ui.v4.home.viewholders

import android.view.View
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView

class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    init {
        view as Space
    }
}
