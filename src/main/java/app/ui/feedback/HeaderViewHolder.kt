package app.ui.feedback

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ResponseCardBinding as JobDetailsBinding
import app.util2.dpToPixels

class HeaderViewHolder(val adapter: ResponsesAdapter, val binding: JobDetailsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Computed once when the holder is created, from the container context, and kept as a Float.
     */
    val paddingPx = dpToPixels(20f, binding.container.context).toFloat()

    /** The id of the option last tapped on this row (ResponsesClickHandler kind 1). */
    var selectedId: Int? = null
}
