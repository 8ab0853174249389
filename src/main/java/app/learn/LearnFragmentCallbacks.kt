/*
 * Serves LearnFragment both as a fragment result listener and as a swipe-to-refresh listener, with
 * kind choosing what a fragment result does. A result may reapply the filter for the selected tab,
 * push bookmark or like flags into the adapter, copy watch-time arrays from the shared view model
 * onto feed items, or scroll the feed to the top. A refresh reloads the feed without the cache,
 * but only while a refresh allowance stored in AppPreferences stays above zero, and each refresh
 * spends one from it.
 */
package app.learn

import android.os.Bundle
import androidx.core.content.edit
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.ui.learn.LearnFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshCallback
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.models.UserAction
import app.util.EventParams
import app.util.logEvent
import app.util2.hideView
import app.util2.showView
import kotlinx.coroutines.launch

/**
 * Each instance handles one kind and ignores the result key, so every kind needs its own
 * registered instance.
 */
class LearnFragmentCallbacks(private val fragment: LearnFragment, private val kind: Int) : FragmentResultListener,
    RefreshCallback {

    override fun onFragmentResult(s: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                // With no selected tab, tag 0 is passed to applyFilter.
                val tagId = fragment.sharedViewModel.selectedTab?.tagId ?: 0
                fragment.applyFilter(tagId)
            }

            1 -> {
                // Bookmark toggles
                if (bundle.containsKey("content_array")) {
                    // The content id list and the flag array are passed together to updateFlags;
                    // if either is missing, nothing changes.
                    val idsArray = bundle.getIntegerArrayList("content_array")
                    val flagsArray = bundle.getBooleanArray("flags_array")
                    if (idsArray != null && flagsArray != null) {
                        fragment.adapter?.updateFlags(idsArray, UserAction.BOOKMARK, flagsArray)
                    }
                }
            }

            2 -> {
                if (bundle.containsKey("content_array")) {
                    val idsArray = bundle.getIntegerArrayList("content_array")
                    val flagsArray = bundle.getBooleanArray("flags_array")
                    if (idsArray != null && flagsArray != null) {
                        fragment.adapter?.updateFlags(idsArray, UserAction.LIKED, flagsArray)
                    }
                }
            }

            3 -> {
                // Returns early when no watch-time map is pending, so a result with no new data
                // does nothing.
                val watchTimeMap = fragment.sharedViewModel.watchTimeMap?: return

                fragment.adapter?.let { adapter ->
                    val items = adapter.dataHolder.items

                    // Only items whose contentId is a key in the map get a new watchTimeArray; the
                    // others keep theirs.
                    items.forEach { item ->
                        if(watchTimeMap.containsKey(item.contentId)) {
                            item.watchTimeArray = watchTimeMap[item.contentId]
                        }
                    }
                    // Any row may have changed, so the whole list is redrawn.
                    adapter.notifyDataSetChanged()
                }
                // Clearing the map marks it as consumed, so a later result will not apply the same
                // data again.
                fragment.sharedViewModel.watchTimeMap = null
            }

            else -> {
                // Scroll to top
                if (fragment.adapter?.itemCount ?: 0 > 3 && !fragment.binding.root.isRefreshing && fragment.binding.learnRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This runs only when the list holds more than three items, it is not refreshing
                    // and the list is idle.
                    fragment.binding.appBarLayout.setExpanded(true)
                    // The floating filter is hidden and the header shown to match the expanded app
                    // bar before the list jumps to row 0.
                    fragment.binding.floatingFilterLayout.hideView()
                    fragment.binding.floatingFilterLayout.elevation = 0f
                    fragment.binding.headerLayout.showView()
                    fragment.binding.learnRecyclerView.layoutManager?.scrollToPosition(0)
                    // The event is logged only when the scroll actually happened.
                    logEvent(
                        fragment,
                        AnalyticsEvent.SCROLL_TO_TOP,
                        EventParams.of("source" to "seekho")
                    )
                }

            }
        }


    }

    override fun onRefresh() {
        fragment.binding.appBarLayout.setExpanded(true)

        // The allowance defaults to 3, so with no stored value the first three refreshes load: the
        // values 3, 2 and 1 pass this check, and the value is 0 after the third refresh.
        if (AppPreferences.preferences.getInt("swipe_refresh_limit", 3) > 0) {
            fragment.learnViewModel.loadFeed(LearnFeedRequestBody(fragment.sharedViewModel.selectedTab?.tagId, fromCache = false))
        }

        // The spinner is stopped at once, whether or not a load was started.
        fragment.binding.root.setRefreshing(false)
        // The value is read again and lowered by one on every refresh, including refreshes that
        // did not load.
        val remaining = AppPreferences.preferences.getInt("swipe_refresh_limit", 3)
        val updatedCount = remaining - 1
        AppPreferences.preferences.edit {
            putInt("swipe_refresh_limit", updatedCount)
        }
    }

}
