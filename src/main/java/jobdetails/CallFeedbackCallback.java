/*
 * Callback run after a call feedback request. It reads the success flag from the successful
 * response, submits it with the dialog's session, call state and source, and then dismisses the
 * dialog.
 */
package jobdetails;

import com.lanletra.jobs.data.network.NetworkResult;
import com.lanletra.jobs.data.network.NetworkSuccess;
import com.lanletra.jobs.data.network.responsebody.CallFeedbackResponse;

import app.config.Callback;
import utils.ContextUtils;

public final class CallFeedbackCallback implements Callback {
    public final NetworkResult feedbackService;

    public final CallFeedbackDialog fragment;

    public CallFeedbackCallback(CallFeedbackDialog dialog, NetworkResult result) {
        this.fragment = dialog;
        this.feedbackService = result;
    }

    @Override
    public final void onResult(Object obj) {
        FeedbackSession feedbackSession;
        Boolean success;
        CallFeedbackDialog dialog = this.fragment;
        FeedbackSession feedbackSession2 = dialog.feedbackSession;
        if (feedbackSession2 != null) {
            // Casts the stored result to NetworkSuccess without a check, so any other
            // NetworkResult throws ClassCastException here and the dialog is not dismissed.
            CallFeedbackResponse callFeedbackResponse = (CallFeedbackResponse) ((NetworkSuccess) this.feedbackService).getBody();
            if (callFeedbackResponse != null) {
                success = callFeedbackResponse.getSuccess();
                feedbackSession = feedbackSession2;
            } else {
                feedbackSession = feedbackSession2;
                success = null;
            }
            Boolean bool = dialog.called;
            // A null called flag counts as false; the success flag stays null when the response
            // body is null.
            ContextUtils.submitCallFeedback(feedbackSession, success, bool != null ? bool.booleanValue() : false, dialog.source);
        }
        // Runs whether or not a session existed; allowing state loss lets it dismiss even after
        // the host has saved its state.
        dialog.dismissAllowingStateLoss();
    }
}
