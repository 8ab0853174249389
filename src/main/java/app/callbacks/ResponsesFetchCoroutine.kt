package app.callbacks

import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryAFragment
import kotlin.jvm.internal.Ref
import location.picker.RegistrationCategoryAdapter

/**
 * The categories list's check callback (kind 1): keeps the adapter's checked ids in step with the
 * rows, and clears the limit flag it shares with the selection listener once the count drops
 * below the maximum.
 */
class ResponsesFetchCoroutine(
    private val kind: Int,
    private val fragment: RegistrationCategoryAFragment,
    private val limitReached: Ref.BooleanRef,
) : (JobCategory, Boolean) -> Unit {

    override fun invoke(category: JobCategory, checked: Boolean) {
        val ids = fragment.registrationCategoryAdapter.selectedIds
        if (checked) ids.add(category.id) else ids.remove(category.id)
        if (ids.size < RegistrationCategoryAdapter.maxSelections) {
            limitReached.element = false
        }
    }
}
