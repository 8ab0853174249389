// Stands in for androidx.paging:paging-runtime's PagingDataAdapter (paging-runtime is not served; paging-common is).
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.CoroutineContext

/**
 * A RecyclerView adapter over a stream of [PagingData]. paging-common's [PagingDataPresenter] holds
 * the pages and talks to the Pager; this class turns its page events into RecyclerView
 * notifications. Reading an item with [getItem] tells the Pager where the list is being read, and
 * the Pager loads the next page once that is within the config's prefetch distance of the end.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    private val diffCallback: DiffUtil.ItemCallback<T>,
    mainDispatcher: CoroutineContext = Dispatchers.Main,
) : RecyclerView.Adapter<VH>() {

    private val presenter = object : PagingDataPresenter<T>(mainDispatcher) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            when (event) {
                is PagingDataEvent.Refresh -> dispatchRefresh(event.previousList, event.newList)
                is PagingDataEvent.Prepend -> dispatchRegion(
                    0, event.oldPlaceholdersBefore, event.newPlaceholdersBefore + event.inserted.size
                )
                is PagingDataEvent.Append -> dispatchRegion(
                    event.startIndex, event.oldPlaceholdersAfter, event.inserted.size + event.newPlaceholdersAfter
                )
                is PagingDataEvent.DropPrepend -> dispatchRegion(
                    0, event.oldPlaceholdersBefore + event.dropCount, event.newPlaceholdersBefore
                )
                is PagingDataEvent.DropAppend -> dispatchRegion(
                    event.startIndex, event.dropCount + event.oldPlaceholdersAfter, event.newPlaceholdersAfter
                )
            }
        }
    }

    /** Load states of the current generation; the initial null (nothing submitted yet) is skipped. */
    val loadStateFlow: Flow<CombinedLoadStates> = presenter.loadStateFlow.filterNotNull()

    /**
     * Shows [pagingData] and keeps following it: suspends for as long as that generation is
     * current, and returns once a later call replaces it.
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        presenter.collectFrom(pagingData)
    }

    /** The item at [position], or null for a placeholder; also marks the position as read. */
    protected fun getItem(position: Int): T? = presenter[position]

    /** The item at [index] without marking it as read, so no page is loaded for it. */
    fun peek(index: Int): T? = presenter.peek(index)

    /** Loads again the pages whose loading failed. */
    fun retry() = presenter.retry()

    /** The items presented now, with placeholder counts. */
    fun snapshot(): ItemSnapshotList<T> = presenter.snapshot()

    override fun getItemCount(): Int = presenter.size

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        presenter.addLoadStateListener(listener)
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        presenter.removeLoadStateListener(listener)
    }

    /**
     * A whole new list: the loaded items are diffed with [diffCallback], then the placeholder runs
     * at either end are grown or shrunk to their new counts.
     */
    private fun dispatchRefresh(old: PlaceholderPaddedList<T>, new: PlaceholderPaddedList<T>) {
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.dataCount
            override fun getNewListSize() = new.dataCount
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areItemsTheSame(old.getItem(oldItemPosition), new.getItem(newItemPosition))
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areContentsTheSame(old.getItem(oldItemPosition), new.getItem(newItemPosition))
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.getChangePayload(old.getItem(oldItemPosition), new.getItem(newItemPosition))
        })
        val offset = old.placeholdersBefore
        diff.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset, count, payload)
        })
        dispatchRegion(offset + new.dataCount, old.placeholdersAfter, new.placeholdersAfter)
        dispatchRegion(0, old.placeholdersBefore, new.placeholdersBefore)
    }

    /** The run of [oldCount] rows at [start] now holds [newCount] rows. */
    private fun dispatchRegion(start: Int, oldCount: Int, newCount: Int) {
        val kept = minOf(oldCount, newCount)
        if (kept > 0) notifyItemRangeChanged(start, kept)
        if (newCount > oldCount) notifyItemRangeInserted(start + kept, newCount - oldCount)
        if (oldCount > newCount) notifyItemRangeRemoved(start + kept, oldCount - newCount)
    }
}
