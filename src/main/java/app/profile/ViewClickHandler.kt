/*
 * Dispatches a profile click to one of the adapter's optional handlers, chosen by the index fixed
 * when the handler is built. Each handler is reached through a safe call, so a click does nothing
 * while that handler is null. Several indexes share an action: 2 and 3 both confirm audio
 * deletion, 4 and 6 both open the other-details sheet for adding, and 7 to 10 all open the profile
 * file.
 */
package app.profile

import android.view.View
import app.util.EventParams
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.profile.ProfileFragment

class ViewClickHandler(
    val viewModel: ProfileAdapter,
    val index: Int,
) : (View) -> Unit {

    override fun invoke(v: View) {
        when (index) {
            0 -> {
                // Clearing the flag makes the next AudioPlayerViewHolder.bind reset the player UI
                // and prepare the player again.
                viewModel.isAudioPlayerInitialized = false
                viewModel.audioIntroHandler?.openAudioIntroduction()
            }

            1 -> {
                viewModel.audioUploadHandler?.uploadAudio()
            }

            2 -> {
                viewModel.audioDeleteHandler?.confirmDeleteAudio()
            }

            3 -> {
                viewModel.audioDeleteHandler?.confirmDeleteAudio()
            }

            4 -> {
                // The cta value passed in the bundle tells the other-details sheet to add; index 5
                // sends edit instead.
                viewModel.navigationHandler?.navigateTo(
                    R.id.action_profileFragment_to_otherDetailsBottomSheet,
                    EventParams.toBundle("cta" to "add"),
                )
            }

            5 -> {
                viewModel.navigationHandler?.navigateTo(
                    R.id.action_profileFragment_to_otherDetailsBottomSheet,
                    EventParams.toBundle("cta" to "edit"),
                )
            }

            6 -> {
                viewModel.navigationHandler?.navigateTo(
                    R.id.action_profileFragment_to_otherDetailsBottomSheet,
                    EventParams.toBundle("cta" to "add"),
                )
            }

            7 -> {
                // It is passed the handler's fragment and the "profile" argument.
                viewModel.profileActionHandler?.let { ProfileFragment.openProfileFile(it.fragment, "profile") }
            }

            8 -> {
                viewModel.profileActionHandler?.let { ProfileFragment.openProfileFile(it.fragment, "profile") }
            }

            9 -> {
                viewModel.profileActionHandler?.let { ProfileFragment.openProfileFile(it.fragment, "profile") }
            }

            10 -> {
                viewModel.profileActionHandler?.let { ProfileFragment.openProfileFile(it.fragment, "profile") }
            }

            11 -> {
                viewModel.navigationHandler?.navigateTo(
                    R.id.action_profileFragment_to_userSkillsBottomSheet,
                    EventParams.toBundle("cta" to "edit"),
                )
            }

            12 -> {
                viewModel.navigationHandler?.navigateTo(
                    R.id.action_profileFragment_to_profileCategoryBottomSheet,
                    null,
                )
            }

            else -> {
                // Any index not matched above, including negative values and values over 12, opens
                // the about-user sheet.
                viewModel.navigationHandler?.navigateTo(
                    R.id.action_profileFragment_to_aboutUserBottomSheet,
                    null,
                )
            }
        }
    }
}
