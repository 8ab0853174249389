/*
 * A single callable handler for the filter sheet, with actionType choosing what it does. With 0 it
 * redraws the master list, with 1 it closes the sheet, and with 2 it clears every selection. Any
 * other value decides whether the filters changed, reports them if so, and closes. All state it
 * touches lives on the owning FilterSheetFragment.
 */
package app.talrara

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.models.AnalyticsEvent
import app.util.trackEvent
import app.util2.toJsonList
import com.lanletra.jobs.data.entities.FilterItem
import feed.FilterSheetFragment

class FilterActionHandler(
    private val owner: FilterSheetFragment,
    private val actionType: Int
) : (Any?) -> Unit {

    override operator fun invoke(any: Any?) {
        when (actionType) {
            0 -> owner.masterAdapter.notifyDataSetChanged()
            else -> {
                when (actionType) {
                    1 -> owner.close()
                    2 -> {
                        // Clearing runs on both levels, the item flag and each of its options,
                        // before both adapters refresh. detailAdapter may be null, and then only
                        // the master list redraws.
                        owner.trackEvent(AnalyticsEvent.FILTER_CLEAR_ALL)
                        owner.filterItems?.forEach {
                            it.isSelected = false
                            it.options?.forEach { filterCriteria ->
                                filterCriteria.isSelected = false
                            }
                        }
                        owner.masterAdapter.notifyDataSetChanged()
                        owner.detailAdapter?.notifyDataSetChanged()
                    }
                    else -> {
                        try {
                            // Changes are found by serialising the current items to JSON and
                            // comparing that text with savedFilters. If serialising throws,
                            // hasChanges keeps whatever value it had before.
                            owner.hasChanges = owner.moshi.toJsonList(FilterItem::class.java, owner.filterItems) != owner.savedFilters
                        } catch (e: Exception) {
                            CrashReporter.getInstance().recordException(e)
                        }
                        if (owner.hasChanges) {
                            owner.filterCallback.onFiltersApplied(owner.filterItems)
                        }
                        // The sheet closes whether or not filters were applied.
                        owner.close()
                    }
                }
            }
        }
    }
}
