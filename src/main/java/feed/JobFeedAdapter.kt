package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.talrara.ItemCallbacks
import app.talrara.ListItem
import com.lanletra.jobs.R
import java.util.WeakHashMap

/**
 * The search results' list: the pages of jobs that the search brings, a row a job. A tap on a row
 * goes to [listener]; the load states go to [fetchState], and once a search has loaded, [onEmpty]
 * (no job found) or [onRefresh] (jobs to show) is told.
 */
class JobFeedAdapter(host: FragmentActivity) : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiff) {

    var listener: ItemCallbacks? = null
    var onItemClick: ((Any?) -> Unit)? = null
    var onEmpty: ((Any?) -> Unit)? = null
    var onRefresh: ((Any?) -> Unit)? = null
    var onFeedbackSubmit: ((Any?) -> Unit)? = null
    var impressionTracker: ((Any?) -> Unit)? = null
    var promotedTrigger: ((Any?) -> Unit)? = null
    var demandedTrigger: ((Any?) -> Unit)? = null
    var newJobTrigger: ((Any?) -> Unit)? = null
    var verifiedTrigger: ((Any?) -> Unit)? = null
    var onJobClick: Any? = null
    var fetchState: ((Any?) -> Unit)? = null
    var playCount: (() -> Any?)? = null
    var rebindPending: (() -> Any?)? = null
    var jobActionHandler: ((Any?) -> Unit)? = null
    var onValueChanged: ((Any?) -> Unit)? = null

    /** The jobs whose impression was counted, and the last position bound in each row view. */
    val trackedItems = ArrayList<ListItem>()
    val holderPositions = WeakHashMap<View, Int>()

    /** The job audio player's state; [PlaybackHelper.listener] hears it. */
    val playbackHelper = PlaybackHelper(host)

    /** The rows now in the list, as the pages have brought them. */
    val differ = Differ(this)

    init {
        addLoadStateListener { states -> onLoadStates(states) }
    }

    /** Redraws the rows from [first] to [last], the visible ones once the list has settled. */
    fun refreshRange(first: Int, last: Int) {
        if (first >= 0 && last >= first) notifyItemRangeChanged(first, last - first + 1)
    }

    private fun onLoadStates(states: CombinedLoadStates) {
        fetchState?.invoke(states)
        if (states.refresh is LoadState.NotLoading && states.append.endOfPaginationReached && itemCount == 0) {
            onEmpty?.invoke(null)
        } else if (states.refresh is LoadState.NotLoading && itemCount > 0) {
            onRefresh?.invoke(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        JobRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_job_feed, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val job = item.job
        holderPositions[holder.itemView] = position
        holder as JobRowHolder
        // The rows of this build's list are the jobs; the search's header and filter rows take no room.
        holder.itemView.visibility = if (job == null) View.GONE else View.VISIBLE
        holder.itemView.layoutParams.height = if (job == null) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        holder.title.text = job?.jobTitle
        holder.company.text = job?.company?.name
        holder.location.text = job?.locality
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.onJobClick(getItem(at)?.job, at)
        }
        if (job != null && trackedItems.none { it.job?.id == job.id }) {
            trackedItems.add(item)
            impressionTracker?.invoke(item)
        }
    }

    class JobRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.jobTitle)
        val company: TextView = view.findViewById(R.id.companyName)
        val location: TextView = view.findViewById(R.id.jobLocation)
    }

    /** The adapter's rows as a list, read the way an AsyncListDiffer's are. */
    class Differ(private val adapter: JobFeedAdapter) {
        val currentList: List<ListItem> get() = adapter.snapshot().items
    }

    /** Holds who hears the job audio player; the screen lets go of it when it goes. */
    class PlaybackHelper(val host: FragmentActivity) {
        var listener: Any? = null
    }

    private object ItemDiff : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
            oldItem.type == newItem.type && oldItem.job?.id == newItem.job?.id
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
    }
}
