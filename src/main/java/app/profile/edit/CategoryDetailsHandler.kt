/*
 * Handles two kinds of callback for a category-details bottom sheet, and the mode given at
 * construction picks which one. In mode 0 it takes a network result holding the profile's asset
 * and option-category items. It fills the shared selection adapter with them and records which
 * option ids start out selected in the sheet's selectedAssetIds and selectedCategoryOptions. In
 * any other mode it acts as a save click: it gathers the current selections from the same adapter
 * and compares them with those recorded snapshots, then either closes the sheet when nothing
 * changed or builds an EditUserBody and sends it through the sheet's user view model. The mode 0
 * load must run before a save click, or the comparison sees empty snapshots and always reports a
 * change.
 */
package app.profile.edit

import android.view.View
import app.config.AppPreferences
import app.di.MultiTypeAdapter
import app.dialog.buildAndShowDialog
import app.lifecycle.observeData
import app.models.AnalyticsEvent
import app.navigation.NavigationUtils
import app.requestbody.EditUserBody
import androidx.core.os.bundleOf as bundleFromPairs
import app.util.logEventWithDefaults
import app.util2.getErrorMessage
import app.util2.logAndShowToast
import app.util2.showResourceToast
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Options
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.body.PriorExpItem
import com.lanletra.jobs.ui.profile.edit.CategoryDetailsBottomSheet
import kotlin.jvm.internal.Lambda

/**
 * mode chooses the branch in invoke: 0 for the load result and any other value for the click. Both
 * branches read and write through the same selection adapter and sheet.
 */
