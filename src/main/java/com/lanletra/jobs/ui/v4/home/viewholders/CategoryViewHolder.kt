/*
 * Binds one JobCategory into a card row with its name, a job count line and an image, and reports
 * taps on the card through onViewCategory. The views are looked up once when the holder is built.
 * Construction fails if any of them is missing or if the root is not a FrameLayout.
 */
package com.lanletra.jobs.ui.v4.home.viewholders

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import utils.onClick
import extensions.loadDefaultImage
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import androidx.viewbinding.ViewBindings as ViewFinder

// Finds a view below this root, failing with the view's resource name when it is missing
private fun <T : View> View.findRequiredView(id: Int): T =
    ViewFinder.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class CategoryViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    private val card: MaterialCardView = view.findRequiredView(R.id.card)
    private val ivCategory: ShapeableImageView = view.findRequiredView(R.id.ivCategory)
    private val tvCategoryName: AppCompatTextView = view.findRequiredView(R.id.tvCategoryName)
    private val tvJobCounts: AppCompatTextView = view.findRequiredView(R.id.tvJobCounts)

    // The root is cast only to check its type, so a different layout root throws
    // ClassCastException here.
    init {
        view as FrameLayout
    }

    var onViewCategory: (category: JobCategory) -> Unit = {}

    fun bind(category: JobCategory?) {
        if (category == null) return

        tvCategoryName.text = category.name
        tvJobCounts.text = "View ${category.jobCount} Jobs"

        ivCategory.loadDefaultImage(category.image)

        // The listener is set again on each bind, so a recycled row reports the category it now
        // shows.
        card.onClick { onViewCategory(category) }
    }
}
