/*
 * Turns a paged list of JobItem rows into a mixed job-search feed with job cards, an
 * education/safety banner, filter rows, category chips, a bus/metro row, an audio-intro banner and
 * a "jobs for all needs" row. getItemViewType maps each item's HomeFeedItemType to an int view
 * type. onCreateViewHolder inflates the matching binding and holder for that type, usually handing
 * over this adapter. onBindViewHolder then fills the row, reading shared preference state and
 * wiring click actions that receive the adapter, so they can reach its callback fields. The type
 * numbers returned by getItemViewType must have a branch in onCreateViewHolder, and rebindPending,
 * set through refreshRange, gates the first-card callbacks and the top-match animation.
 */
package app.talrara

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.t2_2
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.z1_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.NetworkState
import app.bindings.DropdownSrpReportBinding
import com.lanletra.jobs.databinding.ItemDashboardBannerPlaceholderBinding
import com.lanletra.jobs.databinding.ItemSrpBannerAudioIntroPlaceholderBinding
import com.lanletra.jobs.databinding.ItemSrpJobForAllNeedFilterBinding
import com.lanletra.jobs.databinding.TalraRaHeaderBinding
import app.bindings.TalraRaItemBinding
import com.lanletra.jobs.databinding.RvTalraRaBellyFilterItemBinding
import com.lanletra.jobs.databinding.RvTalraRaCategoriesItemBinding
import com.lanletra.jobs.databinding.RvTalraRaDistanceItemBinding
import com.lanletra.jobs.databinding.RvTalraRaFilterItemBinding
/* another version's variant-A job card (its binding and holder are not in this version)
import com.lanletra.jobs.databinding.RvTalraRaItemABinding
*/
/* another version's localities row (its binding, LocalityAdapter and JobItemHolder differ here)
import com.lanletra.jobs.databinding.RvTalraRaLocalitiesItemBinding
*/
import com.lanletra.jobs.databinding.RvJobsBusmetroDistanceBinding
import com.lanletra.jobs.ui.v4.home.adapters.JobTypeAdapter
import paging.ContentAdapter
import app.config.AppPreferences
import app.config.Callback
import app.config.ImpressionTracker
import app.di.MultiTypeAdapter
import learn.FeedDiffCallback
import extensions.highlightSubstring as highlightedText
import app.ui.extensions.fromHtml as parseHtml
import app.views.setDebouncedClickListener
import app.extensions.setMargins
import app.ui.extensions.setSafeClickListener
/* another version's quaravik banner flag and localities adapter (their rows are block-commented below)
import app.flags.FeatureFlags
import app.localities.LocalityAdapter
*/
import app.models.AnalyticsEvent
import app.models.HomeFeedItemType
import app.tracking.FeedbackTracker
/* ImpressionDispatcher stays out of the build (it needs other versions' adapters)
import app.ui.feedback.ImpressionDispatcher
*/
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.dpToPixels
import app.util2.dpToPxSystem
import app.util2.hideView
import app.util2.loadDefaultImage
import app.util2.makeInvisible
import app.util2.showView
import java.util.Locale
import java.util.WeakHashMap
import search.JobListViewHolder
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItems

/**
 * Rows come from the paging snapshot through getItem and snapshot(), diffed with
 * FeedDiffCallback(4); the JobListViewHolder contract supplies the overridden listener properties
 * below.
 */
class TalraRaAdapter(host: FragmentActivity) : ContentAdapter<JobItem>(FeedDiffCallback(4)), JobListViewHolder {

    companion object {
        @JvmField
        val viewTypeNames = mapOf(
            100 to "TYPE_JOB_TUPLE",
            270 to "TYPE_JOB_TUPLE_VARIANT_A",
            300 to "TYPE_DISTANCE",
            400 to "TYPE_TITLE",
            600 to "TYPE_CATEGORIES",
            700 to "TYPE_LOCALITIES",
            800 to "TYPE_HEADER",
            1900 to "TYPE_BELLY_MORE_JOBS",
            200 to "TYPE_JOB_HAI_TIPS",
            1100 to "TYPE_AUDIO_INTRO",
            1200 to "TYPE_JOB_FOR_ALL_NEED"
        )
    }

