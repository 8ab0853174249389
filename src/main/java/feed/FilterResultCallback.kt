package feed

import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.ui.talrara.TalraRaFragment

/**
 * The filter sheet's result on the search results. Kind 1 (the filter buttons' sheet, whose
 * button [id] names) searches again with the filters as the user left them.
 */
class FilterResultCallback(private val fragment: TalraRaFragment, private val id: String, private val kind: Int) :
    (List<FilterItem>?) -> Unit {

    override fun invoke(filters: List<FilterItem>?) {
        if (kind != 1 || filters == null) return
        fragment.searchFilters = filters
        TalraRaFragment.runSearch(fragment)
    }
}