class CategoryDetailsHandler(
    val sheet: CategoryDetailsBottomSheet,
    val selection: MultiTypeAdapter,
    val mode: Int
) : Lambda<Unit>(1),
    Function1<Any, Unit> {
    /**
     * The real type of response depends on mode: a NetworkResult2 of profile items for 0, and a
     * clicked View otherwise.
     */
    override fun invoke(response: Any) {


        when (mode) {
            0 -> {
                response as NetworkResult2<List<ProfileItem?>>
                when (response) {
                    is ApiSuccessState<List<ProfileItem?>> -> {

                        // Null entries are dropped and the rest are copied into an ArrayList. A
                        // null data list stays null and so counts as empty below.
                        val items = response.data
                            ?.filter { it != null }
                            ?.let { ArrayList(it) }
                        // If nothing is left after null entries are dropped, the
                        // sheet is closed.
                        if (items.isNullOrEmpty()) {

                            NavigationUtils.findNavController(sheet).popBackStack()
                        } else {

                            selection.updateList(items)

                            // Records the starting selection so that a later save click can tell
                            // whether anything changed.
                            for (item in items) {

                                when (item) {
                                    is AssetExperienceItem -> {

                                        val dataList = item.asset.options
                                        dataList?.forEach { data ->

                                            val isSelected = data.selected
                                            if (isSelected == true) {

                                                // Option ids are stored as Int through toInt. A
                                                // selected option whose value is "none" also adds
                                                // -1, so picking none is tracked even when that
                                                // option has no id.
                                                data.id?.let { sheet.selectedAssetIds.add(it.toInt()) }

                                                if (data.value == "none") {

                                                    sheet.selectedAssetIds.add(-1)
                                                }
                                            }
                                        }
                                    }

                                    is OptionExperienceItem -> {


                                        // Each category gets its own set of selected ids, keyed by
                                        // categoryId. For example, category 5 with option 12 and
                                        // an id-less "none" option selected maps 5 to {12, -1}.
                                        val categoryResponseDataList = item.data.categories
                                        categoryResponseDataList?.forEach { categoryResponse ->

                                            val set = HashSet<Int>()
                                            val dataList = categoryResponse.options
                                            dataList?.forEach { data ->

                                                val isSelected = data.selected
                                                if (isSelected == true) {

                                                    data.id?.let { set.add(it.toInt()) }

                                                    if (data.value == "none") {

                                                        set.add(-1)
                                                    }
                                                }
                                            }

                                            // Categories without an id are skipped, so their
                                            // selections are not recorded.
                                            categoryResponse.categoryId?.let {
                                                sheet.selectedCategoryOptions[it] = set
                                            }
                                        }

                                    }

                                }
                            }
                        }

                    }

                    is ApiErrorState -> {
                        // On error only a toast is shown. The sheet stays open and onOptionsLoaded
                        // still runs below.
                        sheet.context?.logAndShowToast(getErrorMessage(response.throwable))
                    }

                    // Still loading: nothing to show yet.
                    ApiLoadingState -> return
                }

                // Reached after success or error but not while loading, because the loading branch
                // returns early.
                sheet.onOptionsLoaded()
            }
            else -> {
                response as View
                // The dialog is shown before the network check, so it appears even when the device
                // is offline.
                sheet.buildAndShowDialog()

                if (sheet.utils.isNetworkAvailable()) {

                    // Current selections are rebuilt with the same rules as the load branch (ids
                    // as Int, -1 for a selected "none"), so the two can be compared set by set.
                    val assetItems = HashSet<Int>()
                    val jobTypeCityItems = HashMap<Int, HashSet<Int>>()

                    selection.items.forEach { item ->

                        if (item is AssetExperienceItem) {

                            val dataList = item.asset.options
                            dataList?.forEach { data ->

                                val isSelected = data.selected
                                if (isSelected == true) {

                                    data.id?.let { assetItems.add(it.toInt()) }

                                    if (data.value == "none") {
                                        assetItems.add(-1)
                                    }
                                }
                            }
                        }
                    }

                    selection.items.forEach { item ->

                        if (item is OptionExperienceItem) {

                            val categoryResponseDataList = item.data.categories
                            categoryResponseDataList?.forEach { categoryResponse ->

                                val set = HashSet<Int>()
                                val dataList = categoryResponse.options
                                dataList?.forEach { data ->

                                    val isSelected = data.selected
                                    if (isSelected == true) {

                                        data.id?.let { set.add(it.toInt()) }

                                        if (data.value == "none") {
                                            set.add(-1)
                                        }
                                    }
                                }

                                categoryResponse.categoryId?.let { jobTypeCityItems[it] = set }
                            }

                        }

                    }

                    // Nothing changed since loading: close without saving
                    if (sheet.isSameSelection(assetItems, sheet.selectedAssetIds)) {

                        // Options count as unchanged only if both maps have the same category keys
                        // and each key's sets match. For example, {5: {12}} against a saved {5:
                        // {12, -1}} differs, so the save goes ahead.
                        val savedOptions = sheet.selectedCategoryOptions
                        val optionsUnchanged = jobTypeCityItems.size == savedOptions.size &&
                            jobTypeCityItems.keys.all { key ->
                                savedOptions.containsKey(key) &&
                                    sheet.isSameSelection(jobTypeCityItems.getValue(key), savedOptions.getValue(key))
                            }

                        if (optionsUnchanged) {

                            NavigationUtils.findNavController(sheet).popBackStack()
                            return
                        }
                    }

                    // The analytics event is logged only when a save is actually about to be sent.
                    sheet.context?.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_OTHER_DETAILS_SAVE,
                        bundleFromPairs("other_city" to AppPreferences.isOtherCitySelected)
                    )

                    val viewModel = sheet.userViewModel
                    // Only the first OptionExperienceItem in the adapter is read. One PriorExpItem
                    // is added per category, even when none of its options is selected.
                    val priorDesignationIds: ArrayList<PriorExpItem> = ArrayList()
                    (selection.items.find { it is OptionExperienceItem } as? OptionExperienceItem)?.let {

                        val categoryResponseDataList = it.data.categories
                        categoryResponseDataList?.forEach { categoryResponse ->

                            val categoryId = categoryResponse.categoryId
                            val selectedOptionIds = ArrayList<Int?>()

                            // Finds the "none" option that has no id, and its selected flag
                            // becomes noneOfThese. The flag stays null when no such option exists.
                            val noneOfTheseSelected: Boolean? =
                                categoryResponse
                                    .options
                                    ?.firstOrNull { option -> option.value == "none" && option.id == null }
                                    ?.selected

                            val dataList = categoryResponse.options
                            dataList?.forEach { data ->

                                val isSelected = data.selected
                                if (isSelected == true) {

                                    // The "none" option is left out of priorExpIds. Ids here are
                                    // kept as Int?, and nulls are dropped when the item is built.
                                    if (data.value != "none") {

                                        data.id?.let { optionId -> selectedOptionIds.add(optionId) }
                                    }
                                }
                            }

                            priorDesignationIds.add(
                                PriorExpItem(
                                    category_id = categoryId,
                                    noneOfThese = noneOfTheseSelected,
                                    priorExpIds = selectedOptionIds.filterNotNull(),
                                )
                            )
                        }
                    }

                    // The LinkedHashMap keeps asset_ids before none_of_these_selected. It stays
                    // empty, and assets is passed as null, when the adapter holds no
                    // AssetExperienceItem.
                    val assetPreference: MutableMap<String, Any?> = LinkedHashMap()
                    (selection.items.find { it is AssetExperienceItem } as? AssetExperienceItem)?.let {

                        val dataList = it.asset.options
                        // Unlike the comparison above, only selected options with an id are sent,
                        // so no -1 marker reaches the request.
                        val optionIds =
                            dataList
                                ?.filter { option: Options ->

                                    option.id != null && option.selected == true
                                }
                                ?.map { option -> option.id }

                        // A null options list still sends an empty asset_ids list.
                        assetPreference["asset_ids"] = optionIds ?: emptyList<Int?>()

                        assetPreference["none_of_these_selected"] = dataList
                            ?.firstOrNull { option -> option.value == "none" && option.id == null }
                            ?.selected
                    }

                    // Empty collections are turned into null, so those parts of the request are
                    // passed as null.
                    val body = EditUserBody(
                        assets = if (assetPreference.isEmpty()) null else assetPreference,
                        priorExp = if (priorDesignationIds.isEmpty()) null else priorDesignationIds
                    )

                    // The editUser result is observed with the sheet as owner and handled by a
                    // CategoryDetailsCallback built with mode 3.
                    observeData(sheet, viewModel.editUser(body), CategoryDetailsCallback(sheet, 3))
                } else {
                    // When offline, nothing is collected or sent and only a toast is shown.
                    sheet.context?.showResourceToast(R.string.check_your_internet)
                }
            }
        }
    }
}
