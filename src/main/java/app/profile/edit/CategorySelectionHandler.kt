/*
 * Applies one category check or uncheck to the sheet's selectedIds, enables the update chip while
 * any id is selected, and shakes the info text when the count reaches the configured limit.
 */
package app.profile.edit

import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.ui.profile.edit.ProfileCategoryBottomSheet
import app.config.AppPreferences
import runnables.RedirectRunnable
import app.util2.shakeView
import kotlin.jvm.internal.Ref

class CategorySelectionHandler(
    val sheet: ProfileCategoryBottomSheet,
    val state: Ref.BooleanRef
) {
    fun updateSelection(selectedItem: JobCategory?, isAdded: Boolean) {
        with(sheet) {
            if (isAdded) {
                selectedItem?.id?.let { selectedIds.add(it) }
            } else {
                selectedItem?.id?.let { selectedIds.remove(it) }
            }
            binding.categoriesRV.post(RedirectRunnable(sheet, 12))

            binding.updateChip.isEnabled = selectedIds.isNotEmpty()

            // A limit of 0 skips the check. With a limit of 3, adding the third id shakes the view
            // and sets the flag; any call that does not meet both conditions clears the flag.
            if (AppPreferences.maxAllowedCategories != 0) {
                val reached = selectedIds.toList().size == AppPreferences.maxAllowedCategories
                if (reached && !state.element) {
                    state.element = true
                    binding.infoTV.shakeView()
                } else {
                    state.element = false
                }
            }
        }
    }
}