    var onItemClick: ((Any?) -> Unit)? = null
    /**
     * Set to true by refreshRange and read in the type-100 bind to decide whether seenTrigger
     * fires and the top-match animation plays; nothing in this file sets it back to false.
     */
    var rebindPending = false
    /**
     * refreshRange only acts while this is 0 or 2; it is not assigned anywhere in this file.
     */
    var fetchState: Int = 0
    /**
     * Set to 1 whenever a matched job card starts its top-match animation during a pending rebind.
     */
    var playCount = 0
    /**
     * Callback slots filled from outside; within this file only verifiedTrigger and seenTrigger
     * are called directly, while the click-action objects built in onBindViewHolder receive the
     * adapter and so can reach the rest.
     */
    var jobActionHandler: ItemCallbacks? = null
    var jobApi: NetworkState? = null
    var verifiedTrigger: Callback? = null
    var seenTrigger: Callback? = null
    var newJobTrigger: Callback? = null
    var promotedTrigger: Callback? = null
    var demandedTrigger: Callback? = null
    var pendingList: JobActionListener? = null
    var feedbackCloseTrigger: Callback? = null
    var feedbackTickTrigger: Callback? = null
    var onEmpty: (() -> Unit)? = null
    var onRefresh: (() -> Unit)? = null
    var onJobClick: ((Any?) -> Unit)? = null
    var pendingJobs: JobActionListener? = null
    var paginator: FeedbackTracker? = null
    var onFeedbackSubmit: ((Any?) -> Unit)? = null
    /**
     * Replaced by a new JobTypeAdapter on every type-1200 bind, so it always points at the inner
     * adapter of the most recent such row.
     */
    var horizontalAdapter: JobTypeAdapter? = null

    // What the rows' taps hand over (z1_2's kinds 19 to 23): the audio-intro banner, the category pills and the filter chips.
    override var audioBannerClick: (() -> Unit)? = null
    override var cohortListener: JobListViewHolder.SelectionListener<String?>? = null
    override var distanceFilterListener: JobListViewHolder.SelectionListener<List<FilterDistanceArrayItem?>>? = null
    override var titleFilterListener: JobListViewHolder.SelectionListener<FilterTitleArrayItems>? = null
    override var busMetroFilterListener: JobListViewHolder.SelectionListener<List<FilterBusMetroArrayItem?>>? = null

    /**
     * Built from the host activity; every view passed to onBindViewHolder is handed to track.
     */
    val impressionTracker = ImpressionTracker(host)
    /**
     * Maps each item view to the position it was last bound at; weak keys let entries drop once
     * RecyclerView no longer holds the view.
     */
    val holderPositions = WeakHashMap<View, Int>()
    val trackedItems = ArrayList<JobItem>()

    init {
        /* ImpressionDispatcher (kind 2, this list's impressions) stays out of the build: it needs other versions' adapters
        impressionTracker.listener = ImpressionDispatcher(2, this)
        */
    }

    val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Marks a rebind as pending and asks RecyclerView to rebind a range, but only while fetchState
     * is 0 or 2; any other state returns with nothing changed. For example refreshRange(0, 3) with
     * fetchState 2 notifies four positions, 0 through 3, because itemCount + 1 is passed.
     */
    fun refreshRange(positionStart: Int, itemCount: Int) {
        if (fetchState == 2 || fetchState == 0) {
            rebindPending = true
        } else {
            return
        }

            // notifyItemRangeChanged throws IllegalStateException when called while RecyclerView
            // is computing a layout or scrolling; such errors are printed and swallowed, so
            // callers continue, and rebindPending stays true.
            try {
                notifyItemRangeChanged(positionStart, itemCount + 1)
            }
            catch (e: Exception) {
                e.printStackTrace()
            }

    }

