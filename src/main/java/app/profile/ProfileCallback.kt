package app.profile

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.config.AppPreferences
import app.errors.ErrorDialogUtils
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.hideView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.data.entities.MissingDetails
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.UserContactItem
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.profile.GeneratedCVFragment
import com.lanletra.jobs.ui.profile.PDFandDocFragment
import com.lanletra.jobs.ui.profile.ProfileFragment
import com.pdfview.PDFView
import kotlinx.coroutines.launch
import java.io.File

// Shared callback whose behaviour is selected by [kind].
class ProfileCallback(
    val fragment: Fragment,
    val payload: Any?,
    val kind: Int,
) : (Any?) -> Unit {

    // Hides the progress bar, re-enables the action chips and shows the file held in [payload].
    fun onFileReady(result: String?) {
        // Kind 0 expects a GeneratedCVFragment and every other kind a PDFandDocFragment. The
        // payload must be a File, or the casts throw ClassCastException.
        when (kind) {
            0 -> {
                val cvFragment = fragment as GeneratedCVFragment
                (cvFragment.binding!!.progressBar as ProgressBar).hideView()
                (cvFragment.binding!!.shareChip as Chip).isEnabled = true
                (cvFragment.binding!!.downloadChip as Chip).isEnabled = true
                val pdfView = cvFragment.binding!!.pdfView as PDFView
                val file = payload as File
                pdfView.fromFile(file)
                pdfView.show()
            }

            else -> {
                val docFragment = fragment as PDFandDocFragment
                (docFragment.binding!!.progressBar as ProgressBar).hideView()
                (docFragment.binding!!.chipPrimary as Chip).isEnabled = true
                (docFragment.binding!!.chipSecondary as Chip).isEnabled = true
                val pdfView = docFragment.binding!!.pdfView as PDFView
                val file = payload as File
                pdfView.fromFile(file)
                pdfView.show()
            }
        }
    }

    /**
     * Kind decides how fragment, payload and response are cast, so a mismatched pairing throws
     * ClassCastException. Kind 1 reaches the PDFandDocFragment branch of onFileReady.
     */
    override fun invoke(response: Any?) {
        when (kind) {
            0 -> onFileReady(response as String?)
            1 -> onFileReady(response as String?)

            // For kind 2, fragment must be an AudioCallbackFragment and payload a ProfileFragment.
            // The timer is cancelled on error and on success, but a loading result leaves it
            // running.
            /* Another version's audio delete: needs its sheet (AudioCallbackFragment) and the profile's audio members (headerBinding, loadMissingDetails, pendingCallback), not in the tree.
            2 -> when (response) {
                is NetworkError -> {
                    val cb = fragment as AudioCallbackFragment
                    cb.cancelTimer()
                    // The error dialog only appears while the fragment has a context.
                    cb.context?.let { ErrorDialogUtils.showError(response, it) }
                }
                is NetworkLoading -> {}
                is NetworkSuccess -> {
                    val cb = fragment as AudioCallbackFragment
                    cb.cancelTimer()
                    val profileFrag = payload as ProfileFragment
                    // Clearing the stored audio URL and path makes AudioPlayerViewHolder.bind
                    // treat the profile as having no audio and show topLayout.
                    profileFrag.pendingCallback = null
                    AppPreferences.audioUrl = ""
                    AppPreferences.audioRecordingFilePath = null
                    if (AppPreferences.isAudioAllowed) AppPreferences.audioUrl
                    // The coroutine runs in the callback fragment's lifecycleScope, so it is
                    // cancelled when that lifecycle ends.
                    cb.lifecycleScope.launch(ko.t0_2.b) {
                        ProfileFragment.loadMissingDetails(profileFrag.headerBinding, profileFrag)
                    }
                    profileFrag.viewModel.updateUser(Pair(true, User()))
                    profileFrag.adapter.resetAudioPlayer()
                }
            }
            */

            /* Another version's referral share: ProfileFragment's sendWhatsapp and sendEmail are not in the tree.
            3 -> {
                // If there is no contact item or no phone number, the message goes by email
                // instead of WhatsApp.
                val raw = response as UserContactItem?
                val phone = raw?.phoneNumber?.first()
                if (phone != null) {
                    // Number is prefixed with the country calling code
                    ProfileFragment.sendWhatsapp(
                        fragment as ProfileFragment,
                        payload as String?,
                        true,
                        "91$phone",
                        true,
                    )
                } else {
                    ProfileFragment.sendEmail(fragment as ProfileFragment, payload as String?, true, true)
                }
            }
            */

            // The list is only refreshed while the fragment still has a view and an audioCallback,
            // so nothing touches the adapter after the view is gone.
            4 -> {
                response as Boolean
                val profileFrag = fragment as ProfileFragment
                if (profileFrag.view != null && profileFrag.profileAdapter.audioBannerCallback != null) {
                    profileFrag.profileAdapter.isAnimating = false
                    profileFrag.profileAdapter.refresh()
                    (payload as View).elevation = 6f
                }
            }

            /* Another version's resume card: needs the profile's refreshUi and a named MissingDetails, not in the tree.
            else -> {
                // Response must be a View and payload a NetworkResult2<MissingDetails?>. The event
                // is logged only with a context, and its title is null when data is null.
                response as View
                val profileFrag = fragment as ProfileFragment
                val ctx = profileFrag.context
                if (ctx != null) {
                    val event = AnalyticsEvent.PROFILE_JOB_HAI_RESUME_VIEW
                    val data = (payload as NetworkResult2<MissingDetails?>).data
                    logEventWithDefaults(
                        ctx,
                        event,
                        EventParams.toBundle("title" to data?.name),
                    )
                }
                // The UI refresh runs even when no event was logged.
                profileFrag.refreshUi()
            }
            */
            else -> {}
        }
    }
}
