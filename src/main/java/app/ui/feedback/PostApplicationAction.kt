/*
 * Handles taps and callback results on the post-application screen by dispatching on an integer
 * action id given at construction, so one class serves as a view click handler and as a
 * one-argument callback. invoke routes ids 1, 6, 7 and 10 to result handling and sends every other
 * id, with its argument cast to View, to onClick. The main path is id 6: a similar-jobs network
 * result is rendered into the fragment's binding, with a feedback header chosen by
 * fragment.feedbackType, a list built from the jobs, and possibly a rating or interview-success
 * sheet. Contact-sync flows chain instances: onClick with id 8 can open a sheet whose result comes
 * back through an instance with id 7. State is shared through the fragment (startTimestamp,
 * isEligible, adapter items) and through AppPreferences.
 */
package app.ui.feedback

import app.util.eventParamsOf
import app.util.logEventWithDefaults
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.bottomsheets.RateUsBottomSheet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.UserContactItem
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.responsebody.SimilarJobsResponse
import com.lanletra.jobs.ui.applies.PostApplicationFragment
import com.lanletra.jobs.ui.v4.home.FraudInteractionBottomSheet
import app.config.AppPreferences
import contactsync.ContactSyncBottomSheet
import contactsync.JobDetailsFlow
import app.dialog.TimedDialogFragment
import grouping.group
import app.interview.InterviewSuccessFragment
import app.talrara.ListItem as JobItem
import kotlinx.coroutines.launch
import app.models.AnalyticsEvent
import app.models.HomeFeedItemType
// import observers.observeResult
import app.util2.dpToPixels
import app.util2.getErrorMessage
// import utils.getReferralSource
import app.util2.hideView
import extensions.logAndShowToast
import app.util2.showView
import views.setOnClickAction

/**
 * The fragment is held for the object's whole life and read on every call, so each instance is
 * bound to one fragment; the id picks the branch in both invoke and onClick, and ids not handled
 * there (such as 4, 5 and 9 used below for the icon) end in fragment.navigateToJobs().
 */
class PostApplicationAction(val fragment: PostApplicationFragment, val actionId: Int) : (Any?) -> Unit {

    companion object {
        /**
         * Forwards to submitPostApplication with a null phone number, so callers that have no
         * number, such as the FlowA path and the no-number contact result, can pass only the two
         * flags.
         */
        fun submitPostApplicationWithDefaults(
            fragment: PostApplicationFragment,
            isShowingContactSyncViewsAllowed: Boolean = false,
            isNeedToSubmitPhoneNumber: Boolean = false
        ) {
            submitPostApplication(
                fragment,
                isShowingContactSyncViewsAllowed, null, isNeedToSubmitPhoneNumber
            )
        }

        fun submitPostApplication(
            fragment: PostApplicationFragment,
            isShowingContactSyncViewsAllowed: Boolean = false,
            phoneNumber: String?,
            isNeedToSubmitPhoneNumber: Boolean = false
        ) {
            /* no ApiInterface call serves the POST_APPLICATION_PAGE data (getPageData), and its result handler is another version's:
            // The dialog is shown before the page request is observed. Each call shows a new
            // dialog and adds a new observer.
            TimedDialogFragment.buildAndShowDialog(fragment)
            observeResult(
                fragment,
                fragment.jobsViewModel.getPageData(
                    "POST_APPLICATION_PAGE",
                    getReferralSource(isNeedToSubmitPhoneNumber)
                ),
                PostApplicationResultHandler(fragment, isShowingContactSyncViewsAllowed, phoneNumber, 0)
            )
            */
        }
    }

    /**
     * Only id 8 has its own branch; any other id, including those reached from invoke's default
     * case, navigates to the jobs screen.
     */
    fun onClick(view: View) {
        when (actionId) {
            8 -> {
                // The A/B variant stored in preferences decides the flow; a null variant, or a
                // value other than the three named here, makes the tap do nothing.
                val variant = AppPreferences.getContactSyncAb()
                if (variant != null) {
                    when (variant) {
                        "FlowA" -> {
                            submitPostApplicationWithDefaults(fragment, true, false)
                            return
                        }
                        // the other flows ask for contact sync before submitting
                        "FlowB", "FlowC" -> {
                            // The sheet's cancel path goes to a callback with id 3, while a picked
                            // contact is handed to a new instance with id 7, whose invoke branch
                            // reads the contact's phone number.
                            ContactSyncBottomSheet.newInstanceFrom(JobDetailsFlow.Task)
                                .apply {
                                    onCancel = PostApplicationCallback(fragment, 3)
                                    onResult = PostApplicationAction(fragment, 7)
                                }.show(
                                    fragment.childFragmentManager,
                                    "ContactsSyncBottomSheet"
                                )
                        }
                    }
                }
            }
            else -> fragment.navigateToJobs()
        }
    }

