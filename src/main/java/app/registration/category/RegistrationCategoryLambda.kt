/*
 * Handles several events of the job role registration screen through one function object whose
 * type, fixed at construction, picks both the branch and the expected argument: a View for types
 * 0, 2 and 3, a NetworkResult for type 1, and a query String for any other value. Type 0 sends the
 * selected categories to the server, type 1 fills the category list once loading ends, type 2
 * calls the fragment's scrollAndCollapse, type 3 collapses the app bar, and the rest filter the
 * list. An argument of the wrong type makes the cast throw.
 */
package app.registration.category

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppPreferences
import app.dialog.TimedDialogFragment
import app.callbacks2.FunctionObserver
import app.jobs.work.JobRolesCallback
import app.models.AnalyticsEvent
import app.models.SearchResultItemType
import app.requestbody.EditUserBody
import app.util.trackEvent
import app.util2.logDebug
import app.util2.showTextToast
import app.util2.showView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryAFragment
import kotlin.jvm.internal.Ref
import location.picker.CategoryItem
import app.errors.ErrorDialogUtils
import app.callbacks.ResponsesFetchCoroutine

internal class RegistrationCategoryLambda(
    private val fragment: RegistrationCategoryAFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {

            0 -> {
                val view = p1 as View

                val adapter = fragment.registrationCategoryAdapter

                // Only normal rows with a selected category count, and distinctBy keeps one entry
                // per category id, so a repeated id is sent once.
                val selectedItems = adapter.differ.currentList
                    .asSequence()
                    .filter {
                        it.type == SearchResultItemType.TYPE_NORMAL && it.category?.isSelected == true
                    }.distinctBy {
                        it.category?.id
                    }
                    .map { it.category }
                    .toMutableList()

                // With nothing selected the click does nothing: no request, toast or analytics
                // event.
                if (selectedItems.isNotEmpty()) {
                    val experiences = arrayListOf<Map<String, Any?>>()

                    val bundle = Bundle()
                    val ids = arrayListOf<String>()
                    val names = hashSetOf<String>()

                    selectedItems.forEach { category ->

                        // Replace every character other than letters, digits, '_' and '-' with an underscore
                        val assignedName = ("RC_" + category?.name?.replace("[^a-zA-Z0-9_-]".toRegex(), "_")?.uppercase())
                            .replace("_+".toRegex(), "_") // Avoid multiple underscores in a row

                        // Example: the name "Sales & Marketing" becomes "Sales___Marketing", then
                        // "RC_SALES___MARKETING", and collapsing the underscores gives
                        // "RC_SALES_MARKETING"; a null name yields "RC_null". Because names is a
                        // set, equal results are kept once.
                        names.add(assignedName)



                        // A linked map keeps category_id before timeline; a null category puts
                        // null in both.
                        val experience = linkedMapOf<String, Any?>()
                        experience["category_id"] = category?.id
                        experience["timeline"] = category?.timeline
                        experiences.add(experience)


                        // A null category is stored as the string "null".
                        ids.add(category?.id.toString())

                    }

                    logDebug(names.joinToString(","))
                    bundle.putStringArrayList("categories", ids)


                    // When offline, only a toast is shown, nothing is sent, and the selection
                    // stays on screen.
                    if (fragment.utils.isConnected()) {

                        TimedDialogFragment.buildAndShowDialog(fragment)

                        //analytics
                        fragment.trackEvent(AnalyticsEvent.REGISTRATION_JOB_ROLES_SELECTED, bundle)

                        fragment.binding.searchBox.setText("")



                        // Send the selected categories with their timelines to the server
                        fragment.userViewModel.update(
                            EditUserBody(
                                categoriesExperience = experiences
                            )
                        ).observe(fragment.viewLifecycleOwner, FunctionObserver(15,
                            JobRolesCallback(fragment, names, selectedItems, 11)
                        ))
                    } else {
                        fragment.context?.let { context ->
                            context.showTextToast(fragment.context?.getString(R.string.check_your_internet))
                        }
                    }
                }
            }

            1 -> {
                val p = p1 as NetworkResult<*>
                // Loading results are ignored, and a result that is neither success nor error
                // falls through to Unit.
                if (p !is NetworkLoading) {
                    when (p) {
                        is NetworkSuccess -> {
                            val layoutManager = LinearLayoutManager(fragment.context)

                            val recyclerView = fragment.binding.listLayout.recyclerView
                            recyclerView.adapter = fragment.registrationCategoryAdapter
                            recyclerView.layoutManager = layoutManager
                            recyclerView.itemAnimator = null

                            // A fresh flag is made on each successful load and passed to both the
                            // selection listener and the checked-change handler, so the two read
                            // and write one shared value.
                            val limitReached = Ref.BooleanRef()

                            val adapter = fragment.registrationCategoryAdapter
                            adapter.selectionListener = CategorySelectionListener(fragment, limitReached)
                            adapter.onCheckedChange = ResponsesFetchCoroutine(1, fragment, limitReached)

                            val categories = fragment.categories
                            // The category list is cleared and refilled on each success, so
                            // repeated loads do not append duplicates; null data leaves it empty.
                            categories.clear()

                            fragment.binding.listLayout.progressBar.hide()

                            @Suppress("UNCHECKED_CAST")
                            val data = p.data as List<JobCategory>?
                            categories.addAll(data ?: emptyList())

                            // Mark the categories the user has already saved as selected
                            val savedCategories = AppPreferences.getJobCategories(fragment.moshi)
                            // Categories are matched to the saved ones by id; if nothing is saved,
                            // no category is marked, and this loop only ever sets isSelected to
                            // true.
                            for (category in categories) {
                                val savedCategory = savedCategories?.firstOrNull { it.id == category.id }
                                if (savedCategory != null) {
                                    category.isSelected = true
                                }
                            }

                            val items = ArrayList<CategoryItem>()
                            for (category in categories) {
                                items.add(CategoryItem(SearchResultItemType.TYPE_NORMAL, category))
                            }

                            // adapter.items is replaced in place and a copy is submitted, so the
                            // differ holds a separate ArrayList from adapter.items.
                            val itemList = adapter.items
                            itemList.clear()
                            itemList.addAll(items)
                            adapter.differ.submitList(ArrayList(itemList), null)
                            // selectedIds gets the id of each pre-selected category; it is added
                            // to here, not cleared.
                            for (item in items) {
                                if (item.type == SearchResultItemType.TYPE_NORMAL) {
                                    val category = item.category
                                    if (category?.isSelected == true) {
                                        adapter.selectedIds.add(category.id)
                                    }
                                }
                            }

                            // Another version's scroll listener (the renamed d_2, kind 25) is not in the tree.
                            /* fragment.binding.listLayout.scrollView.setOnScrollChangeListener(
                                androidx.fragment.app.d_2(25, fragment, categories)
                            ) */

                            fragment.binding.infoTV.text = fragment.getString(
                                R.string.max_job_roles_text,
                                AppPreferences.maxAllowedCategories
                            )
                            // infoTV already shows the maximum from AppPreferences when it and
                            // seeMoreChip are made visible.
                            fragment.binding.infoTV.showView()
                            fragment.binding.seeMoreChip.showView()
                        }

                        is NetworkError -> {
                            // On error, the loading state and progress bar are hidden, and the
                            // error dialog appears only while the fragment has a context.
                            fragment.hideLoading()

                            fragment.binding.listLayout.progressBar.hide()

                            fragment.context?.let {
                                ErrorDialogUtils.showErrorDialog(p, it)
                            }
                        }

                        else -> Unit

                    }
                }
            }

            2 -> {
                val v = p1 as View

                fragment.scrollAndCollapse()
            }

            3 -> {
                val v = p1 as View

                fragment.binding.appBar.setExpanded(false, true)
            }
            else -> {

                // Any type other than 0 to 3 treats the argument as a search query, which may be
                // null.
                val query = p1 as String?
                if (query.isNullOrBlank()) {
                    fragment.registrationCategoryAdapter.filter.filter("")
                }


                // A null or blank query resets the filter with an empty string, a one-character
                // query leaves the current results as they are, and two or more characters filter
                // the list; for example, "a" changes nothing while "ac" filters by "ac".
                if ((query?.length?:0) > 1) {
                    fragment.registrationCategoryAdapter.filter.filter(query)
                }
            }
        }
    }

}
