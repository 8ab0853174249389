package app.talrara

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.bottomsheets.KeyboardUtils
import app.dashboard.handlers.KeywordAdapter
import learn.ItemPickerAdapter
import app.models.AnalyticsEvent
import app.models.SearchInputMethod
// (left out, another version of the profile screens) import app.profile.edit.CategoryCountListener
// (left out, another version of the profile screens) import app.profile.edit.ChipSelectionViewHolder
import app.screening.ScreeningAdapter
import app.util.logEvent
import app.util2.computeMonthsValue
import app.util2.hideView
import app.util2.showView
import app.util2.toNullableInt
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.Keywords
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import com.lanletra.jobs.ui.profile.edit.NewWorkExperienceBottomSheet
import com.lanletra.jobs.ui.profile.edit.ProfileCategoryBottomSheet
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryAFragment
import com.lanletra.jobs.ui.v4.home.HomeFragment
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView

/**
 * One item-click listener shared by several screens. Kind picks the branch. Owner and extra must
 * be the exact types that branch casts to, or the click throws ClassCastException.
 */
internal class MultiItemClickListener(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any?,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        when (kind) {
            0 -> {
                val owner = owner as TalraRaFragment
                val adapter = extra as KeywordAdapter
                owner.binding!!.searchInput.clearFocus()
                KeyboardUtils.hideKeyboard(owner.context, owner.binding!!.searchInput)

                owner.srpViewModel.updateSearchTerm(owner.binding!!.searchInput.text.toString())
                owner.searchQuery = owner.binding!!.searchInput.text.toString()

                owner.srpType = "NEW_SEARCH"
                // The tapped suggestion is read back from the input's adapter. A missing item
                // counts as not from recent searches.
                val suggestion = owner.binding!!.searchInput.adapter?.getItem(position) as Keywords?
                owner.metadataViewModel.value.recordLabel(owner.searchQuery)
                val bundle = Bundle()
                bundle.putString("search_term", owner.searchQuery)
                var inRecent = suggestion?.isLocal() ?: false
                bundle.putBoolean("in_recent_searches", inRecent)
                // Stored 1-based, so tapping the first suggestion (position 0) records 1.
                owner.suggestionPosition = position + 1
                owner.searchSource = "srp"
                var typedTerm: String? = owner.typedSearchTerm
                // searchSource was just set to "srp", so this always holds and typedSearchTerm
                // always becomes the adapter's defaultKeyword.
                if (owner.searchSource == "srp" || typedTerm == null) {
                    typedTerm = adapter.defaultKeyword
                }
                owner.typedSearchTerm = typedTerm
                val typed = owner.typedSearchTerm
                // A recent-search pick is labelled History only when the typed term is null or
                // blank. Every other pick is AutoComplete.
                var inferredMethod: String = (if (inRecent) {
                    var blank = false
                    if (typed == null) {
                        blank = true
                    } else {
                        val resolved = typed.isBlank()
                        blank = resolved
                    }
                    if (!blank) {
                        SearchInputMethod.AutoComplete
                    } else {
                        SearchInputMethod.History
                    }
                } else {
                    SearchInputMethod.AutoComplete
                }).value
                owner.searchType = inferredMethod
                owner.srpViewModel.updateSearchType(owner.searchType)
                bundle.putString("search_type", owner.searchType)
                bundle.putString("suggestion_position", owner.suggestionPosition.toString())
                bundle.putString("typed_search_term", owner.typedSearchTerm.toString())
                bundle.putString("search_source", owner.searchSource)
                owner.logEvent(AnalyticsEvent.SRP_SEARCH, bundle)

                // All search state and the analytics event are written before runSearch is called.
                owner.jobLoadedFromSearch = true
                // Holds the 0-based position, unlike the 1-based suggestionPosition.
                owner.searchTag = position.toString()
                TalraRaFragment.runSearch(owner)
            }
            /* left out: another version of the work experience sheet (months, years, submitButton, buildExperienceSummary) */ /*
            1 -> {
                val owner = owner as NewWorkExperienceBottomSheet
                val adapter = extra as ItemPickerAdapter?

                owner.months = position.computeMonthsValue()
                val focus1 = owner.years
                val focus2 = (focus1 ?: 0) + ((owner.months) ?: 0)
                owner.hasExperience = focus2 != 0

                // Submit is enabled only for positions 0 to 9.
                owner.binding?.submitButton!!.isEnabled = (position < 10)
                // Position 0 is marked as selected in the picker. Any other pick clears the marker
                // with -1.
                if (position == 0) {
                    adapter?.selectedPosition = 0
                }else{
                    adapter?.selectedPosition = -1
                }
                val experienceSummary=NewWorkExperienceBottomSheet.buildExperienceSummary(owner.roleName, owner.companyName, owner.cityName, owner.hasExperience)
                owner.updateExperienceSummary(experienceSummary)
            }
            */
            2 -> {
                val owner = owner as RegistrationAutoCompleteTextView
                val extra = extra as ProfileCategoryBottomSheet
                owner.clearFocus()
                KeyboardUtils.hideKeyboard(owner.context, extra.binding!!.searchJobRolesET)
            }
            /* left out: kind 3 is another version's screening chip rows (ChipSelectionViewHolder, CategoryCountListener), kind 4 another version of the registration categories screen (its binding has no searchInput) */ /*
            3 -> {
                val holder = owner as ChipSelectionViewHolder
                val adapter = extra as ScreeningAdapter
                holder.lastSelectedPosition = position
                // Months come from selectedPosition while the second term uses
                // lastSelectedPosition, which was just set.
                val monthsValue = holder.selectedPosition.computeMonthsValue()
                // When both terms are null, selectedCount is cleared to null rather than 0. The
                // same happens when the row has no category.
                if (monthsValue == null && holder.lastSelectedPosition.toNullableInt() == null) {
                    var cat: JobCategory? = adapter.items?.get(holder.absoluteAdapterPosition)
                    val selectedCount: Int? = null
                    cat?.selectedCount = selectedCount
                } else {
                    val category = adapter.items?.get(holder.absoluteAdapterPosition)
                    if (category != null) {
                        val focus8 = holder.selectedPosition.computeMonthsValue() ?: 0
                        val focus9 = holder.lastSelectedPosition.toNullableInt() ?: 0
                        // For example, 3 months plus 2 gives a count of 5.
                        val count = focus8 + focus9

                        category.selectedCount = count
                    }
                }

                val category = adapter.items?.get(holder.absoluteAdapterPosition)
                if (category != null) {
                    var enableLimit = false
                    // The limit is enabled whenever maxCount is non-zero.
                    if (category.maxCount != 0) {
                        enableLimit = true
                    }
                    category.isLimitEnabled = enableLimit
                }

                // Nulls compare as 0. The warning shows only when the count exceeds maxCount, so
                // with maxCount 0 any positive count shows it.
                val selectedCount = category?.selectedCount ?: 0
                val maxCount = category?.maxCount ?: 0
                val warningView = holder.binding.textViewWarning as TextView
                if (selectedCount > maxCount) {
                    warningView.showView()
                } else {
                    warningView.hideView()
                }
                (adapter.payload as CategoryCountListener?)?.onCountChanged()
            }
            4 -> {
                val owner = owner as RegistrationAutoCompleteTextView
                val extra = extra as RegistrationCategoryAFragment
                owner.clearFocus()
                KeyboardUtils.hideKeyboard(owner.context, extra.binding.searchInput)
            }
            */
            else -> {
                (owner as HomeFragment).onKeywordSelected(extra as KeywordAdapter, position)
            }
        }
    }
}
