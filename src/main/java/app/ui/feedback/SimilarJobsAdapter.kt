/*
 * A RecyclerView adapter that shows a list of ListItem rows, mapping each item's HomeFeedItemType
 * to one of four view-type codes and one holder class per code. Job rows are filled from the
 * item's job, styled by whether it has been seen, and report clicks through itemCallbacks. Each
 * bound job row's view is stored in viewPositions and handed to impressionTracker, and
 * startImpressionTrackerPingBatcher later hands the stored views over again. The tips row runs a
 * preference-driven decision that shows a fraud education drop-down, a safety banner or neither,
 * and logs an analytics event for what it shows. Callers fill items and must notify the adapter
 * themselves, since nothing here does.
 */
package app.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bindings.DropdownSrpReportBinding
import app.bindings.SimilarJobItemBinding
import app.config.AppPreferences
import app.config.ImpressionTracker
import app.di.ComponentInfo
import app.events.MultiHolder
import app.talrara.ItemCallbacks
import app.talrara.ListItem
import app.models.AnalyticsEvent
import app.models.HomeFeedItemType
import app.models.JobSource
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.extensions.fromHtml
import app.ui.extensions.setSafeClickListener
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.dpToPxSystem
import app.util2.hideView
import app.util2.showView
import com.lanletra.jobs.R
import java.util.Locale
import java.util.WeakHashMap

/**
 * The activity may be null; it is only passed on to the ImpressionTracker.
 */
