/*
 * Routes callbacks from the reels screen by kind and casts the untyped argument to the type that
 * kind expects, so an argument of the wrong type throws at the cast. Kind 0 records an impression,
 * 1 selects a learn tab and leaves the screen, 2 stores a finish reason, 3 feeds paging data to
 * the adapter, and any other kind replaces the adapter's tab list.
 */
package app.learn

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.navigation.NavigationUtils
import androidx.paging.PagingData
import app.util.EventParams
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.network.responsebody.LearnTabItem
import com.lanletra.jobs.data.network.responsebody.TabsList
import com.lanletra.jobs.ui.learn.ReelsFragment
import kotlinx.coroutines.launch

class ReelsCallbackHandler(private val fragment: ReelsFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                val body = p1 as SeekhoImpressionBody
                val model = fragment.learnVM
                // The launch uses the view model's scope, not the fragment's, so the recording is
                // not tied to the fragment's lifecycle.
                model.viewModelScope.launch {
                    model.recordSeekhoImpression(body)
                }
            }

            1 -> {
                val learnTabItem = p1 as LearnTabItem
                fragment.sharedVM.setLearnTabItem(learnTabItem)
                val bundle = EventParams.bundleOf(
                    Pair(
                        "tag",
                        learnTabItem.tagId
                    )
                )
                // The tab's tag goes back as a fragment result on the activity's manager under the
                // refresh_learn_tab key, and it is set before navigating up.
                fragment.requireActivity().supportFragmentManager.setFragmentResult("refresh_learn_tab", bundle)
                NavigationUtils.navController(fragment).navigateUp()
            }

            2 -> {
                val gesture = p1 as String
                fragment.finishReason = gesture
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val item = p1 as PagingData<LearnFeedItem>?
                fragment.lifecycleScope.launch {
                    if (item != null) {
                        fragment.reelsAdapter
                            .submitData(item)
                    }
                }
            }

            else -> {
                // A null list leaves the adapter's current tab list in place.
                val tabsList = p1 as TabsList?
                if (tabsList != null) {
                    fragment.reelsAdapter.tabsList = tabsList
                }
            }
        }
    }
}