    /**
     * The argument's type depends on the id: Boolean for 1, Boolean? for 10, NetworkResult2 for 6,
     * UserContactItem for 7 and View for the rest; a mismatched argument fails at the cast.
     */
    override fun invoke(p1: Any?) {

        when (actionId) {
            // Result of the "asked for money" question; the analytics event is logged only while
            // the fragment still has a context, but the reset below happens either way.
            1 -> {
                val askedForMoney = p1 as Boolean
                fragment.context?.let { context ->
                    logEventWithDefaults(
                        context,
                        AnalyticsEvent.HOME_SAFE_HAI_INTERACTION,
                        eventParamsOf(
                            "askedForMoney" to askedForMoney,
                            "source" to "similar_jobs"
                        )
                    )
                }
                // Only a yes answer opens the fraud sheet, whose listener is a callback with id 2;
                // the session count is reset to 0 on both answers.
                if (askedForMoney) {
                    FraudInteractionBottomSheet().apply {
                        setSource("similar_jobs")
                        setListener(PostApplicationCallback(fragment, 2))
                    }.show(
                        fragment.parentFragmentManager,
                        "FraudInteractionBottomSheet"
                    )
                    AppPreferences.setSessionCount(0)
                } else {
                    AppPreferences.setSessionCount(0)
                }
            }
            // Only an explicit true changes the toolbar; false or null leaves it untouched, and
            // nothing happens when the binding is gone.
            10 -> {
                val isVisible = p1 as Boolean?
                if (fragment.binding != null) {
                    // The top back icon is hidden and the toolbar icon gets 10 dp horizontal
                    // padding and a click action with id 9, which reaches navigateToJobs through
                    // the default branches.
                    if (isVisible == true) {
                        fragment.binding?.apply {
                            hideView(backIconTop)
                            icon.setOnClickAction(PostApplicationAction(fragment, 9))
                            icon.setPadding(
                                dpToPixels(
                                    10f,
                                    fragment.context
                                ), dpToPixels(
                                    0f,
                                    fragment.context
                                ), dpToPixels(
                                    10f,
                                    fragment.context
                                ), dpToPixels(
                                    0f,
                                    fragment.context
                                )
                            )
                        }
                    }
                }
            }
            // Renders the similar-jobs state; every non-null state stops and hides the shimmer
            // placeholder first, and a null response is ignored.
            6 -> {

                val response = p1 as NetworkResult2<*>?

                when (response) {
                    is ApiErrorState -> {
                        // On error the shimmer is removed and the throwable's message is shown as
                        // a toast, skipped when the fragment has no context.
                        fragment.binding!!.let {
                            it.parentShimmerLayout.stopShimmer()
                            hideView(it.parentShimmerLayout)
                            fragment.context?.let { it1 ->
                                logAndShowToast(
                                    it1,
                                    response.throwable.getErrorMessage()
                                )
                            }
                        }
                    }

                    is ApiLoadingState -> {
                        // The loading state is handled like the others here: the shimmer is
                        // stopped and hidden, with no other view changed.
                        fragment.binding!!.let {
                            it.parentShimmerLayout.stopShimmer()
                            hideView(it.parentShimmerLayout)
                        }
                    }

                    is ApiSuccessState<*> -> {
                        // A success whose data is null or not carrying jobs gives a null list,
                        // which is treated the same as an empty one below.
                        val list = (response.data as SimilarJobsResponse?)?.jobs

                        fragment.binding!!.let {
                            it.parentShimmerLayout.stopShimmer()
                            hideView(it.parentShimmerLayout)

                            // With no jobs the list view is hidden and nothing else, including the
                            // header and bottom sheets, is touched.
                            if (!list.isNullOrEmpty()) {
                                showView(it.similarJobsRV)

                                // Offset used when placing the header relative to the tip card
                                // inserted later; it stays in step with the single tip card added
                                // below.
                                val lanleTraTipCount = 1

                                // Each job is wrapped as a list item and passed to group(), whose
                                // result must accept inserts, because the tip and header are added
                                // to it below.
                                val jobItems = list.map { job ->
                                    JobItem(job = job)
                                }.group()

                                // Index in the raw job list of the first matched job; only whether
                                // it is above -1 is used, to pick the title and icon set below.
                                val matchedIndex = list.indexOfFirst { job ->
                                    job.isMatched == true
                                }

                                // Chooses the header look from the feedback type; types 3, 1, 7, 5
                                // and 8 show the reaction header, any other value hides it and
                                // puts a left arrow on the icon.
                                when (fragment.feedbackType) {
                                    // The count comes from the view model's current response, not
                                    // from this result, and falls back to 0 when that response is
                                    // not a success; it is stored in startTimestamp so the title
                                    // choice further down can read it.
                                    3 -> {
                                        showView(it.titleLayout)
                                        showView(it.clReaction)
                                        showView(it.feedbackText)
                                        showView(it.applyingText)
                                        showView(it.ivArrow)

                                        val greatMoment =
                                            ((fragment.postApplicationViewModel.response.value as? ApiSuccessState<*>)
                                                ?.data as SimilarJobsResponse?)?.okCallCount ?: 0L
                                        fragment.startTimestamp = greatMoment
                                        showView(it.applyingText)
                                        it.titleLayout.setBackgroundResource(R.color.colorFFF9EF)
                                        it.applyingText.text =
                                            fragment.getString(R.string.keep_applying_to_more_jobs)

                                        // A count of 10 or less shows the fixed "first 10 users"
                                        // text and one image, larger counts show the count itself:
                                        // 4 gives the first text, 25 gives the second with 25.
                                        if (fragment.startTimestamp <= 10) {
                                            it.reactionImg1.setImageResource(R.drawable.ic_okay_feedback_10)
                                            it.feedbackText.text =
                                                fragment.getString(
                                                    R.string.you_were_one_of_the_first_x_users_to_call_this_hr,
                                                    10
                                                )
                                        } else {
                                            it.reactionImg1.setImageResource(R.drawable.ic_okay_feedback_11)
                                            it.feedbackText.text =
                                                fragment.getString(R.string.you_and_others_had_an_okay_call,
                                                    fragment.startTimestamp
                                                )
                                        }

                                    }
                                    // Negative feedback: a fixed image and message, with the
                                    // applying text hidden right after the shared show call above.
                                    1 -> {
                                        showView(it.titleLayout)
                                        showView(it.clReaction)
                                        showView(it.feedbackText)
                                        showView(it.applyingText)
                                        showView(it.ivArrow)

                                        it.apply {
                                            reactionImg1.setImageResource(R.drawable.ic_bad_call_feedback)
                                            feedbackText.text =
                                                fragment.getString(R.string.no_worries_there_are_many_more_jobs_to_apply)
                                            hideView(applyingText)
                                            titleLayout.setBackgroundResource(R.color.colorFFF9EF)
                                            feedbackText.setTextSize(
                                                TypedValue.COMPLEX_UNIT_SP,
                                                17f
                                            )
                                        }
                                    }
                                    // Fraud-report feedback uses its own background and image and
                                    // hides the arrow.
                                    7 -> {
                                        showView(it.titleLayout)
                                        showView(it.clReaction)
                                        showView(it.feedbackText)
                                        showView(it.applyingText)
                                        hideView(it.ivArrow)
                                        it.apply {
                                            titleLayout.setBackgroundResource(R.color.colorF4FDFF)
                                            reactionImg1.setImageResource(R.drawable.ic_fraud_fighter)
                                            showView(it.applyingText)
                                            applyingText.text =
                                                fragment.getString(R.string.we_will_contact_you_for_more_details)
                                            feedbackText.setTextSize(
                                                TypedValue.COMPLEX_UNIT_SP,
                                                17f
                                            )
                                        }

                                        // The message is built as a span so part of it can be
                                        // coloured.
                                        val span = SpannableStringBuilder()
                                        val text =
                                            fragment.getString(R.string.you_are_a_fraudfighter_nthank_you_for_keeping_job_hai_safe)
                                        span.append(text)

                                        // Colours the 13 characters starting at the first '#' in
                                        // the string; when the string has no '#' the text is shown
                                        // plain.
                                        val start = text.indexOf('#', ignoreCase = true)
                                        if (start > -1) {
                                            span.setSpan(
                                                ForegroundColorSpan(Color.parseColor("#0CBD71")),
                                                start,
                                                start + 13,
                                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                            )
                                        }
                                        it.feedbackText.text = span
                                    }
                                    // Positive feedback: the stored count comes from
                                    // greatCallCount in the view model's response, with the same 0
                                    // fallback as type 3.
                                    5 -> {
                                        showView(it.titleLayout)
                                        showView(it.clReaction)
                                        showView(it.reactionImg2)
                                        showView(it.sparkel)
                                        showView(it.feedbackText)
                                        showView(it.applyingText)
                                        showView(it.ivArrow)
                                        val greatMoment =
                                            ((fragment.postApplicationViewModel.response.value as? ApiSuccessState<*>)
                                                ?.data as SimilarJobsResponse?)?.greatCallCount ?: 0L
                                        fragment.startTimestamp = greatMoment
                                        it.titleLayout.setBackgroundResource(R.color.colorEEF5FE)
                                        // The foreground image is cleared so the animation set as
                                        // background is the one that shows.
                                        it.reactionImg1.setImageDrawable(null)

                                        it.reactionImg1.setBackgroundResource(R.drawable.anim_big_blink)
                                        it.reactionImg2.setBackgroundResource(R.drawable.anim_small_blink)
                                        it.sparkel.setBackgroundResource(R.drawable.anim_sparkel_blink)

                                        // Each animation is started only if its background really
                                        // is an AnimationDrawable, so a resource of another type
                                        // is shown without animating.
                                        fragment.lifecycleScope.launch {
                                            it.apply {
                                                val bigBlink = reactionImg1.background
                                                val smallBlink = reactionImg2.background
                                                val sparkelBlink = sparkel.background

                                                if (bigBlink is AnimationDrawable) {
                                                    bigBlink.start()
                                                }

                                                if (smallBlink is AnimationDrawable) {
                                                    smallBlink.start()
                                                }

                                                if (sparkelBlink is AnimationDrawable) {
                                                    sparkelBlink.start()
                                                }
                                            }
                                        }

                                        showView(it.applyingText)
                                        it.applyingText.text =
                                            fragment.getString(R.string.keep_applying_to_more_jobs_until_you_get_a_response)
                                        // Same threshold as type 3: a count of 10 or less shows
                                        // the "first 10 users" text, otherwise the happy-call text
                                        // with the count.
                                        if (fragment.startTimestamp <= 10) {
                                            it.feedbackText.text =
                                                fragment.getString(R.string.you_were_one_of_the_first_x_users_to_call_this_hr,
                                                    10)
                                        } else {
                                            it.feedbackText.text =
                                                fragment.getString(R.string.you_and_others_are_happy_with_this_call,
                                                    fragment.startTimestamp)
                                        }
                                    }
                                    // Call feedback taken from the fragment: isPositive picks the
                                    // image and both texts come straight from
                                    // fragment.callFeedback.
                                    8 -> {
                                        showView(it.titleLayout)
                                        showView(it.clReaction)
                                        showView(it.feedbackText)
                                        showView(it.applyingText)
                                        showView(it.ivArrow)
                                        if (fragment.callFeedback.isPositive) {
                                            it.reactionImg1.setImageResource(R.drawable.ic_okay_call_feedback_10)
                                        } else {
                                            it.reactionImg1.setImageResource(R.drawable.ic_bad_call_feedback)
                                        }
                                        it.feedbackText.text = fragment.callFeedback.feedbackText
                                        it.applyingText.text = fragment.callFeedback.applyingText
                                        showView(it.applyingText)
                                        it.titleLayout.setBackgroundResource(R.color.colorFFF9EF)
                                        it.feedbackText.setTextSize(
                                            TypedValue.COMPLEX_UNIT_SP,
                                            17f
                                        )
                                    }
                                    else -> {
                                        // Any other feedback type hides the whole reaction header
                                        // and shows a plain left arrow.
                                        it.apply {
                                            icon.setImageDrawable(
                                                ResourcesCompat.getDrawable(
                                                    fragment.resources,
                                                    R.drawable.ic_arrow_left,
                                                    null
                                                )
                                            )
                                            hideView(titleLayout)
                                            hideView(clReaction)
                                            hideView(feedbackText)
                                            hideView(applyingText)
                                            hideView(ivArrow)
                                        }
                                    }
                                }

                                // The title depends on whether any job was matched; for type 3 it
                                // reads the startTimestamp set above, so the feedback branch must
                                // run before this one.
                                if (matchedIndex > -1) {
                                    it.titleText.text =
                                        when (fragment.feedbackType) {
                                            1 -> {
                                                fragment.context?.getString(R.string.some_top_match_jobs_for_you_to_choose)
                                            }
                                            // A count above 10 picks the good-feedback title and
                                            // 10 or less the top-match title, matching the split
                                            // used for the header text.
                                            3 -> {
                                                if (fragment.startTimestamp > 10) {
                                                    fragment.context?.getString(R.string.view_jobs_that_got_good_feedback)
                                                } else {
                                                    fragment.context?.getString(
                                                        R.string.similar_top_match_jobs_for_you
                                                    )
                                                }
                                            }
                                            5 -> {
                                                fragment.context?.getString(R.string.view_jobs_that_got_good_feedback)
                                            }
                                            else -> {
                                                fragment.context?.getString(
                                                    R.string.similar_top_match_jobs_for_you
                                                )
                                            }
                                        }
                                    // While refreshing, the icon becomes a left arrow with click
                                    // id 4, which falls through to navigateToJobs; otherwise it is
                                    // set only for feedback types other than -1, and for -1 the
                                    // icon is left as it was.
                                    if (fragment.refreshing.value == true) {
                                        it.apply {
                                            icon.setImageDrawable(
                                                ResourcesCompat.getDrawable(
                                                    fragment.resources,
                                                    R.drawable.ic_arrow_left,
                                                    null
                                                )
                                            )
                                            hideView(backIconTop)
                                            icon.setOnClickAction(
                                                PostApplicationAction(
                                                    fragment,
                                                    4
                                                )
                                            )
                                        }
                                    } else {
                                        if (fragment.feedbackType != -1) {
                                            it.apply {
                                                icon.setImageDrawable(
                                                    ResourcesCompat.getDrawable(
                                                        fragment.resources,
                                                        R.drawable.ic_top_match,
                                                        null
                                                    )
                                                )
                                                // In the matched case the icon gets only 10 dp right
                                                // padding, and its click listener is removed.
                                                icon.setPadding(
                                                    dpToPixels(0f, fragment.context),
                                                    dpToPixels(0f, fragment.context),
                                                    dpToPixels(10f, fragment.context),
                                                    dpToPixels(0f, fragment.context)
                                                )
                                                icon.setOnClickListener(null)
                                            }
                                        }
                                    }
                                } else {
                                    // With no matched job the generic title is used and the top
                                    // back icon is always hidden.
                                    it.titleText.text =
                                        fragment.context?.getString(R.string.similar_jobs_for_you)
                                    hideView(it.backIconTop)
                                    if (fragment.refreshing.value == true) {
                                        it.apply {
                                            icon.setImageDrawable(
                                                ResourcesCompat.getDrawable(
                                                    fragment.resources,
                                                    R.drawable.ic_arrow_left,
                                                    null
                                                )
                                            )
                                            hideView(backIconTop)
                                            icon.setOnClickAction(
                                                PostApplicationAction(
                                                    fragment,
                                                    5
                                                )
                                            )
                                        }
                                    } else {
                                        if (fragment.feedbackType != -1) {
                                            it.apply {
                                                icon.setImageDrawable(
                                                    ResourcesCompat.getDrawable(
                                                        fragment.resources,
                                                        R.drawable.ic_top_match,
                                                        null
                                                    )
                                                )
                                                // Here the icon gets 10 dp on both left and right,
                                                // unlike the matched case, and its listener is
                                                // removed as well.
                                                icon.setPadding(
                                                    dpToPixels(
                                                        10f,
                                                        fragment.context
                                                    ),
                                                    dpToPixels(
                                                        0f,
                                                        fragment.context
                                                    ),
                                                    dpToPixels(
                                                        10f,
                                                        fragment.context
                                                    ),
                                                    dpToPixels(
                                                        0f,
                                                        fragment.context
                                                    )
                                                )
                                                icon.setOnClickListener(null)
                                            }
                                        }
                                    }
                                }

                                // tips card goes right after the first job
                                if (jobItems.count() > 0) {
                                    // Inserting at 1 puts the tip card after the first item; with
                                    // a single item, index 1 equals the size, so the card is
                                    // appended.
                                    jobItems.apply {
                                        add(1, JobItem(type = HomeFeedItemType.TYPE_JOB_HAI_TIPS))
                                    }
                                }

                                // header goes before the first job that is not a match
                                val notMatchedIndex = jobItems.indexOfFirst { item ->
                                    item.job?.isMatched == false
                                }
                                // The tip card has already been inserted, so notMatchedIndex
                                // counts it. With lanleTraTipCount = 1 the header lands at
                                // notMatchedIndex itself, just before the first unmatched job: [M,
                                // tip, U] gives index 2 and becomes [M, tip, header, U]. At index
                                // 0 no header is added. The tip card has no job, and a job whose
                                // isMatched is null is not counted as unmatched.
                                if (notMatchedIndex > 0) {
                                    jobItems.add(
                                        notMatchedIndex + lanleTraTipCount - 1,
                                        JobItem(type = HomeFeedItemType.TYPE_HEADER)
                                    )
                                }

                                // The adapter's items are replaced in place and a full refresh is
                                // sent; if grouping produced an empty list the adapter keeps what
                                // it had.
                                fragment.adapter.items.apply {
                                    if (jobItems.isNotEmpty()) {
                                        clear()
                                        addAll(jobItems)
                                        fragment.adapter.notifyDataSetChanged()
                                    }
                                }

                                // The rating sheet is offered only while feedback has been neither
                                // given nor displayed.
                                if ((AppPreferences.isFeedbackGiven() || AppPreferences.isFeedbackDisplayed()).not()) {
                                    // At least 3 applications in the session, or an eligible
                                    // fragment, opens the sheet; the source favours the session
                                    // count, so 2 applications with isEligible true gives
                                    // "interview_fixed" and 3 gives "after_call_apply".
                                    if (AppPreferences.getJobsAppliedInSession() >= 3 || fragment.isEligible) {
                                        val bundle = Bundle()
                                        bundle.putString(
                                            "source",
                                            if (AppPreferences.getJobsAppliedInSession() >= 3) "after_call_apply" else "interview_fixed"
                                        )
                                        RateUsBottomSheet().apply {
                                            FirebaseCrashlytics.getInstance().log("Log : opening RateUsBottomSheet")
                                            arguments = bundle
                                        }
                                            .show(fragment.childFragmentManager, "RateUsBottomSheet")
                                    }
                                } else {
                                    // Once feedback is given or displayed, an eligible fragment
                                    // gets the interview-success dialog with a null share text
                                    // instead.
                                    if (fragment.isEligible) {
                                        val interviewSuccessDialogFragment = InterviewSuccessFragment()
                                        val bundle = Bundle()
                                        bundle.putString(
                                            "share_text",
                                            null
                                        )
                                        interviewSuccessDialogFragment.arguments = bundle
                                        interviewSuccessDialogFragment.show(
                                            fragment.childFragmentManager,
                                            "InterviewSuccessDialogFragment"
                                        )

                                        // Clearing the flag keeps a later result from opening the
                                        // dialog again; the rating-sheet branch above does not
                                        // clear it.
                                        fragment.isEligible = false
                                    }
                                }
                            } else {
                                // Empty or missing job list: only the list view is hidden.
                                hideView(it.similarJobsRV)
                            }
                        }
                    }
                    // A null result leaves the screen unchanged.
                    null -> {}
                }
            }
            // Result of the contact-sync sheet opened from onClick with id 8: the first phone
            // number of the picked contact, if any, is used.
            7 -> {
                val userContactItem = p1 as UserContactItem?
                val phoneNumber = userContactItem?.phoneNumber?.firstOrNull()
                // A number is prefixed with "91" before passing it on, so "12345" becomes
                // "9112345", and the call returns straight after; with no contact or no number the
                // defaults overload is used with both flags set.
                if (phoneNumber != null) {
                    submitPostApplication(
                        fragment,
                        true, "91${phoneNumber}",
                        true
                    )
                    return
                } else {
                    submitPostApplicationWithDefaults(fragment, true, true)
                }

            }
            else -> onClick(p1 as View)
        }
    }

}
