/*
 * Holds one job card row for FFJobAdapter. The init block looks up each child view of the card
 * layout, throws a NullPointerException naming the first one that is absent, and packs all of them
 * into a binding that the other members read. adjustPayload turns a payload into Lottie playback
 * plus a JobCardClickHandler run. trackActions logs an analytics event for the job at the holder's
 * current position. undo clears a hide by resetting the job's flags, cancelling its WorkManager
 * work and asking the adapter to rebind the row.
 */
package app.quaravik.ui

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bindings.FfjJobCardBinding as ContactSyncBinding
import app.bindings.TextOnlyBinding
import app.di.ComponentInfo
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEvent
import androidx.work.WorkManager
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import androidx.viewbinding.ViewBindings as ChildViewFinder

/**
 * state is the owning adapter; the holder reads its animationDelay and getJobAt and calls
 * notifyItemChanged on it.
 */
class JobCardViewHolder(
    val state: FFJobAdapter,
    onUserAction: UserActionListener,
    view: View,
) : RecyclerView.ViewHolder(view) {

    /**
     * JobCardClickHandler casts this to FFJFragment in bucket lists, so there it must be that
     * fragment.
     */
    val userActionHandler: UserActionListener = onUserAction

    /**
     * Assigned exactly once in init, before any other member can run.
     */
    val binding: ContactSyncBinding

    init {
        // Fails like a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing {
            // Turns the numeric ID into its full resource name, so the exception message says
            // which view is missing.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // The cast to a nullable type lets a missing view reach missingView, but a view of a
        // different class throws ClassCastException.
        val applyLottie = ChildViewFinder.findChildViewById(view, R.id.applyLottie) as LottieAnimationView?
            ?: missingView(R.id.applyLottie)
        val breakLine = ChildViewFinder.findChildViewById(view, R.id.break_line) as LinearLayout?
            ?: missingView(R.id.break_line)
        val breakLine2 = ChildViewFinder.findChildViewById(view, R.id.break_line2) as LinearLayout?
            ?: missingView(R.id.break_line2)
        val chipApplyOrCall = ChildViewFinder.findChildViewById(view, R.id.chipApplyOrCall) as LinearLayoutCompat?
            ?: missingView(R.id.chipApplyOrCall)
        val chipHide = ChildViewFinder.findChildViewById(view, R.id.chipHide) as Chip?
            ?: missingView(R.id.chipHide)
        val chipUndo = ChildViewFinder.findChildViewById(view, R.id.chipUndo) as Chip?
            ?: missingView(R.id.chipUndo)
        val clHide = ChildViewFinder.findChildViewById(view, R.id.clHide) as ConstraintLayout?
            ?: missingView(R.id.clHide)
        val clUpdate = ChildViewFinder.findChildViewById(view, R.id.clUpdate) as ConstraintLayout?
            ?: missingView(R.id.clUpdate)
        val companyDistance = ChildViewFinder.findChildViewById(view, R.id.companyDistance) as TextView?
            ?: missingView(R.id.companyDistance)
        val companyLocation = ChildViewFinder.findChildViewById(view, R.id.companyLocation) as TextView?
            ?: missingView(R.id.companyLocation)
        val companyName = ChildViewFinder.findChildViewById(view, R.id.companyName) as TextView?
            ?: missingView(R.id.companyName)
        // Each include tag yields the included layout's root view, which TextOnlyBinding.bind
        // wraps in its own binding.
        val jobDemand =
            TextOnlyBinding.bind(
                ChildViewFinder.findChildViewById(view, R.id.include_job_demand)
                    ?: missingView(R.id.include_job_demand)
            )
        val newJobTag =
            TextOnlyBinding.bind(
                ChildViewFinder.findChildViewById(view, R.id.include_new_job_tag)
                    ?: missingView(R.id.include_new_job_tag)
            )
        val opening =
            TextOnlyBinding.bind(
                ChildViewFinder.findChildViewById(view, R.id.include_opening)
                    ?: missingView(R.id.include_opening)
            )
        val ivHideTint = ChildViewFinder.findChildViewById(view, R.id.ivHideTint) as ImageView?
            ?: missingView(R.id.ivHideTint)
        val ivHideUpdate = ChildViewFinder.findChildViewById(view, R.id.ivHideUpdate) as AppCompatImageView?
            ?: missingView(R.id.ivHideUpdate)
        val ivUpdate = ChildViewFinder.findChildViewById(view, R.id.ivUpdate) as AppCompatImageView?
            ?: missingView(R.id.ivUpdate)
        val ivUpdateTint = ChildViewFinder.findChildViewById(view, R.id.ivUpdateTint) as ImageView?
            ?: missingView(R.id.ivUpdateTint)
        val jobTitle = ChildViewFinder.findChildViewById(view, R.id.jobTitle) as AppCompatTextView?
            ?: missingView(R.id.jobTitle)
        // The item view itself serves as root and must be a ConstraintLayout.
        val root = view as ConstraintLayout
        val layoutJobCard = ChildViewFinder.findChildViewById(view, R.id.layoutJobCard) as MaterialCardView?
            ?: missingView(R.id.layoutJobCard)
        val llTag = ChildViewFinder.findChildViewById(view, R.id.llTag) as HorizontalScrollView?
            ?: missingView(R.id.llTag)
        val matchedBottomLogo = ChildViewFinder.findChildViewById(view, R.id.matchedBottomLogo) as ImageView?
            ?: missingView(R.id.matchedBottomLogo)
        val matchedTopLogo = ChildViewFinder.findChildViewById(view, R.id.matchedTopLogo) as ImageView?
            ?: missingView(R.id.matchedTopLogo)
        val salary = ChildViewFinder.findChildViewById(view, R.id.salary) as TextView?
            ?: missingView(R.id.salary)
        val srpMessageTV = ChildViewFinder.findChildViewById(view, R.id.srpMessageTV) as TextView?
            ?: missingView(R.id.srpMessageTV)
        val tvApplyOrCall = ChildViewFinder.findChildViewById(view, R.id.tvApplyOrCall) as TextView?
            ?: missingView(R.id.tvApplyOrCall)
        val tvHiddenText = ChildViewFinder.findChildViewById(view, R.id.tvHiddenText) as AppCompatTextView?
            ?: missingView(R.id.tvHiddenText)
        val tvHideHiddenText = ChildViewFinder.findChildViewById(view, R.id.tvHideHiddenText) as AppCompatTextView?
            ?: missingView(R.id.tvHideHiddenText)
        val tvHrShownInterest = ChildViewFinder.findChildViewById(view, R.id.tvHrShownInterest) as AppCompatTextView?
            ?: missingView(R.id.tvHrShownInterest)
        // Arguments are positional: root fills the first slot and again the slot after jobTitle,
        // so adding or reordering views means matching the binding's constructor exactly.
        this.binding = ContactSyncBinding(
            root,
            applyLottie,
            breakLine,
            breakLine2,
            chipApplyOrCall,
            chipHide,
            chipUndo,
            clHide,
            clUpdate,
            companyDistance,
            companyLocation,
            companyName,
            jobDemand,
            newJobTag,
            opening,
            ivHideTint,
            ivHideUpdate,
            ivUpdate,
            ivUpdateTint,
            jobTitle,
            root,
            layoutJobCard,
            llTag,
            matchedBottomLogo,
            matchedTopLogo,
            salary,
            srpMessageTV,
            tvApplyOrCall,
            tvHiddenText,
            tvHideHiddenText,
            tvHrShownInterest,
        )
    }

    /**
     * Does what a tap asks of this card: [CallInitiated] starts its apply animation over,
     * [ApplyLottie] plays it (after the adapter's delay), marks the card updated and takes the
     * positive path, [MarkUnRead] lets the card be undone and takes the negative path.
     */
    fun adjustPayload(payload: FFJPayload, job: FFJob) {
        when (payload) {
            // Setting progress to 0 rewinds the animation to its first frame without playing it.
            CallInitiated -> binding.applyLottie.progress = 0f
            ApplyLottie -> {
                // Only playback waits for animationDelay milliseconds; the flag and the click
                // handling below run at once, so a bucket card's fly-off starts before the Lottie
                // plays.
                binding.applyLottie.postDelayed({ binding.applyLottie.playAnimation() }, state.animationDelay)
                job.isUpdated = true
                // When job.job is null, isUpdated is still set, but no click handling runs.
                job.job?.let { JobCardClickHandler(state, this, job, it, 0).invoke(itemView) }
            }
            MarkUnRead -> {
                job.canUndo = true
                // Mode 1 selects the negative path: a NEGATIVE sentiment in bucket lists, or
                // TYPE_VIEW_JOB otherwise.
                job.job?.let { JobCardClickHandler(state, this, job, it, 1).invoke(itemView) }
            }
        }
    }

    /** Logs [event] for this card with the interaction taken. */
    fun trackActions(event: AnalyticsEvent, action: FFJInteractionAction) {
        // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not bound;
        // getJobAt's result is treated as nullable, so a missing job logs null IDs.
        val job = state.getJobAt(absoluteAdapterPosition)
        // The bundle carries the action's enum name with the job and bucket IDs under the keys
        // action, job_id and bucket_id.
        logEvent(
            itemView.context,
            event,
            EventParams.toBundle("action" to action.name, "job_id" to job?.jobId, "bucket_id" to job?.bucketId)
        )
    }

    /** Takes a hide back: the card shows again and its pending action is not sent. */
    fun undo(job: FFJob) {
        // Both flags are cleared before notifyItemChanged, so the rebind sees the card as neither
        // hidden nor undoable.
        job.canUndo = false
        job.isRejected = false
        // The unique work name is the job ID as a string; cancelling a name with no pending work
        // changes nothing.
        WorkManager.getInstance(itemView.context.applicationContext).cancelUniqueWork(job.jobId.toString())
        // Triggers a rebind of this row at its current position.
        state.notifyItemChanged(absoluteAdapterPosition)
    }
}
