package app.jobs.work

import androidx.navigation.fragment.findNavController
import app.config.AppPreferences
import app.errors.ErrorDialogUtils
import app.util2.toJsonList
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryAFragment

/**
 * The result of saving the picked job roles (RegistrationCategoryLambda's Next): a success stores
 * the roles and opens the experience pages, an error shows its dialog. names are the roles'
 * assigned names, selectedItems the roles sent.
 */
class JobRolesCallback(
    private val fragment: RegistrationCategoryAFragment,
    private val names: Set<String>,
    private val selectedItems: List<JobCategory?>,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (result) {
            is NetworkSuccess<*> -> {
                fragment.hideLoading()
                AppPreferences.setJobCategories(fragment.moshi.toJsonList(JobCategory::class.java, selectedItems.filterNotNull()))
                fragment.findNavController().navigate(R.id.action_registrationCategoryAFragment_to_registrationCategoryDetailsPagerFragment)
            }
            is NetworkError -> {
                fragment.hideLoading()
                fragment.context?.let { ErrorDialogUtils.showErrorDialog(result, it) }
            }
        }
        return Unit
    }
}
