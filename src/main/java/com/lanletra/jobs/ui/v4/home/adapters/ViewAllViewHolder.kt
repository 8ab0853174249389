/*
 * Holder for the view-all card in JobUiModelAdapter. Its init checks that the inflated layout
 * contains every expected child and keeps the card root, the chipViewAll button and the tvMessage
 * text in a CardButtonBinding. Construction fails at once when a child is absent. bind fills the
 * label from the model's count and wires both the chip and the card's root view to the adapter's
 * viewAllClick.
 */
package com.lanletra.jobs.ui.v4.home.adapters

import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bindings.CardButtonBinding
import com.google.android.material.card.MaterialCardView
import com.lanletra.jobs.R
import extensions.setOnSafeClick
import extensions.toSpanned

class ViewAllViewHolder(private val adapter: JobUiModelAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    /**
     * Assigned once in init; construction throws rather than leaving it unset.
     */
    private val binding: CardButtonBinding

    init {
        // Every child of the layout is required; the first missing one is reported by its id
        var id = R.id.break_line
        binding = run {
            // Each return@run null leaves the run block with null, and the elvis operator after
            // the block turns that into the exception.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run null
            id = R.id.chipViewAll
            val chipViewAll = ViewBindings.findChildViewById<Button>(view, id) ?: return@run null
            id = R.id.companyLocation
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.companyName
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.include_job_demand
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.include_new_job_tag
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.include_opening
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.ivArrow
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run null
            id = R.id.ivTopArrow
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run null
            id = R.id.ivTopMatch
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run null
            // Casts the root itself, so a root that is not a MaterialCardView fails with
            // ClassCastException instead of the missing-view message.
            val card = view as MaterialCardView
            id = R.id.jobTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.llTag
            ViewBindings.findChildViewById<HorizontalScrollView>(view, id) ?: return@run null
            id = R.id.salary
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.space2
            ViewBindings.findChildViewById<Space>(view, id) ?: return@run null
            id = R.id.spaceCenter
            ViewBindings.findChildViewById<Space>(view, id) ?: return@run null
            id = R.id.titleLayout
            ViewBindings.findChildViewById<Space>(view, id) ?: return@run null
            id = R.id.tvExp
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.tvLocation
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.tvMessage
            val tvMessage =
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.tvSalary
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.tvVerified
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            // Only these three views are kept; the other lookups serve only to validate the
            // layout.
            CardButtonBinding(card, chipViewAll, tvMessage)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    fun bind(viewAllModel: JobUiModel.ViewAllModel) {
        // The count fills the format argument of the string resource, and toSpanned converts the
        // result to a Spanned before it is displayed.
        binding.label.text = itemView.context.getString(
            R.string.we_have_d_more_njob_options_for_you,
            viewAllModel.count
        ).toSpanned()
        // Both click targets read adapter.viewAllClick at click time, so a callback assigned after
        // binding still takes effect.
        binding.chipViewAll.setOnSafeClick { adapter.viewAllClick() }
        binding.card.rootView.setOnSafeClick { adapter.viewAllClick() }
    }
}
