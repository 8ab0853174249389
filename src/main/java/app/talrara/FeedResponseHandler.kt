/*
 * Turns a loaded list of filter groups into the fragment's active search filters, logs which
 * filters are selected, and then reruns the search. The fragment's searchFilters and
 * filteredJobsUsed are written before the search starts, so performSearch sees the new filters.
 */
package app.talrara

import app.util2.getErrorMessage
import app.util2.jsonToBundle
import app.util2.logAndShowToast
import app.util.logEventWithDefaults
import app.models.AnalyticsEvent
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import org.json.JSONObject

class FeedResponseHandler(
    val fragment: TalraRaFragment,
    val source: String?,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // With no other branch present, every mode value takes the else path.
        when(mode) {
/* left out: mode 0 is another version's feedback result (updateJobFeedback with a source; nothing built observes it), see the README */ /*
            0 -> {
                // Results that are neither success nor error are ignored.
                when(p1) {
                    is NetworkSuccess -> {
                        TalraRaFragment.updateJobFeedback(fragment, "COMPLETED", source = source)
                    }
                    is NetworkError -> {
                        logAndShowToast(fragment.requireActivity(), p1.error.getErrorMessage())
                    }
                }
            }
            */

            else -> {
                // A null result passes the cast and leaves searchFilters null, but a non-list
                // value throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                var p1 = p1 as List<FilterItem>?
                fragment.searchFilters = p1?.toMutableList()
                fragment.filteredJobsUsed = true
                // Only selected groups are kept, each with only its selected options. For example,
                // group A with options x (selected) and y, plus an unselected group B, becomes
                // just A with [x].
                p1 =
                    p1?.filter { it.isSelected == true }?.map { item: FilterItem ->
                        item.copy(
                            options = item.options?.filter { it.isSelected == true },
                        )
                    }
                // The object maps each kept group's key to its option keys. Groups with a null key
                // are skipped, and a repeated key keeps the last group's options.
                val obj = JSONObject()
                p1?.forEach {
                    if (it.key != null) {
                        obj.put(it.key, it.options?.map { it.key })
                    }
                }
                // "source" is written last, so it replaces any group whose key is also "source".
                if (source == null) {
                    obj.put("source", "direct")
                } else {
                    obj.put("source", source)
                }
                // requireContext throws once the fragment is detached, so logging is skipped then,
                // but the search still runs.
                if (fragment.context != null) {
                    logEventWithDefaults(fragment.requireContext(), AnalyticsEvent.FILTERED_JOBS, params = obj.jsonToBundle(), isSerialized = true)
                }
                fragment.performSearch(fragment.searchQuery)
            }
        }
    }
}
