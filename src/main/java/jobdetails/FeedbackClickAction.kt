/*
 * Handles taps and network results for a call-feedback dialog, with one instance per `kind`. Kinds
 * 0, 1 and 2 take the argument as a clicked `View`, and every other kind takes it as a
 * `NetworkResult`. Kinds 0 and 1 record a yes or no answer on the dialog. Kind 2, and a successful
 * result that carries no phone number, dismiss the dialog and navigate to `PostApplicationAction`.
 * A successful result that does carry a phone opens a WhatsApp recruiter sheet instead, and an
 * error result shows an error dialog.
 */
package jobdetails

import android.os.Bundle
import android.view.View
import app.common.ContextUtils
import app.config.AppPreferences
import app.errors.ErrorDialogUtils
import app.di.PostApplicationAction
import app.db.update.ResponsesMapper
import app.util.EventParams
import extensions.showMessageToast
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.CallFeedbackResponse

class FeedbackClickAction(
    val dialog: CallFeedbackDialog,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The casts are not checked against `kind`, so a kind of 0–2 given a non-View argument throws
     * `ClassCastException`, and so does any other kind given a non-`NetworkResult` argument.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1, 2 -> {
                handleClick(value as View)
            }

            else -> {
                handleResult(value as NetworkResult<*>)
            }
        }
    }

    private fun handleClick(view: View) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 differ only in the flag passed to `updateOption`. Both reset the
                // session count to 0 and mark the dialog's `feedbackSent`.
                AppPreferences.setSessionCount(0)
                dialog.updateOption(true)
                dialog.feedbackSent = true
            }

            1 -> {
                AppPreferences.setSessionCount(0)
                dialog.updateOption(false)
                dialog.feedbackSent = true
            }

            else -> {
                // `dismissAllowingStateLoss` keeps the dismissal from throwing when the dialog's
                // state has already been saved.
                dialog.dismissAllowingStateLoss()
                // Pass this dialog's arguments on to the next screen
                val sharedArgs: Bundle = EventParams.newBundle()
                sharedArgs.putAll(dialog.extras)

                // This is written after the extras are copied, so -1 replaces any `feedback_type`
                // the dialog's extras carried.
                sharedArgs.putInt("feedback_type", -1)

                // When `source` is exactly "response" the dialog only closes. Any other value
                // navigates on with the copied extras and the job id.
                if (dialog.source != "response") {
                    EventParams.navController(dialog)
                        .navigate(
                            PostApplicationAction().also {
                                it.bundleFromPreviousPage = sharedArgs
                                it.jobId = dialog.jobId
                            }
                        )
                }
            }
        }
    }

    private fun handleResult(result: NetworkResult<*>) {
        if (result is NetworkSuccess<*>) {
            // The data is cast as nullable, so a null body skips the phone branch. Its `isSuccess`
            // is then not true, so it takes the feedback-and-toast path.
            val feedbackResponse = result.data as CallFeedbackResponse?
            if (feedbackResponse?.phone.isNullOrEmpty().not()) {
                // When a phone is present, this dialog stays open. The dismissal and navigation
                // below run only when no phone came back.
                JobViewHolder().also {
                    it.phone = ResponsesMapper.toWhatsAppNumber(feedbackResponse?.phone)
                    it.recruiterName = feedbackResponse?.name
                    it.callback = CallFeedbackCallback(dialog, result)
                }.show(dialog.childFragmentManager, "WhatsAppRecruiterBottomSheet")
            } else {
                if (feedbackResponse?.isSuccess == true) {
                    dialog.sharedViewModel.value = true
                } else {
                    // `session` and `context` are optional here. If either is null, that step is
                    // skipped, but the dismissal and navigation still run.
                    dialog.session?.let {
                        ContextUtils.sendFeedback(
                            it,
                            feedbackResponse?.isInterested,
                            dialog.callSuccessful ?: false,
                            dialog.callMessage
                        )
                    }

                    dialog.context?.let {
                        showMessageToast(
                            it,
                            dialog.getString(R.string.we_request_you_to_call)
                        )
                    }
                }

                // Same dismissal and navigation as the kind 2 click.
                dialog.dismissAllowingStateLoss()
                // Pass this dialog's arguments on to the next screen
                val sharedArgs: Bundle = EventParams.newBundle()
                sharedArgs.putAll(dialog.extras)

                sharedArgs.putInt("feedback_type", -1)

                if (dialog.source != "response") {
                    EventParams.navController(dialog)
                        .navigate(
                            PostApplicationAction().also {
                                it.bundleFromPreviousPage = sharedArgs
                                it.jobId = dialog.jobId
                            }
                        )
                }
            }
        } else if (result !is NetworkLoading && result is NetworkError) {
            // Only `NetworkError` shows anything; loading results are ignored.
            dialog.context?.let {
                ErrorDialogUtils.showError(result, it)
            }
        }
    }
}
