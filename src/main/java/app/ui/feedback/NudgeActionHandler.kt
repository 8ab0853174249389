package app.ui.feedback

import android.os.Bundle
import app.models.AnalyticsEvent
/* Kind 2 only (block-commented below).
import app.models.FeedCardType
*/
import app.extensions.bundleOfPairs
/* The nudges' navigation, dialogs, result handlers and share flow are other versions' (see below).
import app.extensions.emptyBundle
import app.extensions.logContextEvent
*/
import app.util.logFragmentEvent
/*
import app.extensions.navigationController
*/
import app.functions.FiveArgAction
/*
import app.navigation.FeedbackNavigation
import app.navigation.extensions.navigateSafely
*/
import app.ui.base.CallFeedbackCoroutineOwner
/*
import app.ui.dialogs.ReportCallFeedbackDialog
import app.ui.directions.FeedbackDirection
import app.ui.talrara.handlers.NegativeFeedbackResultHandler
import app.ui.lambdas.InitialFeedbackResultHandler
import app.ui.learn.handlers.ShareLinkHandler
import app.ui.observers.FunctionObserver
import app.ui.toast.showToast
import app.utils.ShareState
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.InitialFeedback
*/
import com.lanletra.jobs.data.entities.JobResponsesItem
/*
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
*/
import com.lanletra.jobs.ui.applies.ResponsesFragment
import com.lanletra.jobs.ui.talrara.TalraRaFragment
/*
import com.lanletra.jobs.ui.learn.ReelsFragment
*/
import kotlin.jvm.internal.Lambda

/**
 * `kind` selects both the owner's screen and how the five arguments are laid out: 0 is
 * ResponsesFragment, 1 is TalraRaFragment, anything else is ReelsFragment. If the owner does not
 * match the kind, the casts throw ClassCastException.
 */
class NudgeActionHandler : Lambda<Unit>, FiveArgAction {
    val kind: Int
    val owner: CallFeedbackCoroutineOwner

    constructor(
        callFeedbackCoroutineOwner: CallFeedbackCoroutineOwner,
        kind: Int
    ) : super(5) {
        this.kind = kind
        this.owner = callFeedbackCoroutineOwner
    }


