package app.ui.feedback

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.bindings.SimilarJobItemBinding

/**
 * The item view is binding.itemLayout, the inflated row (the binding's root slot holds its
 * fakeRecruiterLayout). The cast throws if itemLayout is not a LinearLayout.
 */
class LinearViewHolder(
    val adapter: SimilarJobsAdapter, val binding: SimilarJobItemBinding) :
    RecyclerView.ViewHolder(binding.itemLayout as LinearLayout)
