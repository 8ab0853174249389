package app.learn

import androidx.recyclerview.widget.RecyclerView
import app.widgets.ChipBinding

/**
 * Wraps a ChipBinding root and keeps its parent adapter.
 */
class ChipViewHolder(
    val parentAdapter: LearnTabsAdapter,
    val binding: ChipBinding
) : RecyclerView.ViewHolder(binding.root) {
}