    override fun onAction(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?): Any? {
        when (kind) {
            0 -> {
                // Positional arguments are nudge type, positive flag, job type, position (any
                // Number, truncated to Int) and a nullable response item.
                val nudgeType = first as String
                val isPositive = second as Boolean
                val jobType = third as String
                val position = (fourth as Number).toInt()
                val response = fifth as JobResponsesItem?
                val fragment = owner as ResponsesFragment
                val jobId = response?.jobId
                // With no job id nothing is logged, sent or navigated. The call still returns
                // Unit.
                if (jobId != null) {
                    fragment.logFragmentEvent(
                        AnalyticsEvent.FEEDBACK_NUDGE_CLICKED, bundleOfPairs(
                            "source" to "response",
                            "job_position" to position,
                            "action_type" to isPositive,
                            "job_id" to jobId,
                            "nudge_type" to nudgeType
                        )
                    )
                    /* The nudges' screens, dialogs and senders are another version's (FeedbackNavigation,
                       FeedbackDirection, ReportCallFeedbackDialog, the responses' hrFeedbackViewModel), not in the tree.
                    // A nudge type not listed below is only logged.
                    when (nudgeType) {
                        "FINAL_FEEDBACK_POSITIVE" -> {
                            // Job types other than "invited", "hr_called" and "application" are
                            // only logged.
                            when (jobType) {
                                "invited" -> {
                                    FeedbackNavigation.prepare()
                                    val action = FeedbackDirection()
                                        .setJobId(jobId)
                                        .setJobType(jobType)
                                        .setGroupName("response")
                                        .setInitiatorScreen("response_nudge")
                                        .setFeedbackActionType("FINAL_FEEDBACK_POSITIVE")
                                    fragment.navigationController().navigateSafely(action)
                                }

                                "hr_called", "application" -> {
                                    FeedbackNavigation.prepare()
                                    val action = FeedbackDirection()
                                        .setJobId(jobId)
                                        .setJobType(jobType)
                                        .setGroupName("response")
                                        .setInitiatorScreen("response_nudge")
                                        .setFeedbackActionType(nudgeType)
                                    fragment.navigationController().navigateSafely(action)
                                }
                            }
                        }

                        "FINAL_FEEDBACK_NEGATIVE" -> {
                            // A negative final nudge navigates only for invited jobs. All other
                            // job types stop after logging.
                            if (jobType == "invited") {
                                FeedbackNavigation.prepare()
                                val action = FeedbackDirection()
                                    .setJobId(jobId)
                                    .setJobType(jobType)
                                    .setGroupName("response")
                                    .setInitiatorScreen("response_nudge")
                                    .setFeedbackActionType("FINAL_FEEDBACK_NEGATIVE")
                                fragment.navigationController().navigateSafely(action)
                            }
                        }

                        "INITIAL_FEEDBACK" -> {
                            // On this screen a negative answer maps to FINAL_FEEDBACK_NEGATIVE.
                            // The feed maps it to COMPLETED instead.
                            val feedbackType = if (isPositive) "FINAL_FEEDBACK_POSITIVE" else "FINAL_FEEDBACK_NEGATIVE"
                            val data = InitialFeedback(feedbackType, jobId, isPositive, "response", jobType)
                            fragment.hrFeedbackViewModel.sendInitialFeedback(data).observe(
                                fragment.viewLifecycleOwner,
                                FunctionObserver(
                                    3,
                                    androidx.navigation.r_2(
                                        jobType,
                                        jobId,
                                        isPositive,
                                        fragment,
                                        nudgeType
                                    )
                                )
                            )
                        }

                        "GET_HELP_NUDGE" -> {
                            // The help dialog opens only for application jobs.
                            if (jobType == "application") {
                                // The job id also goes into arguments. The FragmentManager
                                // restores arguments when it recreates the dialog, but the plain
                                // fields set below are not restored.
                                val bundle = Bundle()
                                bundle.putString("job_id", jobId)
                                val dialogFragment = ReportCallFeedbackDialog()
                                dialogFragment.initiatorScreen = "response_nudge"
                                dialogFragment.title = fragment.getString(R.string.get_help_tell_us_what_happened)
                                dialogFragment.subtitle = fragment.getString(R.string.choose_any)
                                dialogFragment.onOptionSelected = GetHelpOptionHandler(fragment, 0)
                                dialogFragment.jobId = jobId
                                dialogFragment.initiatorScreen = "response_nudge"
                                dialogFragment.arguments = bundle
                                // The dialog is a child of this fragment, so the fragment's child
                                // FragmentManager owns it.
                                dialogFragment.show(fragment.childFragmentManager, "ReportCallFeedback")
                            }
                        }
                    }
                    */
                }
                return Unit
            }

            // In this layout the fifth argument is the job id itself, not a response item.
            1 -> {
                val nudgeType = first as String
                val isPositive = second as Boolean
                val jobType = third as String
                val position = (fourth as Number).toInt()
                val jobId = fifth as String?
                val fragment = owner as TalraRaFragment
                // A null job id skips logging and every request.
                if (jobId != null) {
                    fragment.logFragmentEvent(
                        AnalyticsEvent.FEEDBACK_NUDGE_CLICKED, bundleOfPairs(
                            "source" to "srp",
                            "job_position" to position,
                            "action_type" to isPositive,
                            "job_id" to jobId,
                            "nudge_type" to nudgeType
                        )
                    )
                    /* Another version's result handlers, feedback navigation and the results screen's
                       hrFeedbackViewModel, none in the tree.
                    when (nudgeType) {
                        "INITIAL_FEEDBACK" -> {
                            // An initial answer is sent as FINAL_FEEDBACK_POSITIVE when positive,
                            // otherwise as COMPLETED.
                            val feedbackType = if (isPositive) "FINAL_FEEDBACK_POSITIVE" else "COMPLETED"
                            val data = InitialFeedback(feedbackType, jobId, isPositive, "srp", jobType)
                            fragment.hrFeedbackViewModel.sendInitialFeedback(data).observe(
                                fragment.viewLifecycleOwner,
                                FunctionObserver(
                                    17,
                                    InitialFeedbackResultHandler(
                                        isPositive,
                                        fragment,
                                        jobId,
                                        jobType,
                                        1
                                    )
                                )
                            )
                        }

                        "FINAL_FEEDBACK_NEGATIVE" -> {
                            // The type is always COMPLETED here. The caller's positive flag is
                            // passed through unchanged.
                            val data = InitialFeedback("COMPLETED", jobId, isPositive, "srp", jobType)
                            fragment.hrFeedbackViewModel.sendInitialFeedback(data).observe(
                                fragment.viewLifecycleOwner,
                                FunctionObserver(
                                    17,
                                    NegativeFeedbackResultHandler(
                                        fragment,
                                        jobId,
                                        0
                                    )
                                )
                            )
                        }

                        "FINAL_FEEDBACK_POSITIVE" -> {
                            // On the feed, only a positive final nudge navigates. The other nudge
                            // types send a request and leave the outcome to the result handler.
                            FeedbackNavigation.prepare()
                            val action = FeedbackDirection()
                                .setJobId(jobId)
                                .setJobType(jobType)
                                .setGroupName("srp")
                                .setInitiatorScreen("srp")
                                .setFeedbackActionType(nudgeType)
                            fragment.navigationController().navigateSafely(action)
                        }
                    }
                    */
                }
                return Unit
            }

            else -> {
                /* Another version's reels screen (bookmarkViewModel, reelsViewModel.shareContent,
                   updateReelState, ShareState and its handlers); this ReelsFragment has none of them.
                // Reels layout: the content item, the action name, the content id (Number to Int),
                // the new active state and a float value (Number to Float).
                val item = first as LearnFeedItem
                val str = second as String
                val contentId = (third as Number).toInt()
                val isActive = fourth as Boolean
                val floatValue = (fifth as Number).toFloat()
                val fragment = owner as ReelsFragment
                // The action name is both the branch key and the value passed to
                // updateContentAction. Names other than these three do nothing.
                when (str) {
                    "BOOKMARK" -> {
                        fragment.bookmarkViewModel.updateContentAction(contentId, str, isActive, floatValue)
                        fragment.context?.let { context ->
                            context.logContextEvent(
                                AnalyticsEvent.LEARN_CONTENT_ACTIVITY, bundleOfPairs(
                                    "content_id" to item.contentId,
                                    "activity" to if (isActive) "saved" else "unsaved",
                                    "source" to fragment.screenSource(),
                                    "activity_on" to FeedCardType.SEEKHO_SHORTS.value
                                )
                            )
                        }
                        fragment.requireActivity().supportFragmentManager.b0(emptyBundle(), "refresh_bookmark")
                        val bundle = Bundle()
                        // content_array and flags_array are parallel one-element lists. For
                        // example, [42] paired with [true] means content 42 is now active.
                        bundle.putIntegerArrayList("content_array", arrayListOf(contentId))
                        bundle.putBooleanArray("flags_array", booleanArrayOf(isActive))
                        fragment.requireActivity()
                            .supportFragmentManager
                            .b0(bundle, "refresh_learn_content_on_save")
                    }

                    "LIKED" -> {
                        fragment.bookmarkViewModel.updateContentAction(contentId, str, isActive, floatValue)
                        fragment.context?.let { context ->
                            context.logContextEvent(
                                AnalyticsEvent.LEARN_CONTENT_ACTIVITY, bundleOfPairs(
                                    "content_id" to contentId,
                                    "activity" to if (isActive) "liked" else "unliked",
                                    "activity_on" to FeedCardType.SEEKHO_SHORTS.value
                                )
                            )
                        }
                        val bundle = Bundle()
                        bundle.putIntegerArrayList("content_array", arrayListOf(contentId))
                        bundle.putBooleanArray("flags_array", booleanArrayOf(isActive))
                        fragment.requireActivity()
                            .supportFragmentManager
                            .b0(bundle, "refresh_learn_content_on_like")
                        // After a like the reel state is refreshed. A bookmark does not refresh
                        // it.
                        fragment.updateReelState()
                    }

                    "SHARE" -> {
                        // Each click gets a fresh ShareState, owned by the link handler below.
                        val shareState = ShareState()
                        // When offline, the click only shows a toast: no progress, no request, no
                        // log.
                        if (!fragment.utils.isConnected()) {
                            fragment.context?.let { context ->
                                context.showToast(R.string.check_your_internet)
                            }
                        } else {
                            // Progress is shown before the request starts. Closing it is left to
                            // the observers below.
                            CallFeedbackCoroutineOwner.showProgress(fragment)
                            val pair = fragment.reelsViewModel.shareContent(contentId)
                            // Both streams are observed with the view's lifecycle, so LiveData
                            // drops these observers when the view is destroyed.
                            pair.first.observe(
                                fragment.viewLifecycleOwner,
                                FunctionObserver(
                                    28,
                                    ShareLinkHandler(shareState, fragment, contentId, 4)
                                )
                            )
                            pair.second.observe(
                                fragment.viewLifecycleOwner,
                                androidx.lifecycle.q_2(fragment, 6)
                            )
                            // The share is logged when the request starts, whether or not it
                            // succeeds.
                            fragment.context?.let { context ->
                                context.logContextEvent(
                                    AnalyticsEvent.LEARN_CONTENT_ACTIVITY, bundleOfPairs(
                                        "content_id" to contentId,
                                        "activity" to "share",
                                        "activity_on" to FeedCardType.SEEKHO_SHORTS.value
                                    )
                                )
                            }
                            fragment.updateReelState()
                        }
                    }
                }
                */
                return Unit
            }

        }

    }
}