class SimilarJobsAdapter(activity: FragmentActivity?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing list read by getItemViewType, getItem, onBindViewHolder and getItemCount; this
     * class never adds to or removes from it.
     */
    val items = ArrayList<ListItem>()
    val impressionTracker =
        ImpressionTracker(activity)
    /**
     * Keys are weak, so row views that are no longer referenced drop out, and a recycled view
     * simply has its position overwritten on its next bind.
     */
    val viewPositions = WeakHashMap<View, Int>()

    var itemCallbacks: ItemCallbacks? = null

    var keyword: String? = null
    var location: String? = null

    val cachedItems: ArrayList<Any> = arrayListOf()
    var clickListener: ((bundle: Bundle) -> Unit)? = null

    var totalCount: Int? = null
    var title: String? = null
    var subtitle: String? = null

    var listType = JobSource.SIMILAR

    /** The search that led to the applied job, for the rows' events. */
    var searchTerm: String? = null
    var suggestionPosition: Int? = null
    var typedSearchTerm: String? = null
    var searchSource: String? = null
    var searchType: String? = null

    /** Checks the bound rows again for the ones on screen, as the list moves. */
    fun startImpressionTrackerPingBatcher() {
        // Only views still held as keys are passed on, including bound rows now scrolled away, so
        // the tracker decides which of them count as visible.
        viewPositions.keys.forEach { impressionTracker.track(it) }
    }

    /**
     * The codes must match the branches in onCreateViewHolder and onBindViewHolder; any other item
     * type throws, so such an item in the list fails as soon as it is laid out.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].type) {
        HomeFeedItemType.TYPE_JOB_TUPLE -> 100
        HomeFeedItemType.TYPE_JOB_HAI_TIPS -> 200
        HomeFeedItemType.TYPE_HEADER -> 700
        HomeFeedItemType.TYPE_TOP_MATCH_BANNER -> 800
        else -> throw IllegalStateException("Illegal View")
    }

    /**
     * There is no bounds check, so a position past the end of items throws just as indexing does.
     */
    private fun getItem(position: Int): ListItem {
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The holder keeps a reference to this adapter so its click handler can reach
            // itemCallbacks at click time.
            100 -> LinearViewHolder(
                this,
                SimilarJobItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )

            700 -> {
                return ConstraintViewHolder(
                    ComponentInfo.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            200 -> ItemBindingViewHolder(
                this,
                DropdownSrpReportBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )

            // Rows of types 700 and 800 get no data in onBindViewHolder, so they show only their
            // inflated layout.
            800 -> EmptyViewHolder(
                MultiHolder.inflateTopMatchBanner(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )

            else -> throw IllegalStateException("")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            100 -> {
                holder as LinearViewHolder
                val job = getItem(position).job
                // Any view of the holder gives a context; it is used here for colours and strings.
                val context = holder.binding.breakLine.context

                holder.binding.fakeRecruiterLayout.hideView()

                // Only the first character is changed, so "software engineer" becomes "Software
                // engineer"; a null job or field sets null text, which clears the view, and the
                // three fields below follow the same rule.
                holder.binding.jobTitleText.text = job?.jobTitle?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }

                holder.binding.companyName.text = job?.company?.name?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }

                holder.binding.companyLocation.text = job?.shortJobAddress?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }

                holder.binding.companyDistance.text = job?.distance?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }

                // The salary text is parsed as HTML, so markup in it is rendered, not shown raw.
                holder.binding.salaryText.text = job?.salarySRP?.fromHtml()

                holder.binding.srpMessageTV.text = job?.srpTupleMessage

                // A null job or a null isSeen falls to the unseen style.
                if (job?.isSeen == true) {
                    holder.binding.jobTitleText.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.color414B5D
                        )
                    )
                    holder.binding.salaryText.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.color414B5D
                        )
                    )
                    holder.binding.jobCard.cardElevation = 0f
                    holder.binding.seenTV.showView()
                    holder.binding.srpMessageTV.hideView()
                } else {
                    holder.binding.jobTitleText.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.color191B1F
                        )
                    )
                    holder.binding.salaryText.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.color191B1F
                        )
                    )
                    // The unseen card is raised by 8 dp, converted to pixels, while the seen card
                    // lies flat.
                    holder.binding.jobCard.cardElevation = dpToPxSystem(8).toFloat()
                    holder.binding.seenTV.hideView()
                    holder.binding.srpMessageTV.showView()
                }

                // Both a null and an empty openings text hide the label.
                if (!job?.openings.isNullOrEmpty()) {
                    holder.binding.openingBinding.tvOpening.showView()
                    holder.binding.openingBinding.tvOpening.text = job?.openings
                } else holder.binding.openingBinding.tvOpening.hideView()

                if (job?.isNew == true) holder.binding.newJobTagBinding.tvNewJob.showView()
                else holder.binding.newJobTagBinding.tvNewJob.hideView()

                // Both tags share one TextView, so highDemand wins when both flags are true, and
                // activeHr shows only when highDemand is false or absent.
                if (job?.highDemand == true) {
                    holder.binding.jobDemandBinding.tvDemandedJob.text = context.getString(R.string.demanded_job)
                    holder.binding.jobDemandBinding.tvDemandedJob.showView()
                } else if (job?.activeHr == true) {
                    holder.binding.jobDemandBinding.tvDemandedJob.text = context.getString(R.string.active_hr)
                    holder.binding.jobDemandBinding.tvDemandedJob.showView()
                } else holder.binding.jobDemandBinding.tvDemandedJob.hideView()

                if (job?.isMatched == true) holder.binding.topMatchStarTV.showView()
                else holder.binding.topMatchStarTV.hideView()

                // The job is captured at bind time, while the position is read when the click
                // happens, so it reflects the row's current place in the adapter.
                holder.itemView.setSafeClickListener {
                    if (job != null) holder.adapter.itemCallbacks?.onJobClicked(job, holder.bindingAdapterPosition)
                }

                // The position is recorded before tracking so the stored views and their latest
                // positions stay in step.
                viewPositions[holder.itemView] = position
                impressionTracker.track(holder.itemView)

            }

            200 -> {
                holder as ItemBindingViewHolder
                // Decide between the fraud education drop-down and the safety banner
                if (AppPreferences.getUserAppliesCount() <= 5) {
                    AppPreferences.setSessionCount(0)
                } else if (AppPreferences.getSessionCount() > 10
                    && AppPreferences.preferences.getBoolean("show_fraud_banner", false)
                ) {
                    val timestamp = System.currentTimeMillis()
                    // shownInstance supplies both the preference key and the default used when no
                    // time is stored yet.
                    val lastShown = (AppPreferences.preferences).getLong(
                        AppPreferences.shownInstance.first,
                        AppPreferences.shownInstance.second
                    )
                    if (timestamp - lastShown > 86400000L) { //24 hours
                        AppPreferences.setSessionCount(0)
                        AppPreferences.setShowFraudBanner(false)
                    }
                } else if (AppPreferences.getSessionCount() > 10) {
                    val timestamp = System.currentTimeMillis()
                    with(AppPreferences.preferences.edit()) {
                        putLong(
                            AppPreferences.shownInstance.first,
                            timestamp
                        )
                        apply()
                    }
                    AppPreferences.setShowDropDown()
                    AppPreferences.setShowFraudBanner(true)
                } else {
                    AppPreferences.setShowDropDown()
                    AppPreferences.setShowFraudBanner(false)
                }

                // The drop-down check comes first, so it wins whenever show_drop_down is true. The
                // event is logged on each bind, so a row rebound while scrolling logs again.
                if (AppPreferences.preferences.getBoolean("show_drop_down", true)) {
                    holder.binding.fraudView.context.logEventWithDefaults(
                        AnalyticsEvent.SRP_EDUCATION_FRAUD_EDU_SHOWN,
                        EventParams.of("source" to "similar_jobs"),
                        immediate = true
                    )
                    // Exactly one of the three panels is visible in each outcome, and none in the
                    // last.
                    holder.binding.fraudView.hideView()
                    holder.binding.downEducation.hideView()
                    holder.binding.dropEducation.showView()
                } else if (AppPreferences.preferences.getBoolean("show_fraud_banner", false)) {
                    holder.binding.fraudView.context.logEventWithDefaults(
                        AnalyticsEvent.HOME_SAFE_HAI_SHOWN,
                        EventParams.of("source" to "similar_jobs"),
                        immediate = true
                    )
                    holder.binding.fraudView.showView()
                    holder.binding.downEducation.hideView()
                    holder.binding.dropEducation.hideView()
                } else {
                    holder.binding.fraudView.hideView()
                    holder.binding.downEducation.hideView()
                    holder.binding.dropEducation.hideView()
                }

                // The arrow expands the education panel in place of the drop-down and banner, and
                // dropUp below goes back to the banner alone.
                holder.binding.downArrow.setSafeClickListener {
                    holder.binding.fraudView.hideView()
                    holder.binding.downEducation.showView()
                    holder.binding.dropEducation.hideView()
                }

                holder.binding.dropUp.setSafeClickListener {
                    holder.binding.fraudView.showView()
                    holder.binding.downEducation.hideView()
                    holder.binding.dropEducation.hideView()
                }

                // Both chips lead to the same state, hiding the drop-down and showing the banner;
                // which answer was picked is not kept.
                holder.binding.chipYes.setSafeClickListener {
                    holder.binding.dropEducation.hideView()
                    holder.binding.fraudView.showView()
                }

                holder.binding.chipNo.setSafeClickListener {
                    holder.binding.dropEducation.hideView()
                    holder.binding.fraudView.showView()
                }

            }

            // The cast only checks the holder type; these rows bind nothing.
            700 -> {
                holder as ConstraintViewHolder
            }

            800 -> {
                holder as EmptyViewHolder
            }
        }
    }

    /**
     * The count always follows items, so a change to the list shows only after the caller notifies
     * the adapter.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
