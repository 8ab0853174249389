/*
 * Binds one JobType into a MaterialCardView row with an image, a title and a "View N jobs" line,
 * and passes taps on the whole row to onJobTypeClick. The adapter sets that callback once, when it
 * creates the holder.
 */
package com.lanletra.jobs.ui.v4.home.viewholders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import utils.onClick
import extensions.loadDefaultImage
import com.google.android.material.card.MaterialCardView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.dashboard.JobType
import androidx.viewbinding.ViewBindings as ViewFinder

// Finds a view below this root, failing with the view's resource name when it is missing
private fun <T : View> View.findRequiredView(id: Int): T =
    ViewFinder.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class JobTypeViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    private val imageView: AppCompatImageView = view.findRequiredView(R.id.iv)
    private val titleText: AppCompatTextView = view.findRequiredView(R.id.tvCounts)
    private val subtitleText: AppCompatTextView = view.findRequiredView(R.id.tvType)

    init {
        view as MaterialCardView
    }

    // While this is null, taps on the row do nothing.
    var onJobTypeClick: ((jobType: JobType) -> Unit)? = null

    fun bind(type: JobType?) {
        if (type == null) return
        imageView.loadDefaultImage(type.image)
        subtitleText.text = type.title
        // titleText is the tvCounts view and shows the count line, while subtitleText is the
        // tvType view and shows the title.
        titleText.text = "View ${type.count} jobs"

        itemView.onClick {
            onJobTypeClick?.invoke(type)
        }
    }
}
