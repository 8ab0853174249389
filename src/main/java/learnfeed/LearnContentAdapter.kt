package learnfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.learn.LearnFeedItemDiff
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.databinding.ItemLearnContentBinding

/**
 * The saved learn items, each with its title and its like and save buttons. A tap on either flips
 * the item's flag and tells the listener the item's id and its new flags.
 */
class LearnContentAdapter : ListAdapter<LearnFeedItem, LearnContentAdapter.ContentViewHolder>(LearnFeedItemDiff) {

    /** An item's id with its flags after a tap. */
    data class ContentState(val id: Int, val bookmarked: Boolean, val liked: Boolean)

    var onBookmarkClick: ((ContentState) -> Unit)? = null
    var onLikeClick: ((ContentState) -> Unit)? = null

    class ContentViewHolder(val binding: ItemLearnContentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContentViewHolder(ItemLearnContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.contentTitle.text = item.headerTxt
        binding.saveButton.setText(if (item.isSaved == true) R.string.learn_unsave else R.string.learn_save)
        binding.likeButton.setText(if (item.isLiked == true) R.string.learn_liked else R.string.learn_like)
        binding.saveButton.setOnClickListener {
            item.isSaved = item.isSaved != true
            notifyItemChanged(holder.bindingAdapterPosition)
            item.contentId?.let { onBookmarkClick?.invoke(state(it, item)) }
        }
        binding.likeButton.setOnClickListener {
            item.isLiked = item.isLiked != true
            notifyItemChanged(holder.bindingAdapterPosition)
            item.contentId?.let { onLikeClick?.invoke(state(it, item)) }
        }
    }

    private fun state(id: Int, item: LearnFeedItem) = ContentState(id, item.isSaved == true, item.isLiked == true)
}
