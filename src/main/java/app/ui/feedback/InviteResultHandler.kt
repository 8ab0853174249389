/*
 * Handles the result of a share-data request made from the responses screen. It first hides the
 * fragment's loading state. It then shows an error dialog on failure or, on success with data,
 * logs a referral event and opens the invite dialog. The constructor flags shape the analytics
 * event (hrCalled, reactivation) and the dialog (shareText, withSource), and onDismiss becomes the
 * dialog's listener.
 */
package app.ui.feedback

import com.lanletra.jobs.data.entities.ShareData
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.applies.ResponsesFragment
import app.interview.InviteDialogFragment
import app.models.AnalyticsEvent
import app.util.logEvent
import app.util.pairsToMap
import callback.FunctionAdapter
import app.errors.ErrorDialogUtils
import functions.BaseLambda
import invite.InviteDialogFactory
import kotlin.jvm.functions.Function1

class InviteResultHandler(
    @JvmField val fragment: ResponsesFragment,
    @JvmField val hrCalled: Boolean?,
    @JvmField val reactivation: Boolean?,
    @JvmField val withSource: Boolean,
    @JvmField val shareText: String,
    @JvmField val onDismiss: () -> Unit,
) : BaseLambda(1), Function1<NetworkResult<ShareData>?, Any?> {

    override fun invoke(result: NetworkResult<ShareData>?) {
        // Runs for every result, including null and NetworkLoading.
        fragment.hideLoading()
        when (result) {
            is NetworkError -> {
                // The error dialog needs a context, so nothing is shown once the fragment has
                // none.
                fragment.context?.let { ErrorDialogUtils.showError(result, it) }
            }

            is NetworkSuccess -> {
                // A success without data only hides the loading state.
                if (result.data != null) {
                    // extra_info is "hr_called" only when hrCalled is true, while false and null
                    // both give "invited".
                    fragment.logEvent(
                        AnalyticsEvent.APP_REFERRAL,
                        pairsToMap(
                            "source" to "response",
                            "extra_info" to (if (hrCalled == true) "hr_called" else "invited"),
                            "reactivation" to reactivation
                        )
                    )
                    val dialog: InviteDialogFragment = InviteDialogFactory.create(
                        result.data!!.shareContent,
                        shareText,
                        withSource
                    )
                    // The dialog is shown on the fragment's child fragment manager under the tag
                    // "InviteDialogFragment".
                    dialog.also {
                        it.listener = FunctionAdapter(3, onDismiss)
                    }.show(
                        fragment.childFragmentManager,
                        "InviteDialogFragment"
                    )
                }
            }

            is NetworkLoading -> {}

            else -> { /* no-op */
            }
        }
    }
}
