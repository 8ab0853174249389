/*
 * Keeps the fragment's selected category ids in step with checkbox changes from the category list,
 * then refreshes that list; the limit flag is a Ref.BooleanRef, so whoever created this listener
 * shares the same value.
 */
package app.registration.category

import app.util2.shakeView
import app.config.AppPreferences
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryAFragment
import kotlin.jvm.internal.Ref
import location.picker.RegistrationCategoryAdapter

class CategorySelectionListener(
    private val fragment: RegistrationCategoryAFragment,
    private val limitReached: Ref.BooleanRef
) : RegistrationCategoryAdapter.OnCategorySelectionListener {

    override fun onCategoryChecked(category: JobCategory?, isChecked: Boolean) {
        if (isChecked) {
            category?.let { fragment.selectedCategories.add(it.id) }
        } else {
            category?.let { fragment.selectedCategories.remove(it.id) }
        }

        fragment.binding.doneButton.isEnabled = fragment.selectedCategories.size > 0


        // A maximum of 0 skips the limit check and leaves the flag unchanged; with a maximum of 3,
        // checking the third category sets the flag and shakes infoTV.
        if (AppPreferences.maxAllowedCategories != 0) {

            if (fragment.selectedCategories.size == AppPreferences.maxAllowedCategories && !limitReached.element) {
                limitReached.element = true
                fragment.binding.infoTV.shakeView()

            } else {
                limitReached.element = false
            }
        }

        val adapter = fragment.registrationCategoryAdapter

        val currentList = adapter.differ.currentList

        val selectedItems = currentList
            .asSequence()
            .filter { it.category?.isSelected == true }// Check `isSelected` in category if applicable
            .count()


        adapter.differ.submitList(currentList, null)


        // This count comes from the isSelected flags on the adapter items, not from
        // selectedCategories; with maxSelections 5, a count of 4 or 5 rebinds every row.
        if (selectedItems == RegistrationCategoryAdapter.maxSelections ||
            selectedItems == RegistrationCategoryAdapter.maxSelections - 1
        ) {
            adapter.notifyItemRangeChanged(0, adapter.differ.currentList.size)
        }


    }


}
