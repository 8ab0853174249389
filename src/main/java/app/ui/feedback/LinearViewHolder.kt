package app.ui.feedback

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.bindings.SimilarJobItemBinding

/**
 * The item view is binding.breakLine, not the binding root. The cast throws if breakLine is not a
 * LinearLayout.
 */
class LinearViewHolder(
    val adapter: SimilarJobsAdapter, val binding: SimilarJobItemBinding) :
    RecyclerView.ViewHolder(binding.breakLine as LinearLayout)
