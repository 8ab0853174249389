package app.learn

import androidx.paging.PagingData
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.ui.learn.LearnFragment

/** Shows [pagingData] in the learn feed; its load states then reach the fragment's load-state job. */
@Suppress("UNCHECKED_CAST")
suspend fun collectLoadState(pagingData: PagingData<*>, fragment: LearnFragment) {
    fragment.adapter?.submitData(pagingData as PagingData<LearnFeedItem>)
}
