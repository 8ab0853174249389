package app.learn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.bindings.FeedVideoItemBinding
import app.config.ImpressionTracker
import app.eventlog.CityClickListener
import app.media.ImageLoadType
import app.models.UserAction
import androidx.paging.PagingDataAdapter
import app.util2.formatCount
import app.util2.loadImage
import app.views.ViewExtensions
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.network.responsebody.LearnTabItem
import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Binds video items; list diffs use LearnFeedItemDiff.
 */
class LearnFeedAdapter(val activity: FragmentActivity, val lifecycle: Lifecycle) :
    PagingDataAdapter<LearnFeedItem, RecyclerView.ViewHolder>(LearnFeedItemDiff) {

    var source: String = "learn-tab"

    /** Plays the video at the given position. */
    var onPlayClick: ((Int) -> Unit)? = null

    /** Asks for more of the feed once its last item is shown. */
    var onLoadMore: (() -> Unit)? = null

    /** Takes each new impression (a SeekhoImpressionBody) of an item. */
    var onSaveClick: ((Any?) -> Unit)? = null
    val impressionListener: ((Any?) -> Unit)? get() = onSaveClick

    /** Takes a like, save or share tap on an item. */
    var onLike: ((UserAction, LearnFeedItem) -> Any)? = null

    /** Opens an item, with its position. */
    var onContentClick: ((LearnFeedItem, Int) -> Unit)? = null

    /** The filter tags shown above the feed. */
    val items = ArrayList<LearnTabItem>()
    val pinnedItems = ArrayList<LearnFeedItem>()

    /** The position whose video plays, and the last one seen when none was fully visible. */
    var currentPosition = -1
    var lastVisible = -1

    val impressionTracker = ImpressionTracker(activity)
    /** The position each item view was last bound at, for the impressions of visible views. */
    val viewPositions = WeakHashMap<View, Int>()
    val impressionsSent = ArrayList<SeekhoImpressionBody>()
    val playerHelper = PlayerLifecycleHelper(lifecycle)

    /** The rows whose arrow was tapped; the feed scrolls past them. */
    val arrowClickFlow = MutableSharedFlow<RecyclerView.ViewHolder>()

    /** The items loaded so far. */
    val dataHolder get() = snapshot()

    /** The item at [position], without asking the pager for more. */
    fun getItemAt(position: Int): LearnFeedItem? = if (position in 0 until itemCount) peek(position) else null

    /** Sets the like or save flag of the items [ids] to [flags], as another screen changed them. */
    fun updateFlags(ids: List<Int>, action: UserAction, flags: BooleanArray) {
        dataHolder.items.forEachIndexed { position, item ->
            val index = ids.lastIndexOf(item.contentId ?: return@forEachIndexed)
            if (index < 0 || index >= flags.size) return@forEachIndexed
            when (action) {
                UserAction.LIKED -> item.isLiked = flags[index]
                UserAction.BOOKMARK -> item.isSaved = flags[index]
                else -> return@forEachIndexed
            }
            notifyItemChanged(position)
        }
    }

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
        viewPositions[holder.itemView] = position
        impressionTracker.track(holder.itemView)
        if (position == itemCount - 1) onLoadMore?.invoke()
        // A null item leaves the holder as it was.
        val data = getItem(position) ?: return
        // The cast holds because onCreateViewHolder only creates FeedVideoViewHolder.
        val viewHolder = holder as VideoViewHolder
        val binding = viewHolder.binding
        binding.shareTv.text = "Share"
        binding.titleTV.text = data.headerTxt
        binding.thumbnailIV.loadImage(data.thumbnail, ImageLoadType.THUMBNAIL)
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
        binding.linearTags.apply {
            adapter = tagsAdapter
            setHasFixedSize(true)
            adapter = tagsAdapter
            // Up to five tags use a single row, more use a two-row grid
            layoutManager =
                if ((data.tags?.size ?: 0) <= 5) linearLayoutManager else gridLayoutManager
        }
        binding.likeTV.text = formatCount(data.likes)
        // A null flag counts as not bookmarked; likes below work the same way.
        if (data.isSaved == true) {
            binding.saveTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_iv_bookmark_green, 0, 0, 0)
        } else {
            binding.saveTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bookmark_learn, 0, 0, 0)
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
        ViewExtensions.setSafeOnClick(binding.shareTv, ActionLambda(data, viewHolder, feedAdapter, 3))
        ViewExtensions.setSafeOnClick(binding.saveTv, ActionLambda(data, viewHolder, feedAdapter, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            FeedVideoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        // Each holder keeps this adapter as its parentAdapter.
        return VideoViewHolder(this, itemBinding)
    }
}
