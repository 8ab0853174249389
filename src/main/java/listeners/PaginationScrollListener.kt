package listeners

import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A paged list's scroll ([kind] 3 is the top-match page). Paging loads the next page by itself as
 * rows are read; when the user scrolls on at the end of the list, the pages whose loading failed
 * are asked for again.
 */
class PaginationScrollListener(
    val kind: Int,
    private val layoutManager: LinearLayoutManager,
    val fragment: Fragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val adapter = recyclerView.adapter as? PagingDataAdapter<*, *> ?: return
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
            adapter.retry()
        }
    }
}
