package app.learn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.z1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.bindings.FeedVideoItemBinding
import app.listeners.CityClickListener
import app.media.ImageLoadType
import app.models.UserAction
import app.paging.ContentAdapter
import app.util2.formatCount
import app.util2.loadImage
import app.views.ViewExtensions
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem

/**
 * Binds video items; list diffs use FilterSheetFragment.diffCallback.
 */
class LearnFeedAdapter :
    ContentAdapter<LearnFeedItem, RecyclerView.ViewHolder>(FilterSheetFragment.diffCallback) {

    var onActionListener: ((action: UserAction, data: LearnFeedItem) -> Unit)? = null
    var contentLoader: CityClickListener? = null

    /**
     * Only "VIDEO" has a view type. Any other type, or a null item, throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item?.contentType) {
            "VIDEO" -> 0
            else -> throw IllegalStateException("Illegal view")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item leaves the holder as it was.
        val data = getItem(position) ?: return
        // The cast holds because onCreateViewHolder only creates FeedVideoViewHolder.
        val viewHolder = holder as FeedVideoViewHolder
        val binding = viewHolder.binding
        binding.ShareTv.text = "Share"
        binding.titleTV.text = data.title
        binding.thumbnailIV.loadImage(data.thumbnailUrl, ImageLoadType.THUMBNAIL)
        // Both managers and a new TagsAdapter are built on every bind, and one manager is chosen
        // below.
        val gridLayoutManager: RecyclerView.LayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        val tagsAdapter = TagsAdapter()
        val linearLayoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        val tags = data.tags
        // With null tags the fresh adapter stays empty and the linear layout is used.
        if (tags != null) {
            tagsAdapter.items.clear()
            tagsAdapter.items.addAll(tags)
        }
        binding.tagsRV.apply {
            adapter = tagsAdapter
            setHasFixedSize(true)
            adapter = tagsAdapter
            // Up to five tags use a single row, more use a two-row grid
            layoutManager =
                if ((data.tags?.size ?: 0) <= 5) linearLayoutManager else gridLayoutManager
        }
        binding.likeTV.text = formatCount(data.likeCount)
        // A null flag counts as not bookmarked; likes below work the same way.
        if (data.isBookmarked == true) {
            binding.SaveTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_iv_bookmark_green, 0, 0, 0)
        } else {
            binding.SaveTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bookmark_learn, 0, 0, 0)
        }
        if (data.isLiked == true) {
            binding.likeTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_selected_new_icon, 0, 0, 0)
        } else {
            binding.likeTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_helpful, 0, 0, 0)
        }
        val feedAdapter = viewHolder.parentAdapter
        // Listeners are set again on each bind so they capture this position's data.
        ViewExtensions.setSafeOnClick(binding.parentVideoLayout, ActionLambda(feedAdapter, data, viewHolder))
        // Like taps use a 3000 ms debounce. Like and save use the same lambda type, told apart by
        // the last argument.
        ViewExtensions.setDebouncedOnClick(binding.likeTV, 3000, ActionLambda(data, viewHolder, feedAdapter, 1))
        ViewExtensions.setSafeOnClick(binding.ShareTv, z1_2(26, data, feedAdapter))
        ViewExtensions.setSafeOnClick(binding.SaveTv, ActionLambda(data, viewHolder, feedAdapter, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            FeedVideoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        // Each holder keeps this adapter as its parentAdapter.
        return FeedVideoViewHolder(this, itemBinding)
    }
}
