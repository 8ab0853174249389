package app.learn

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ChipGroupBinding

/**
 * Holder for ChipGroupBinding rows, tied to its LearnFeedAdapter.
 */
class FeedItemViewHolder(val parentAdapter: LearnFeedAdapter,val binding: ChipGroupBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE_ITEM = 0
    }

}
