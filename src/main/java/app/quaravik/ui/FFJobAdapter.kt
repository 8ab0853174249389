/*
 * Shows job cards in a RecyclerView from a list held by an AsyncListDiffer, so every read and
 * every update goes through the differ's current list. The untyped submitList turns mixed items
 * into FFJob entries and hands them to the typed one, and removeJob filters the current list and
 * resubmits it. Binding reads listType to choose between a matched layout, where the chips start a
 * call or a view, and the default apply/hide layout. It then wires chip clicks that send payloads
 * to the holder, report to onUserAction and track the action, and finally shows one of three
 * states: updated, undo, or the card itself.
 */
package app.quaravik.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.models.ActionType
import app.models.Sentiment
import com.lanletra.jobs.data.entities.Job
import app.extensions.setClickListener
import extensions.toSpanned
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.FFJob
import java.util.Locale
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.quaravik.ui.FfjDiffCallback as FeedDiffCallback

class FFJobAdapter(
    private val onUserAction: UserActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Diffs each new list in the background with FfjDiffCallback and notifies this adapter as each
     * result lands; getItemCount, getJobAt and removeJob all read its currentList.
     */
    private val differ = AsyncListDiffer(this, FeedDiffCallback)
    var onPayload: Function2<ActionType, Job, Any?>? = null
    /**
     * While this is zero, its starting value, every card with a job shows applyLottie on bind;
     * above zero, binding does not show it.
     */
    var lastClickTime: Long = 0
    /**
     * "TYPE_MATCHED" gives call/view cards; any other value gets apply/hide cards. Labels are set
     * at bind time, but click handlers read it when clicked, so a change reaches clicks on cards
     * that are already bound.
     */
    var listType: String = "TYPE_BUCKET"

    /** The list's type under the name FFJFragment sets. */
    var pageType: String by this::listType

    /** How long a card waits before its apply animation plays (900 ms on the matched page). */
    var animationDelay: Long = 0L

    /** Calls the number that a matched card's call hands on. */
    var onCallClicked: ((String?) -> Unit)? = null

    /**
     * Shows [list]: FFJ jobs as they are; jobs (a matched job from a notification) as cards of
     * their own.
     */
    fun submitList(list: List<*>?) {
        // Items that are neither FFJob nor Job are dropped. A Job is wrapped in a new FFJob whose
        // id and jobId come from the Job's id: "42" gives 42 and "abc" gives null.
        val jobs = list.orEmpty().mapNotNull { item ->
            when (item) {
                is FFJob -> item
                is Job -> FFJob(id = item.id.toIntOrNull(), jobId = item.id.toIntOrNull()).also { it.job = item }
                else -> null
            }
        }
        // Goes to the typed overload with an empty callback; a null list becomes empty and clears
        // every card.
        submitList(jobs) {}
    }

    fun removeJob(model: FFJob, callback: () -> Unit) {
        // Removes every entry whose jobId equals the model's, duplicates included; when the
        // model's jobId is null, all entries with a null jobId go as well.
        val updateList =
            differ.currentList.filter { it.jobId != model.jobId }
        // callback runs once the filtered list has become the differ's current list.
        submitList(updateList, callback)
        updateList.size
    }

    fun getJobAt(position: Int): FFJob? {
        // Returns null for -1 (RecyclerView.NO_POSITION) and for positions past the end, since the
        // list can change between a click and this read.
        return if (position > -1 && position < differ.currentList.size) {
            differ.currentList[position]
        } else {
            null
        }
    }

    fun submitList(list: List<FFJob>, callback: () -> Unit) {
        // If another list is submitted before this one is committed, this commit callback is not
        // run.
        differ.submitList(list) { callback() }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only JobCardViewHolder is bound, and only for an in-range position. The text and chip
        // setup also needs a non-null job.job, while the state choice at the end runs for any
        // FFJob.
        if (holder is JobCardViewHolder) {
            getJobAt(position)?.let { job ->
                job.job?.let { feed ->
                    val binding = holder.binding
                    with(holder.state) {
                        binding.apply {
                            // The matched page relabels the primary action as call with a call
                            // icon and turns the hide chip into a view chip; other pages set the
                            // apply now and hide labels.
                            if (listType == "TYPE_MATCHED") {
                                primaryAction.text = primaryAction.context.getString(R.string.call)
                                chipHide.apply {
                                    text = context.getString(R.string.view)
                                    setChipIconResource(R.drawable.ic_view_fft_job)
                                    setChipIconSizeResource(R.dimen.default_16dp)
                                }
                                val img = ContextCompat.getDrawable(
                                    holder.itemView.context,
                                    R.drawable.ic_response_call_hr
                                )
                                binding.primaryAction.setCompoundDrawablesWithIntrinsicBounds(
                                    img,
                                    null,
                                    null,
                                    null
                                )
                            } else {
                                primaryAction.text = primaryAction.context.getString(R.string.apply_now)
                                chipHide.apply {
                                    text = context.getString(R.string.hide)
                                }
                            }
                        }
                        with(binding.chipApplyOrCall) {
                            setClickListener {
                                // A click acts only while the chip is visible, in this order:
                                // CallInitiated payload, onUserAction, tracking, then ApplyLottie
                                // payload. The matched page passes a null action and tracks
                                // CALL_INITIATED; other pages pass APPLIED and track
                                // CALL_TENTATIVE.
                                if (this@with.isVisible) {
                                    holder.adjustPayload(
                                        CallInitiated,
                                        job
                                    )
                                    // apply mutates feed itself, so the job keeps sentiment
                                    // APPLIED after this call.
                                    onUserAction.invoke(feed
                                            .apply { sentiment = Sentiment.APPLIED },
                                        job,
                                        action = if (listType == "TYPE_MATCHED") null else Sentiment.APPLIED
                                    )
                                    holder.trackActions(
                                        CALL_INITIATED,
                                        if (listType == "TYPE_MATCHED") FFJInteractionAction.CALL_INITIATED else FFJInteractionAction.CALL_TENTATIVE
                                    )
                                    holder.adjustPayload(
                                        ApplyLottie,
                                        job
                                    )
                                }
                            }
                        }

                        with(binding.chipHide) {
                            setClickListener {
                                if (this@with.isVisible) {
                                    // On the matched page, the view chip repeats the call steps
                                    // without an action argument. Elsewhere it sends MarkUnRead,
                                    // marks the feed READ and tracks a hide.
                                    if (listType == "TYPE_MATCHED") {
                                        holder.adjustPayload(
                                            CallInitiated,
                                            job
                                        )
                                        onUserAction.invoke(feed
                                                .apply { this.sentiment = Sentiment.APPLIED }, job
                                        )
                                        holder.trackActions(
                                            CALL_INITIATED,
                                            if (listType == "TYPE_MATCHED") FFJInteractionAction.CALL_INITIATED else FFJInteractionAction.CALL_TENTATIVE
                                        )
                                        holder.adjustPayload(
                                            ApplyLottie,
                                            job
                                        )
                                    } else {
                                        holder.adjustPayload(
                                            MarkUnRead,
                                            job
                                        )
                                        onUserAction.invoke(feed
                                                .apply { this.sentiment = Sentiment.READ }, job)
                                        holder.trackActions(
                                            JOB_HIDDEN,
                                            FFJInteractionAction.HIDE
                                        )
                                    }
                                }
                            }
                        }

                        val context = binding.root.context
                        // Capitalises only the first letter, using the default locale: "sales
                        // executive" becomes "Sales executive". A null title leaves the text null.
                        binding.titleText.text = feed.jobTitle?.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                        // A null company or name leaves the text null.
                        binding.companyName.text = feed.company?.name?.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                        binding.locationText.text = feed.shortJobAddress?.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                        binding.expText.text = feed.salarySRP?.toSpanned()

                        // isNew and highDemand are nullable, and null counts as false.
                        val isNewJob = feed.isNew == true
                        with(holder.binding.newJobBinding.tvNewJob) {
                            if (isNewJob) showView() else hideView()
                        }

                        val isDemanded = feed.highDemand == true
                        with(binding.demandedJobBinding) {
                            // highDemand wins over activeHr: a job with both shows only the
                            // demanded label, and a job with neither hides it.
                            when {
                                isDemanded -> {
                                    tvDemandedJob.text = context.getString(R.string.demanded_job)
                                    tvDemandedJob.showView()
                                }

                                feed.activeHr == true -> {
                                    tvDemandedJob.text = context.getString(R.string.active_hr)
                                    tvDemandedJob.showView()
                                }

                                else -> {
                                    tvDemandedJob.hideView()
                                }
                            }
                        }

                        // Null or empty openings hides the label and clears its text, so a
                        // recycled view keeps no count from an earlier job.
                        val isOpeningsAvailable = !feed.openings.isNullOrEmpty()
                        with(binding.openingBinding.tvOpening) {
                            if (isOpeningsAvailable) {
                                showView()
                                text = feed.openings
                            } else {
                                text = null
                                hideView()
                            }
                        }

                        if (lastClickTime > 0) {
                            CoroutineScope(Dispatchers.Main).launch {
                            }
                        } else {
                            binding.applyLottie.showView()
                        }
                        // All three states are hidden here; when feed is non-null, the block after
                        // the feed setup shows exactly one of them.
                        binding.clUpdate.hideView()
                        binding.clHide.hideView()
                        binding.layoutJobCard.hideView()

                        // srpMessageTV shows the SRP message only when roleCategory has non-blank text.
                        if (feed.roleCategory != null && feed.roleCategory.isNotBlank()) {
                            holder.binding.srpMessageTV.text =
                                feed.srpTupleMessage?.toString()
                        } else {
                            holder.binding.srpMessageTV.text = null
                        }
                        // On the matched page the HR interest label replaces the SRP message.
                        // Elsewhere the message view shows even when its text was just cleared.
                        holder.binding.tvHrShownInterest.apply {
                            if (listType == "TYPE_MATCHED") {
                                showView()
                                holder.binding.srpMessageTV.hideView()
                            }else{
                                hideView()
                                holder.binding.srpMessageTV.showView()
                            }
                        }
                    }
                }
                // isUpdated takes priority over canUndo. A card in neither state shows the card
                // layout with its animation, alpha, scale, rotation and translation reset, so a
                // reused view starts at rest.
                if (job.isUpdated) {
                    holder.binding.clUpdate.showView()
                } else if (job.canUndo) {
                    holder.binding.clHide.showView()
                    // The undo click is set again on each bind, so it acts on the job now at this
                    // position.
                    holder.binding.chipUndo.setClickListener(action = { _ ->
                        holder.undo(job)
                    })
                } else {
                    holder.binding.layoutJobCard.showView()
                    holder.binding.clUpdate.hideView()
                    holder.binding.clHide.hideView()
                    with(holder.binding.layoutJobCard) {
                        clearAnimation()
                        alpha = 1f
                        scaleX = 1f
                        scaleY = 1f
                        rotation = 0f
                        translationX = 0f
                        translationY = 0f
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType is not overridden, so every item has the default type 0; any other type
        // throws.
        when (viewType) {
            0 -> {
                val root =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ffj_job_card, parent, false)
                return JobCardViewHolder(this, onUserAction, root)
            }

            else -> throw RuntimeException("View is not exists")
        }
    }
}
