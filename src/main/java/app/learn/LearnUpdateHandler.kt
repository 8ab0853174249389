/*
 * Reacts to four kinds of learn-screen updates, with the branch chosen by the constructor's type:
 * load states drive error toasts and the welcome header, impression bodies are recorded and
 * logged, a tab list rebuilds the filter grid and chips, and paging data restarts collectors.
 * Branches read and write the fragment's binding, adapters and tabsList, so they need its view to
 * exist.
 */
package app.learn

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody
import com.lanletra.jobs.data.network.responsebody.TabsList
import com.lanletra.jobs.ui.learn.LearnFragment
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.createBundle
import app.util.logEvent
import app.util.logEventWithDefaults
import app.util2.getErrorMessage
import app.util2.hideView
import app.util2.logAndShowToast
import app.util2.showView
import app.views.setDebouncedClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The type is fixed per instance, so one handler serves one branch; p1 is cast unchecked to that
 * branch's type, and a mismatched argument throws ClassCastException.
 */
class LearnUpdateHandler(val fragment: LearnFragment, val type: Int) :
    (Any?) -> Unit {

    private var loadStateJob: Job? = null
    private var arrowClickJob: Job? = null

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val loadState = p1 as CombinedLoadStates
                // While refresh is loading no toast is shown; otherwise, if both append and
                // refresh hold errors, only the append error's message appears.
                if (loadState.refresh !is LoadState.Loading) {
                    // Report the first error among prepend, append and refresh
                    val errorState = when {
                        loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                        loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                        loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                        else -> null
                    }

                    if (errorState != null) {
                        val errorMessage = errorState.error.getErrorMessage()
                        // The toast is skipped when the fragment has no context, for example after
                        // it is detached.
                        fragment.context?.logAndShowToast(errorMessage)
                    }
                }

                val itemCount = fragment.adapter?.itemCount
                val refresh = loadState.refresh
                val isLoading = refresh is LoadState.Loading && !refresh.endOfPaginationReached
                val hasError = refresh is LoadState.Error
                val isEmpty = refresh is LoadState.NotLoading && refresh.endOfPaginationReached
                val hasItems = refresh is LoadState.NotLoading && (itemCount ?: 0) > 0

                // Taken together, the checks pass only when refresh is NotLoading with
                // endOfPaginationReached false and the adapter holds at least one item; in every
                // other case the header views stay as they were.
                if (!isLoading && !hasError && !isEmpty && hasItems) {
                    fragment.binding!!.run {
                        emptyLayout.hideView()
                        AppPreferences.getName()

                        // For a non-null name, split always yields at least one element, so "A B"
                        // gives "A"; the fallback is reached only when the name is null.
                        val firstName = AppPreferences.getName()?.split(" ")?.firstOrNull()
                            ?: AppPreferences.getName()
                        val displayText =
                            fragment.resources.getString(R.string.namaste_user_name, firstName)
                        WelcomeHeader.text = displayText

                        WelcomeHeader.showView()
                        headerChoice.showView()
                        headerLayout.showView()
                        // A null lastVisiblePosition counts as 0; once it is past the first row,
                        // the elevated floating filter replaces the inline header.
                        if ((fragment.lastVisiblePosition ?: 0L).toInt() > 0) {
                            floatingFilterLayout.showView()
                            floatingFilterLayout.elevation = 4f
                            headerLayout.hideView()
                        } else {
                            floatingFilterLayout.hideView()
                            floatingFilterLayout.elevation = 0f
                            headerLayout.showView()
                        }
                    }
                }
            }
            1 -> {
                val body = p1 as SeekhoImpressionBody?
                val learnViewModel = fragment.learnViewModel
                // Recording runs in the view model's scope, so it continues if the fragment's
                // lifecycle ends first; a null body is passed through as is.
                learnViewModel.viewModelScope.launch {
                    learnViewModel.recordSeekhoImpression(body)
                }

                if (AppPreferences.isOtherCitySelected()) {
                    val bundle = Bundle().apply {
                        // With a null body, content_id and position become the text "null", and
                        // both flags default to false.
                        putString("content_id", body?.contentId.toString())
                        putString("position", body?.position.toString())
                        putBoolean("is_viewed", body?.isViewed ?: false)
                        putBoolean("is_tapped", body?.isTapped ?: false)
                        putString("session_id", body?.sessionId)
                        putString("city_id", AppPreferences.getCurrentCityId())
                        // Inside this branch other_city is always true.
                        putBoolean("other_city", AppPreferences.isOtherCitySelected())
                    }
                    fragment.logEventWithDefaults(AnalyticsEvent.SEEKHO_OTHER_CITY_IMPRESSION, bundle)
                }
            }
            2 -> {
                (p1 as TabsList?)?.let { item ->
                    val params = createBundle()
                    val items = arrayListOf<String>()

                    // The sorted list is written back into the received TabsList, so every later
                    // use of item.tabs, including the chips below, sees tabs in order.
                    item.tabs = item.tabs?.sortedBy { it.order }

                    item.tabs?.forEach { tab ->
                        items.add("${tab.label} (${tab.count})")
                        // The analytics params get one integer per tab label; tabs with a null
                        // count are omitted, and a repeated label keeps the last count.
                        tab.count?.let { count ->
                            params.putInt(tab.label, count.toInt())
                        }
                    }

                    fragment.binding!!.root.context?.let {
                        it.logEvent(
                            AnalyticsEvent.LEARN_FILTER_COUNT,
                            params,
                            logToServer = true
                        )
                    }

                    val tabs = item.tabs

                    // The main adapter's items are replaced only when tabs is non-null; a null
                    // list keeps the existing items.
                    tabs?.let { newItems ->
                        fragment.adapter?.items?.clear()
                        fragment.adapter?.items?.addAll(newItems)
                    }
                    fragment.tabsList = TabsList(item.tabs)

                    val staggeredLayoutManager =
                        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)

                    fragment.binding!!.rvLearnFilters.showView()

                    fragment.binding!!.let {
                        it.rvLearnFilters.setHasFixedSize(true)
                        it.rvLearnFilters.layoutManager = staggeredLayoutManager
                        it.rvLearnFilters.adapter = fragment.tabsAdapter
                        fragment.tabsAdapter.setTabs(item.tabs)
                        fragment.tabsAdapter.onTabClick = TabSelectionListener(fragment, 1)
                        // Clearing here lets a repeated tab list replace the chips built by an
                        // earlier call instead of adding to them.
                        it.chipGroup.removeAllViews()
                    }

                    fragment.binding!!.chipGroup.isSingleSelection = true
                    fragment.tabsList?.tabs?.forEachIndexed { _, labelItem ->
                        val chipGroup = fragment.binding!!.chipGroup
                        val chip =
                            LayoutInflater.from(fragment.context).inflate(
                                R.layout.chip_yellow_selection,
                                null
                            ) as Chip

                        chip.run {
                            text = fragment.getString(
                                R.string.tab_name_tab_count_label,
                                labelItem.label,
                                labelItem.count
                            )
                            // A tab without a tagId gets id 0, so several such chips share that id
                            // within the single-selection group.
                            id = labelItem.tagId ?: 0
                            tag = labelItem.label
                            isChecked = labelItem.isSelected == true
                            isCheckable = true
                        }
                        chip.isCheckedIconVisible = false
                        chip.isChipIconVisible = false
                        chip.setDebouncedClickListener(1200, ChipClickHandler(4, chip, fragment))
                        chipGroup.addView(chip)
                    }
                }
            }
            else -> {
                val pagingData = p1 as PagingData<*>
                // Every call replaces the two collectors of the previous call; both end when the
                // fragment's lifecycleScope is cancelled.
                loadStateJob?.cancel()
                loadStateJob = fragment.lifecycleScope.launch {
                    collectLoadState(pagingData, fragment)
                }

                arrowClickJob?.cancel()
                arrowClickJob = fragment.lifecycleScope.launch {
                    // If the adapter or its arrowClickFlow is null, the job finishes at once; each
                    // emission scrolls two rows past the clicked one, so position 3 scrolls to 5.
                    fragment.adapter?.arrowClickFlow?.collect {
                        fragment.binding?.learnRecyclerView?.smoothScrollToPosition(it.position + 2)
                    }
                }
            }
        }
    }
}
