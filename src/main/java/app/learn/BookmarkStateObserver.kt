/*
 * One callback type serves four observers, and the branch number given at construction picks how
 * the untyped value is read. Branch 0 treats it as a network state and only notifies the fragment,
 * and branch 1 submits a list of feed items to the content adapter. Branch 2 reads an empty flag
 * that switches between the empty layout, the list and the refresh spinner. Any other branch reads
 * a network result and, on success, fetches the feed again from the start. Each branch casts its
 * value unchecked, so an observer must pass the type its branch expects.
 */
package app.learn

import androidx.lifecycle.lifecycleScope
import app.models.UserAction
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.ui.learn.BookmarkLearnContentFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class BookmarkStateObserver(
    val fragment: BookmarkLearnContentFragment,
    val branch : Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1 : Any?): Unit {
        when (branch){
            0 -> {
                val network_state = p1 as String?
                fragment.onNetworkStateChanged()

            }

            1 -> {
                val state = p1 as List<LearnFeedItem>?
                // The page goes to the saved list in lifecycleScope and stops when that scope
                // ends.
                fragment.lifecycleScope.launch { fragment.contentAdapter.submitList(state) }
            }

            // The flag has three cases. True shows the empty layout and hides the list, false
            // shows the list and hides the empty layout, and null keeps the pull-to-refresh
            // spinner running. In the first two cases the spinner stops and the shimmer
            // placeholder is hidden.
            2-> {
                val isEmpty = p1 as Boolean?

                if(isEmpty == true){
                    fragment.binding!!.root.isRefreshing = false
                    fragment.binding!!.emptyStateLayout.showView()
                    fragment.binding!!.rvBookmarks.hideView()
                    fragment.binding!!.shimmerLayout.hideView()
                    fragment.binding!!.shimmerParent.hideView()
                    fragment.binding!!.shimmerLayout.stopShimmer()
                }else if(isEmpty == false){
                    fragment.binding!!.root.isRefreshing = false
                    fragment.binding!!.emptyStateLayout.hideView()
                    fragment.binding!!.rvBookmarks.showView()
                    fragment.binding!!.shimmerLayout.hideView()
                    fragment.binding!!.shimmerParent.hideView()
                    fragment.binding!!.shimmerLayout.stopShimmer()
                }else{
                    fragment.binding!!.root.isRefreshing = true
                }

            }

            else -> {
            // Only an ApiSuccessState triggers a fetch here; the other result types pass through
            // without changing the view.
            val networkStateFeedDTO = p1 as NetworkResult2<*>?
            if (networkStateFeedDTO is ApiSuccessState<*>) {

                // In the bookmark feed the shimmer placeholder replaces both the list and the
                // empty layout while the reset bookmark fetch runs. Any other feed type fetches
                // from the start without the bookmark flag.
                if(fragment.feedType == UserAction.BOOKMARK){
                fragment.binding!!.shimmerParent.showView()
                fragment.binding!!.shimmerLayout.showView()
                fragment.binding!!.shimmerLayout.startShimmer()
                fragment.binding!!.emptyStateLayout.hideView()
                fragment.binding!!.rvBookmarks.hideView()
                fragment.viewModel().fetchLearnFeed(LearnFeedRequestBody(reset = true, bookmark = true))

                }else{
                    fragment.viewModel().fetchLearnFeed(LearnFeedRequestBody(reset = true))
                }


            } else if (networkStateFeedDTO is ApiErrorState) {


            } else if (networkStateFeedDTO is ApiLoadingState) {


            }
            Unit
        }
        }
        return Unit
    }
}