    /**
     * Every item must carry one of the listed types; a null item or an unlisted type throws, so
     * placeholders are not supported in this list.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.type) {
            HomeFeedItemType.TYPE_JOB_TUPLE -> 100
            HomeFeedItemType.TYPE_JOB_TUPLE_VARIANT_A -> 270
            HomeFeedItemType.TYPE_DISTANCE -> 300
            // Bus/metro rows use 900 and quaravik rows use 500; these numbers must stay in step
            // with the branches of onCreateViewHolder and onBindViewHolder.
            HomeFeedItemType.TYPE_BUS_METRO -> 900
            HomeFeedItemType.TYPE_TITLE -> 400
            HomeFeedItemType.TYPE_CATEGORIES -> 600
            HomeFeedItemType.TYPE_LOCALITIES -> 700
            HomeFeedItemType.TYPE_HEADER -> 800
            HomeFeedItemType.TYPE_BELLY_MORE_JOBS -> 1900
            HomeFeedItemType.TYPE_JOB_HAI_TIPS -> 200
            HomeFeedItemType.TYPE_QUARAVIK_SECTION -> 500
            HomeFeedItemType.TYPE_AUDIO_INTRO -> 1100
            HomeFeedItemType.TYPE_JOB_FOR_ALL_NEED -> 1200
            else -> throw IllegalStateException("Illegal View")
        }
    }

    /**
     * Positions outside the current snapshot are ignored.
     */
    fun setJobBookmarked(position: Int, isBookmarked: Boolean) {
        // Bounds check against the current snapshot: with 5 items, position 5 or -1 does nothing,
        // while position 4 updates and rebinds that row.
        if (snapshot().items.size > position && position >= 0) {
            val item = snapshot().items[position]

            item.job?.isPlaying = isBookmarked
            notifyItemChanged(position)

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Records the position and registers the view for impressions before any content is bound,
        // for every row type alike.
        holderPositions[holder.itemView] = position
        impressionTracker.track(holder.itemView)
        when (holder.itemViewType) {
            // Main job card: text fields, audio controls, status tags, feedback nudge and, on the
            // first position only, extra banners and callbacks.
            100 -> {
                val viewHolder = holder as NudgeViewHolder
                val job = getItem(position)?.job
                val isTalraRaTooltipShown = AppPreferences.isTalraRaTooltipShown
                val isLcsJobCardShown = AppPreferences.isLcsJobCardShown
                val isShowTupleEducation = AppPreferences.isShowTupleEducation()
                val binding = viewHolder.binding
                val context = binding.root.context
                val adapter = viewHolder.adapter

                // Only the first card with a job triggers callbacks: with tuple education on,
                // verifiedTrigger gets the salary and verified views; otherwise seenTrigger fires
                // only for a matched job during a pending rebind.
                if (viewHolder.absoluteAdapterPosition == 0 && job != null) {
                    if (isShowTupleEducation) {
                        adapter.verifiedTrigger?.onResult(listOf<View>(binding.salary, binding.tvVerified))
                    } else {
                        if (job.isMatched == true && adapter.rebindPending) {
                            adapter.seenTrigger?.onResult(true)
                        }
                    }
                }

                // No audio hides all audio controls. In the else branch job is non-null, because a
                // null job gives a null fullAudio and takes this branch instead.
                if (job?.fullAudio.isNullOrEmpty()) {
                    binding.audioIV.makeInvisible()
                    binding.audioLottie.hideView()
                    binding.audioLottie.cancelAnimation()
                    binding.audioPlaceholder.hideView()
                } else {
                    // A playing job shows the running animation in place of the static icon;
                    // either way the placeholder stays visible and takes the click action of kind
                    // 0.
                    if (job!!.isPlaying) {
                        binding.audioLottie.showView()
                        binding.audioLottie.playAnimation()
                        binding.audioIV.makeInvisible()
                    } else {
                        binding.audioLottie.hideView()
                        binding.audioLottie.cancelAnimation()
                        binding.audioIV.showView()
                    }
                    binding.audioPlaceholder.showView()
                    binding.audioPlaceholder.setDebouncedClickListener(1200, JobActionClickListener(adapter, job, viewHolder, 0))
                }

                // Upper-cases only a lowercase first character using the default locale, so
                // "driver" becomes "Driver" and "Driver" or "5 km" stay as they are; a null job
                // leaves the text null.
                binding.jobTitle.text =
                    job?.jobTitle?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

                binding.companyName.text = job?.company?.name?.toString()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

                binding.companyDistance.text = job?.distance?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

                binding.companyLocation.text = job?.shortJobAddress?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

                // The salary string is parsed as HTML, so markup in it is rendered rather than
                // shown literally.
                binding.salary.text = job?.salarySRP?.parseHtml()

                binding.srpMessageTV.text = job?.srpTupleMessage
                // Seen jobs get muted colours, a flat card and the seen label in place of the card
                // message; unseen jobs get dark text and 8 dp elevation, so both branches reset
                // every property a recycled view may carry.
                if (job?.isSeen == true) {
                    binding.jobTitle.setTextColor(ContextCompat.getColor(context, R.color.color414B5D))
                    binding.salary.setTextColor(ContextCompat.getColor(context, R.color.color414B5D))
                    binding.layoutJobCard.setCardElevation(0f)
                    binding.seenTV.showView()
                    binding.srpMessageTV.hideView()
                } else {
                    binding.jobTitle.setTextColor(ContextCompat.getColor(context, R.color.color191B1F))
                    binding.salary.setTextColor(ContextCompat.getColor(context, R.color.color191B1F))
                    binding.layoutJobCard.setCardElevation(8.dpToPxSystem().toFloat())
                    binding.seenTV.hideView()
                    binding.srpMessageTV.showView()
                }

                if (!job?.openings.isNullOrEmpty()) {
                    binding.includeOpening.tvOpening.showView()
                    binding.includeOpening.tvOpening.text = job?.openings
                } else {
                    binding.includeOpening.tvOpening.hideView()
                }
                // Any non-blank promoted text shows a tag; the exact strings "Promoted Job" and
                // "Urgent Hiring" pick their own background and animation, and any other text,
                // such as "Hiring now", gets the actively-hiring look.
                if (!job?.promotedText.isNullOrBlank()) {
                    binding.includeJobPromoted.tvPromotedJob.showView()
                    if (job?.promotedText == "Promoted Job") {
                        binding.includeJobPromoted.promotedJobLayout.setBackgroundColor(
                            ResourcesCompat.getColor(context.resources, R.color.colorFFECDE, null)
                        )
                        binding.includeJobPromoted.tvPromotedJob.setAnimation(R.raw.promoted_job_tag)
                    }
                    else if (job?.promotedText == "Urgent Hiring") {
                        binding.includeJobPromoted.promotedJobLayout.setBackgroundColor(
                            ResourcesCompat.getColor(context.resources, R.color.colorFFF0F0, null)
                        )
                        binding.includeJobPromoted.tvPromotedJob.setAnimation(R.raw.urgent_hiring_tag)
                    } else {
                        binding.includeJobPromoted.promotedJobLayout.setBackgroundColor(
                            ResourcesCompat.getColor(context.resources, R.color.colorDEF6F1, null)
                        )
                        binding.includeJobPromoted.tvPromotedJob.setAnimation(R.raw.actively_hiring_tag)
                    }
                    binding.animLayout.showView()
                } else {
                    binding.includeJobPromoted.tvPromotedJob.hideView()
                    binding.animLayout.hideView()
                }
                if (job?.isNew == true) {
                    binding.includeNewJobTag.tvNewJob.showView()
                } else {
                    binding.includeNewJobTag.tvNewJob.hideView()
                }
                // Only one label shows: high demand wins over an active HR, so a job with both
                // flags shows the demanded-job text.
                if (job?.highDemand == true) {
                    binding.includeJobDemand.tvDemandedJob.text = context.getString(
                        R.string.demanded_job)
                    binding.includeJobDemand.tvDemandedJob.showView()
                } else if (job?.activeHr == true) {
                    binding.includeJobDemand.tvDemandedJob.text = context.getString(
                        R.string.active_hr)
                    binding.includeJobDemand.tvDemandedJob.showView()
                } else {
                    binding.includeJobDemand.tvDemandedJob.hideView()
                }

                // The animated badge shows unless the stored TMJ education value equals the
                // current session id, in which case the static star is shown instead.
                if (job?.isMatched == true) {
                    if (AppPreferences.getShowTmjEducation() != AppPreferences.getOrCreateSessionId()) {
                        binding.topMatchAnim.showView()
                        binding.topMatchStarTV.makeInvisible()
                    } else {
                        binding.topMatchAnim.makeInvisible()
                        binding.topMatchStarTV.showView()
                    }
                    // Listeners are cleared before one is added, so a recycled card does not
                    // collect one more listener on each rebind.
                    if (adapter.rebindPending) {
                        adapter.playCount = 1
                        binding.topMatchAnim.playAnimation()
                        binding.topMatchAnim.removeAllAnimatorListeners()
                        binding.topMatchAnim.addAnimatorListener(
                            OnboardingAnimatorListener(adapter, 0))
                    }
                } else {
                    binding.topMatchStarTV.hideView()
                    binding.topMatchAnim.hideView()
                }

                // The first card alone shows this promo layout with its four click actions, kinds
                // 2, 3 and 4 plus the holder action 0 for closing.
                if (viewHolder.absoluteAdapterPosition == 0 && isTalraRaTooltipShown) {
                    binding.includeTataMotorLayoutId.showView()
                    binding.chipLearnMore.setSafeClickListener(MultiClickAction(adapter, 2))
                    binding.textView1.setSafeClickListener(MultiClickAction(adapter, 3))
                    binding.imageView1.setSafeClickListener(MultiClickAction(adapter, 4))
                    binding.ivCross.setSafeClickListener(HolderClickAction(adapter, viewHolder, 0))
                } else {
                    binding.includeTataMotorLayoutId.hideView()
                }

                // The banner image comes from the "partner_banner_url" preference; a missing key
                // gives a null URL to loadDefaultImage.
                if (viewHolder.absoluteAdapterPosition == 0 && isLcsJobCardShown) {
                    binding.lcsBanner.loadDefaultImage(AppPreferences.preferences.getString("partner_banner_url", null))
                    binding.includeLcsLayout.showView()
                    binding.lcsBanner.setSafeClickListener(MultiClickAction(adapter, 1))
                    binding.ivLcsCross.setSafeClickListener(HolderClickAction(adapter, viewHolder, 1))
                }
                else {
                    binding.includeLcsLayout.hideView()
                }

                // A null nudge type becomes "COMPLETED", which matches neither branch below, so
                // the nudge layout is hidden.
                val screeningNudgeType = job?.callFeedNudgeType ?: "COMPLETED"
                val isFinalPositive = screeningNudgeType == "FINAL_FEEDBACK_POSITIVE"

                // The visibility event is logged on every bind of such a card, so scrolling a card
                // back into view logs it again.
                if (isFinalPositive) {
                    binding.callFeedbackNudgeLayout.context.logEventWithDefaults(
                        AnalyticsEvent.FEEDBACK_NUDGE_VISIBLE,
                        EventParams.of(
                            "source" to "srp",
                            "feedback_action_type" to screeningNudgeType,
                            "job_id" to job?.id
                        )
                    )
                    binding.callFeedbackNudgeLayout.showView()
                    binding.textFeedback.text = binding.textFeedback.context.resources.getString(R.string.tell_us_about_your_call_to_find_what_others_are_saying)
                    binding.feedbackTick.hideView()
                    binding.feedbackClose.hideView()
                    binding.ivArrow1.showView()
                    // The whole nudge layout only becomes clickable when the job has an id;
                    // without one no listener is set here.
                    job?.id?.also { jobId ->
                        binding.callFeedbackNudgeLayout.setDebouncedClickListener(1200, FeedbackNudgeClickAction(adapter, viewHolder, jobId, 0))
                    }
                } else if (screeningNudgeType == "INITIAL_FEEDBACK") {
                    binding.callFeedbackNudgeLayout.context.logEventWithDefaults(
                        AnalyticsEvent.FEEDBACK_NUDGE_VISIBLE,
                        EventParams.of(
                            "source" to "srp",
                            "feedback_action_type" to screeningNudgeType,
                            "job_id" to job?.id
                        )
                    )
                    binding.callFeedbackNudgeLayout.showView()
                    binding.textFeedback.text =
                        binding.textFeedback.context.resources.getString(R.string.could_you_talk_to_hr)
                    binding.feedbackTick.showView()
                    binding.feedbackClose.showView()
                    binding.ivArrow1.hideView()
                    binding.feedbackTick.setSafeClickListener(JobActionClickListener(adapter, viewHolder, job, 1))
                    binding.feedbackClose.setSafeClickListener(JobActionClickListener(adapter, viewHolder, job, 2))
                } else {
                    binding.callFeedbackNudgeLayout.hideView()
                }

                // Tapping anywhere on the card runs the action of kind 3.
                binding.layoutJobCard.setSafeClickListener(JobActionClickListener(adapter, job, viewHolder, 3))
            }

            // Safety-education row. Before showing anything, the branches update the preferences
            // that decide which banner appears.
            200 -> {
                val viewHolder = holder as CategoryViewHolder
                // Users with at most 5 applies have their session count reset. Above that, a
                // banner already on with more than 10 sessions is switched off and the count reset
                // once the elapsed-time check passes; more than 10 sessions with the banner off
                // stores the current time and turns the banner on; otherwise the banner is turned
                // off. Example: 12 sessions with the banner off records the time and enables it,
                // and later binds take the second branch.
                if (AppPreferences.getUserAppliesCount() <= 5) {
                    AppPreferences.setSessionCount(0)
                } else if (AppPreferences.getSessionCount() > 10 && AppPreferences.preferences.getBoolean("show_fraud_banner", false)) {
                    val time = System.currentTimeMillis()
                    // shownInstance is a preference key paired with the default value used when
                    // that key is missing.
                    val instance: Pair<String, Long> = AppPreferences.shownInstance
                    // banner is reset once a day has passed since it was first shown
                    if (time - AppPreferences.preferences.getLong(instance.first, instance.second) > 86400000L) {
                        AppPreferences.setSessionCount(0)
                        AppPreferences.setShowFraudBanner(false)
                    }
                } else if (AppPreferences.getSessionCount() > 10) {
                    val time = System.currentTimeMillis()
                    val editor = AppPreferences.preferences.edit()
                    editor.putLong(AppPreferences.shownInstance.first, time)
                    editor.apply()
                    AppPreferences.setShowDropDown()
                    AppPreferences.setShowFraudBanner(true)
                } else {
                    AppPreferences.setShowDropDown()
                    AppPreferences.setShowFraudBanner(false)
                }

                val binding = viewHolder.binding
                // Display order: the drop-down education (default true) wins over the safety
                // banner, and when neither flag is set all three views are hidden; both shown
                // events are sent immediately.
                if (AppPreferences.preferences.getBoolean("show_drop_down", true)) {
                    binding.fraudView.context.logEventWithDefaults(
                        AnalyticsEvent.SRP_EDUCATION_FRAUD_EDU_SHOWN,
                        EventParams.of("source" to "srp"),
                        sendImmediately = true
                    )
                    binding.fraudView.hideView()
                    binding.downEducation.hideView()
                    binding.dropEducation.showView()
                } else if (AppPreferences.preferences.getBoolean("show_fraud_banner", false)) {
                    binding.fraudView.context.logEventWithDefaults(
                        AnalyticsEvent.HOME_SAFE_HAI_SHOWN,
                        EventParams.of("source" to "srp"),
                        sendImmediately = true
                    )
                    binding.fraudView.showView()
                    binding.downEducation.hideView()
                    binding.dropEducation.hideView()
                } else {
                    binding.fraudView.hideView()
                    binding.downEducation.hideView()
                    binding.dropEducation.hideView()
                }

                // The arrows toggle the education views through EducationClickHandler, and the
                // yes/no chips use CategoryTintClickAction with kinds 0 and 1.
                binding.downArrow.setSafeClickListener(EducationClickHandler(viewHolder, 0))
                binding.dropUp.setSafeClickListener(EducationClickHandler(viewHolder, 1))
                binding.chipYes.setSafeClickListener(CategoryTintClickAction(viewHolder, viewHolder.adapter, 0))
                binding.chipNo.setSafeClickListener(CategoryTintClickAction(viewHolder, viewHolder.adapter, 1))
            }

            /* another version's variant-A job card: this version's JobCardViewHolder is FFJ's card
            270 -> {
                val viewHolder = holder as JobCardViewHolder
                viewHolder.bind((getItem(position) as JobItem?)?.job)
            }
            */

            300 -> {
                val viewHolder = holder as FilterGroupViewHolder
                val distances = getItem(position)?.distances
                val filtersList = viewHolder.binding.distancesRV
                filtersList.setHasFixedSize(true)
                // Fewer than 3 distances (null counts as 0) use one horizontal row, while 3 or
                // more use two vertical columns; for example 2 items give one row and 5 give two
                // columns. The layout manager is replaced on every bind.
                filtersList.setLayoutManager(if ((distances?.size ?: 0) < 3) StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL) else StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
                /* another version's MultiTypeAdapter (holder, kind, list); this version's shows only the contacts kind
                filtersList.setAdapter(MultiTypeAdapter(viewHolder, 2, distances))
                */
            }

            400 -> {
                val viewHolder = holder as ItemViewHolder
                val titles = getItem(position)?.titles
                val filtersList = viewHolder.binding.titlesRV
                filtersList.setHasFixedSize(true)
                // Titles use the opposite arrangement: fewer than 3 go in one vertical column,
                // while 3 or more go in two horizontal rows.
                filtersList.setLayoutManager(if ((titles?.size ?: 0) < 3) StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL) else StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL))
                /* another version's MultiTypeAdapter (holder, kind, list); this version's shows only the contacts kind
                filtersList.setAdapter(MultiTypeAdapter(viewHolder, 3, titles))
                */
            }

            500 -> {
                /* another version's banner URL row: this version's quaravik row carries a text (quaravikText), not a banner
                val viewHolder = holder as PromoBannerViewHolder
                val bannerUrl = (getItem(position) as JobItem?)?.bannerUrl
                val binding = viewHolder.binding
                // The banner shows only when the flag is on and the URL is not blank. Otherwise
                // the root is hidden. Margins are 0, 2, 0 and 12 dp, converted to pixels.
                if (FeatureFlags.isQuaravikBannerEnabled() && !bannerUrl.isNullOrBlank()) {
                    binding.root.context.logEventWithDefaults(
                        AnalyticsEvent.QUARAVIK_NUDGE_SHOWN,
                        EventParams.of(
                            "source" to "from_notification",
                            "bucket_id" to AppPreferences.bucketId
                        ),
                        sendImmediately = true
                    )
                    val context = binding.bannerImage.context
                    binding.root.setMargins(
                        dpToPixels(0f, context),
                        dpToPixels(2f, context),
                        dpToPixels(0f, context),
                        dpToPixels(12f, context)
                    )
                    binding.bannerImage.loadDefaultImage(bannerUrl)
                    binding.bannerImage.setSafeClickListener(MultiClickAction(viewHolder.adapter, 0))
                } else {
                    binding.root.hideView()
                }
                */
            }

            600 -> {
                val rowHolder = holder as RowViewHolder
                val categories = getItem(position)?.categories
                rowHolder.binding.run {
                    // Old chips are removed first, because a recycled holder still holds the chips
                    // of the item it showed before.
                    categoriesCG.removeAllViews()

                    categories?.also { categoryList ->
                        for (category in categoryList) {
                            // Inflating with a null parent drops the layout's root layout params,
                            // so addView gives the chip the group's defaults; checking and icons
                            // are turned off so chips act as plain buttons.
                            val chip = LayoutInflater.from(rowHolder.binding.root.context).inflate(R.layout.chip_srp_contextual_filters, null) as Chip
                            chip.isCheckable = false
                            chip.isChecked = false
                            chip.isCheckedIconVisible = false
                            chip.isChipIconVisible = false
                            // The chip text is the category's name (this version's categories
                            // carry no count).
                            chip.text = category.category
                            chip.setDebouncedClickListener(1200, z1_2(20, rowHolder.parent, category)::invoke)
                            categoriesCG.addView(chip)
                        }
                    }
                }
            }

            700 -> {
                /* another version's localities row: this version's LocalityAdapter takes a callback, not (context, list, click holder)
                val viewHolder = holder as LocalitiesViewHolder
                val localities = (getItem(position) as JobItem?)?.localities
                viewHolder.binding.run {
                    localityJobsTV.setText(root.context?.getString(R.string.job_near_s))
                    // A new LocalityAdapter is built on every bind, with the current localities
                    // list.
                    val localityAdapter = LocalityAdapter(root.context, localities, JobItemHolder(viewHolder.adapter))
                    localJobsRV.run {
                        setHasFixedSize(true)
                        // Nested scrolling is off so this horizontal list does not take part in
                        // the parent's nested scroll.
                        setNestedScrollingEnabled(false)
                        setAdapter(localityAdapter)
                        setLayoutManager(
                            LinearLayoutManager(
                                context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        )
                    }
                }
                */
            }

            800 -> {
                // The header needs no data; the cast only makes a wrong holder type fail with
                // ClassCastException.
                holder as LogMessage
            }

            900 -> {
                // Bus/metro row: a horizontal list of stops plus a heading with a highlighted
                // phrase and an underline drawable.
                val viewHolder = holder as ConstraintViewHolder
                val bellyJobs = getItem(position)?.busMetroFilters
                viewHolder.binding.localJobsRV.run {
                    setHasFixedSize(true)
                    setLayoutManager(
                        LinearLayoutManager(
                            getContext(),
                            LinearLayoutManager.HORIZONTAL,
                            false,
                        )
                    )
                    /* another version's MultiTypeAdapter (holder, kind, list); this version's shows only the contacts kind
                    setAdapter(MultiTypeAdapter(viewHolder, 4, bellyJobs))
                    */
                }

                val textView = viewHolder.binding.textMetro
                textView.setText(viewHolder.itemView.context.highlightedText(R.string.jobs_near_bus_metro_stations, R.string.near_bus_metro_belly_filter))
                // setCompoundDrawables needs explicit bounds, and the underline's width must match
                // the text's measured width. It is set now if the view is already laid out with no
                // pending layout, or else deferred to a layout-change listener. For example, a
                // heading measured at 320 px gets a drawable 320 px wide at its intrinsic height.
                if (ViewCompat.isLaidOut(textView) && !textView.isLayoutRequested()) {
                    val drawable = ResourcesCompat.getDrawable(viewHolder.binding.root.context.resources, R.drawable.ic_underline_new_dashboard, null)
                    drawable?.setBounds(0, 0, viewHolder.binding.textMetro.measuredWidth, drawable.intrinsicHeight)
                    viewHolder.binding.textMetro.setCompoundDrawables(null, null, null, drawable)
                } else {
                    textView.addOnLayoutChangeListener(t2_2(viewHolder, 3))
                }
            }

            1100 -> {
                val viewHolder = holder as BannerViewHolder
                val context = viewHolder.binding.bannerImage.context
                // Margins of 0, 2, 0 and 12 dp are converted to pixels for the current display
                // density.
                viewHolder.binding.root.setMargins(
                    dpToPixels(0f, context),
                    dpToPixels(2f, context),
                    dpToPixels(0f, context),
                    dpToPixels(12f, context)
                )
                viewHolder.binding.bannerImage.loadDefaultImage(AppPreferences.getAudioIntroBannerUrl())

                val audioBannerUrl = AppPreferences.getAudioIntroBannerUrl()
                // The banner becomes clickable, through action kind 19, only when the stored URL
                // is non-empty.
                if (!audioBannerUrl.isNullOrEmpty()) {
                    viewHolder.binding.bannerImage.setSafeClickListener(z1_2(19, context, viewHolder.adapter)::invoke)
                }
            }

            1200 -> {
                val viewHolder = holder as JobForAllNeedViewHolder
                // A row whose jobForAllNeed is null skips all binding; null items become an empty
                // list.
                getItem(position)?.jobForAllNeed?.also { jobItem ->
                    val list = jobItem.items ?: emptyList()
                    val context = viewHolder.itemView.context
                    viewHolder.binding.run {
                        val layoutManager: LinearLayoutManager =
                            if (list.size in 0..3) {
                                LinearLayoutManager(
                                    viewHolder.itemView.context,
                                    RecyclerView.HORIZONTAL,
                                    false
                                )
                            } else {
                                GridLayoutManager(
                                    viewHolder.itemView.context,
                                    2,
                                    RecyclerView.HORIZONTAL,
                                    false
                                )
                            }
                        rvHorizontal.layoutManager = layoutManager

                        // A new inner adapter with click kind 9 is stored on this adapter,
                        // attached to the list, and only then given the items.
                        viewHolder.adapter.apply {
                            horizontalAdapter = JobTypeAdapter(true)
                            horizontalAdapter?.setOnJobTypeClickListener(MultiClickAction(viewHolder.adapter, 9))
                        }
                        rvHorizontal.adapter = viewHolder.adapter.horizontalAdapter
                        root.setBackgroundColor(
                            ContextCompat.getColor(
                                viewHolder.itemView.context,
                                R.color.colorF8F8FF
                            )
                        )

                        tvHeader.text = context.highlightedText(
                            R.string.jobs_for_all_your_needs,
                            R.string.your_needs
                        )

                        viewHolder.adapter.horizontalAdapter?.submitList(list)
                    }
                }
            }

            1900 -> {
                // The belly filter row binds no data here; only the holder type is checked.
                holder as BellyFilterViewHolder
            }
        }
    }

    /**
     * Each branch inflates its binding against the parent so layout params resolve, without
     * attaching it, because RecyclerView attaches the view itself. Most holders receive this
     * adapter; the header and belly holders get only their binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            100 -> NudgeViewHolder(this, TalraRaItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))

            200 -> CategoryViewHolder(this, DropdownSrpReportBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))

            /* another version's variant-A job card: this version's JobCardViewHolder is FFJ's card
            270 -> JobCardViewHolder(this, RvTalraRaItemABinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))
            */

            300 -> FilterGroupViewHolder(this, RvTalraRaDistanceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))

            400 -> ItemViewHolder(this, RvTalraRaFilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))

            500 -> PromoBannerViewHolder(this, ItemDashboardBannerPlaceholderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))

            600 -> RowViewHolder(this, RvTalraRaCategoriesItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))

            /* another version's localities row (its binding is not in this version)
            700 -> LocalitiesViewHolder(this, RvTalraRaLocalitiesItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))
            */

            800 -> LogMessage(TalraRaHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))

            900 -> {
                // The shown event is logged when a holder is created, not on each bind, so a
                // recycled holder reused for several items logs once.
                parent.context.logEventWithDefaults(AnalyticsEvent.BUS_METRO_BELLY_FILTER_SHOWN)
                ConstraintViewHolder(this, RvJobsBusmetroDistanceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false))
            }

            // This holder takes the inflated root view rather than the binding object.
            1100 -> BannerViewHolder(this, ItemSrpBannerAudioIntroPlaceholderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false).root)

            1200 -> JobForAllNeedViewHolder(this, ItemSrpJobForAllNeedFilterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))

            1900 -> BellyFilterViewHolder(RvTalraRaBellyFilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false))

            else -> throw IllegalStateException("")
        }
    }
}
