/*
 * Turns a click on a response item's view into one of five actions, chosen by the integer type
 * fixed when the listener is built. invoke hands the click to handleClick, which reads the
 * adapter's optional listeners and the view holder at click time. Two constructors fix the type at
 * 0 and 1, and the third takes it from the caller. A null item passes null ids and flags on
 * instead of failing.
 */
package app.ui.feedback

import android.view.View
// import app.data.request.CallFeedbackRequest
import app.ui.lambdas.FeedbackCallbacks
// import app.ui.observers.FunctionObserver
// import app.ui.viewholder.ViewHolderCallback
import com.lanletra.jobs.data.entities.JobResponsesItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ResponseActionClickListener : Lambda<Unit>, Function1<View, Unit> {
    val listener: ResponsesAdapter
    val holder: CallNudgeViewHolder
    val item: JobResponsesItem?
    val type: Int

    /**
     * Type 0: opens feedback anchored on the holder's feedback view.
     */
    constructor(
        responsesAdapter: ResponsesAdapter,
        jobResponsesItem: JobResponsesItem?,
        callNudgeViewHolder: CallNudgeViewHolder
    ) : super(1) {
        this.type = 0
        this.listener = responsesAdapter
        this.item = jobResponsesItem
        this.holder = callNudgeViewHolder
    }

    /**
     * The caller picks the type. Any value other than 0 to 3 falls to the last branch, which shows
     * the chip again and refreshes the job.
     */
    constructor(
        holder: CallNudgeViewHolder,
        listener: ResponsesAdapter,
        item: JobResponsesItem?,
        type: Int
    ) : super(1) {
        this.type = type
        this.holder = holder
        this.listener = listener
        this.item = item
    }

    /**
     * Type 1: opens the item's menu.
     */
    constructor(
        listener: ResponsesAdapter,
        holder: CallNudgeViewHolder,
        item: JobResponsesItem?
    ) : super(1) {
        this.type = 1
        this.listener = listener
        this.holder = holder
        this.item = item
    }

    fun handleClick(view: View) {
        val type = type
        val holder = holder
        val listener = listener
        val item = item
        when (type) {
            0 -> {
                // If the adapter has no feedback listener, the click does nothing. The callback
                // gets the same holder, adapter and item.
                listener.onFeedbackClickListener?.onFeedbackClick(
                    item?.jobId,
                    holder.feedbackAnchor,
                    FeedbackSubmittedCallback(holder, listener, item, 0)
                )
            }

            1 -> {
                // The position is read at click time, so it is RecyclerView.NO_POSITION (-1) if
                // the holder is no longer bound.
                listener.onCallClickListener?.onMenuClick(
                    holder.binding.menuIcon,
                    item?.jobId,
                    holder.absoluteAdapterPosition,
                    item?.filterId,
                    item?.isReported,
                    item?.fromReco
                )
            }

            2 -> {
                // Type 2 only hides the nudge chip, with the flag set to true.
                CallNudgeViewHolder.hideNudgeChip(holder, true)
                /* the confirmation goes through another version's call-confirm request (CallFeedbackRequest, confirmCall, CallConfirmResultHandler), which no ApiInterface call serves:
                listener.onCallConfirmListener?.let { confirmListener ->
                    val jobId = item?.jobId
                    val onConfirmed = ViewHolderCallback(holder, 14)
                    val fragment = confirmListener.fragment
                    // The call confirmation is only sent while the device is online
                    if (fragment.utils.isConnected()) {
                        val request = CallFeedbackRequest(jobId, true, null)
                        fragment.responsesViewModel.confirmCall(request).observe(
                            fragment.viewLifecycleOwner,
                            FunctionObserver(3, CallConfirmResultHandler(onConfirmed, fragment, 0))
                        )
                    }
                }
                */
            }

            3 -> {
                // Hides the chip with the flag false, then opens feedback with no anchor and the
                // default callbacks instead of a per-item callback.
                CallNudgeViewHolder.hideNudgeChip(holder, false)
                listener.onFeedbackClickListener?.onFeedbackClick(
                    item?.jobId,
                    null,
                    FeedbackCallbacks.DEFAULT
                )
            }

            else -> {
                // Shows the chip before asking the adapter to refresh the job.
                CallNudgeViewHolder.showNudgeChip(holder, true)
                listener.refreshJob(item?.jobId)
            }
        }
    }

    /**
     * The clicked view is passed on, but handleClick does not read it.
     */
    override fun invoke(view: View): Unit = handleClick(view)
}
