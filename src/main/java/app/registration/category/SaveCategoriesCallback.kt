package app.registration.category

import app.requestbody.EditUserBody
import app.util2.getErrorMessage
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryDetailsPagerFragment
import extensions.showMessageToast
import ko.j0_2

/**
 * Handles the answer to the roles' experience save: once it is in, the picked skills ([skills])
 * are sent, and their answer goes to CategoryResultHandler. A failed save shows its error.
 */
class SaveCategoriesCallback(
    private val fragment: RegistrationCategoryDetailsPagerFragment,
    private val skills: EditUserBody,
    private val isFinalTab: Boolean,
    private val currentSelectedTab: Int,
) : (NetworkResult<User?>) -> Unit {

    override fun invoke(result: NetworkResult<User?>) {
        if (result is NetworkSuccess) {
            val handler = CategoryResultHandler(currentSelectedTab, fragment, isFinalTab)
            j0_2.d0(fragment, fragment.userViewModel().editUser(skills)) { handler.invoke(it) }
        } else if (result is NetworkError) {
            fragment.context?.let { showMessageToast(it, result.error.getErrorMessage()) }
        }
    }
}
