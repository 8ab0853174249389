/*
 * Binds one CityFilterArrayItem into a card row with its name, job count and distance text. Taps
 * on either the card or its image go to onViewCity with the city id as text, the row position and
 * the job count. The required views are looked up once when the holder is built.
 */
package com.lanletra.jobs.ui.v4.home.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import utils.onClick
import extensions.getFormattedString
import com.google.android.material.card.MaterialCardView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.CityFilterArrayItem
import androidx.viewbinding.ViewBindings as ViewFinder

// Finds a view below this root, failing with the view's resource name when it is missing
private fun <T : View> View.findRequiredView(id: Int): T =
    ViewFinder.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class CityViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    private val card: MaterialCardView = view.findRequiredView(R.id.card)
    private val distanceTV: TextView = view.findRequiredView(R.id.distanceTV)
    private val imageView: AppCompatImageView = view.findRequiredView(R.id.imageView1)
    private val tvCategoryName: AppCompatTextView = view.findRequiredView(R.id.tvCategoryName)
    private val tvJobCounts: AppCompatTextView = view.findRequiredView(R.id.tvJobCounts)

    init {
        view as ConstraintLayout
    }

    // The callback takes the id string, the adapter position and the job count, and the default
    // does nothing.
    var onViewCity: (String, Int, Int) -> Unit = { _, _, _ -> }

    @SuppressLint("SetTextI18n")
    fun bind(item: CityFilterArrayItem?) {
        if (item == null) return
        // Builds a line-wrapped form of the name, which is not shown
        var fixedText = ""
        item.name?.split(" ")?.forEachIndexed { index, word ->
            fixedText += word
            if ((index + 1) % 2 == 0) {
                fixedText += "\n"
            } else if (fixedText.isNotEmpty()) {
                fixedText += " "
            }
        }
        tvCategoryName.text = item.name
        tvJobCounts.text = view.context.getFormattedString(R.string.view_job_count_jobs, item.jobCount.toString())
        // The distance is compared as text: "0" shows the within_a_km string, and any other value,
        // such as "3", is put into kms_away_new.
        distanceTV.text = if (item.distance != "0") {
            view.context.getFormattedString(R.string.kms_away_new, item.distance)

        } else {
            view.context.getFormattedString(R.string.within_a_km)
        }

        imageView.onClick {
            // absoluteAdapterPosition is read when the tap happens, not at bind time, so it
            // follows later moves of the row. A null jobCount is sent as 0.
            onViewCity(item.id.toString(), absoluteAdapterPosition, item.jobCount ?: 0)
        }

        card.onClick {
            onViewCity(item.id.toString(), absoluteAdapterPosition, item.jobCount ?: 0)
        }
    }
}
