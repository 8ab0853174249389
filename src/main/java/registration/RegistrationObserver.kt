/*
 * Routes the experience step's LiveData results into its fragment, writing its categories list,
 * adapter field and binding; the adapter is given that same list, so chips picked in its rows
 * change the roles the fragment holds.
 */
package registration

import androidx.lifecycle.Observer
import app.errors.ErrorDialogUtils
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.ui.registration.RegistrationCategoryExperienceFragment
import resource.Resource

/**
 * The experience step's observers, by kind: 0 takes the loaded job roles and lists them, 1 takes
 * the answers' save. Both close the step's progress popup.
 */
class RegistrationObserver(
    private val fragment: RegistrationCategoryExperienceFragment,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Closed on every value, and only while still added; allowing state loss keeps a late
        // value from throwing.
        fragment.progressDialog?.get()?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        when (kind) {
            0 -> {
                // A value that is not a Resource holding a list leaves the old rows in place.
                val roles = (value as? Resource<*>)?.data as? List<*> ?: return
                fragment.categories.clear()
                fragment.categories.addAll(roles.filterIsInstance<JobCategory>())
                val adapter = CategoryExperienceAdapter(fragment.categories)
                fragment.categoryAdapter = adapter
                fragment.binding.jobRolesExperienceRV.adapter = adapter
                fragment.binding.buttonSubmit.isEnabled = fragment.categories.isNotEmpty()
            }
            else -> {
                if (value is NetworkError) {
                    fragment.context?.let { ErrorDialogUtils.showErrorDialog(value, it) }
                }
            }
        }
    }
}
