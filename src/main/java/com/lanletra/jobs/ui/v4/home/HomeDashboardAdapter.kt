/*
 * Displays the home dashboard as one RecyclerView of mixed sections and reports which sections the
 * user actually sees. Each BaseModel subtype maps to a numeric view type in getItemViewType, and
 * onCreateViewHolder turns that number into a matching holder and layout. onBindViewHolder passes
 * the model to that holder. During each bind the item view and its position go into a weak map and
 * are handed to an ImpressionTracker. Its listener calls trackVisibleImpressions, which reads the
 * positions back and fires a per-section impression callback, including the session-gated TAMO
 * screening countdown.
 */
package com.lanletra.jobs.ui.v4.home

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.config.AppPreferences
import app.config.ImpressionTracker
import app.dashboard.model.*
import app.models.AnalyticsEvent
import app.models.TransportMode
import app.util.logEventWithDefaults
import app.util2.createViewHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.ui.v4.home.adapters.CategoryJobsAdapter
import com.lanletra.jobs.ui.v4.home.adapters.CityAdapter
import com.lanletra.jobs.ui.v4.home.adapters.JobTypeAdapter
import com.lanletra.jobs.ui.v4.home.adapters.JobUiModelAdapter
import com.lanletra.jobs.ui.v4.home.adapters.LocalityAdapter
import com.lanletra.jobs.ui.v4.home.viewholders.ReferralViewHolder
import com.lanletra.jobs.ui.v4.home.viewholders.SpacerViewHolder
import com.lanletra.jobs.ui.v4.home.viewholders.SuccessStoryViewHolder
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/**
 * The adapter is passed into nearly every view holder constructor, so holders can reach its public
 * callbacks, nested adapters and shared pools.
 */
class HomeDashboardAdapter(val activity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Written on every submitList, but the shown code never reads it; item count and lookups come
     * from the HomeItemList instead.
     */
    private var currentList: List<BaseModel> = listOf()

    /**
     * The list that actually backs getItemCount and getItem; it is given the adapter itself.
     */
    private val list = HomeItemList(this)

    /**
     * Runs from the completion callback of each submit, so by then HomeItemList has handled the
     * new list.
     */
    var onListUpdated: () -> Unit = {}

    // properties
    private val mViewPositionMap = WeakHashMap<View, Int>()
    /**
     * Built from the activity at construction and wired to trackVisibleImpressions by the init
     * block; it receives every item view as it is bound.
     */
    private val mVisibilityTracker = ImpressionTracker(activity)

    //adapters for recycler view
    var typeOfJobsAdapter: JobTypeAdapter? = null
    var cityJobsAdapter = CityAdapter()
    var localityJobsAdapter = LocalityAdapter()
    var categoryJobsAdapter: CategoryJobsAdapter? = null
    var applyJobAdapter: JobUiModelAdapter? = null
    var rvCity: RecyclerView? = null
    var rvLocality: RecyclerView? = null
    var rvTypeOfJobs: RecyclerView? = null
    var rvCategoryJob: RecyclerView? = null
    var rvApplyJob: RecyclerView? = null

    /**
     * Treated as a HomeFragment when impressions are handled, so the TAMO and LCS branches need
     * that fragment here; while it is null those branches do nothing.
     */
    var taskListener: TaskListener? = null
    var taskSectionAdapter: TaskSectionAdapter? = null
    /**
     * These pools belong to the adapter rather than to any single holder, so they outlive
     * individual rebinds.
     */
    val taskViewPool = RecyclerView.RecycledViewPool()

    var isFinalAnimation: Boolean = false

    // analytics param
    val impressionMap = HashMap<String, Job?>()
    /**
     * These impression callbacks are optional; while one is null, the matching impression is
     * simply dropped.
     */
    var jobByImpression: ((jobList: List<Job>) -> Unit)? = null
    var categoryByImpression: ((jobList: List<JobCategory>) -> Unit)? = null
    var nearByImpression: ((jobList: List<LocalityFilterArrayItem>) -> Unit)? = null
    var seekhoWidgetClicked: ((data: LearnFeedItem, position: Int) -> Unit)? = null
    var easyToReachClicked: ((data: TransportMode) -> Unit)? = null

    var referralBannerImpression: (() -> Unit)? = null
    var timerJob: kotlinx.coroutines.Job? = null

    //view recyclable
    val applyJobPool = RecyclerView.RecycledViewPool()
    val typeOfJobPool = RecyclerView.RecycledViewPool()


    /**
     * Connects the tracker listener at construction. After clearTracking, call
     * initVisibilityTracker again to resume reporting.
     */
    init {
        initVisibilityTracker()
    }

    /**
     * Maps each visible view back to a position through mViewPositionMap, then branches on the
     * view type at that position; views that were never bound have no entry and are skipped.
     */
    private fun trackVisibleImpressions(visibleViews: List<View>) {
        Log.d(
            HomeDashboardAdapter::class.java.simpleName,
            "Currently visible jobs \n"
        )
        // The try wraps the whole loop, so a stale position that overruns the current list ends
        // reporting for the rest of this batch.
        try {
            for (view in visibleViews) {
                mViewPositionMap[view]?.let {
                    // The view type is read from the current list at the stored position, so a
                    // view whose position changed without a rebind is reported as whatever now
                    // sits there.
                    when (getItemViewType(it)) {
                        // apply jobs
                        1 -> {
                            val data = getItem(it)
                            if (data is ApplyJobModel)
                                jobByImpression?.invoke(data.list)
                        }

                        // LCS widget
                        999 -> {
                            // The inner it is the listener, which shadows the position.
                            taskListener?.let {
                                (it as HomeFragment).onLcsImpression()
                            }
                        }

                        // category jobs
                        4 -> {
                            val data = getItem(it)
                            if (data is CategoryJobsModel)
                                // A missing categoryJobsData still fires the callback, but with an
                                // empty list.
                                categoryByImpression?.invoke(data.categoryJobsData?.items ?: listOf())
                        }

                        // TAMO area
                        10 -> {
                            val tamoListener = taskListener
                            if (null != tamoListener) {
                                val homeFragment = (tamoListener as HomeFragment)

                                // A missing session key reads as an empty string; whether that
                                // differs from the current session id decides if this is counted.
                                val lastTamoSessionId = AppPreferences.preferences.getString(
                                    "tamo_screening_session", ""
                                )

                                // The countdown runs at most once per session id, because the
                                // current id is stored below; further TAMO impressions in the same
                                // session skip all of this.
                                if (lastTamoSessionId != AppPreferences.getOrCreateSessionId()) {

                                    // Tamo impression tracking
                                    AppPreferences.setTamoImpressionCount(
                                        AppPreferences.preferences.getInt(
                                            "tamo_impression_count",
                                            3
                                        ) - 1)

                                    // Re-reads the count after the setter. If the setter writes
                                    // this same key, starting from the default 3 gives 2, then 1,
                                    // then 0 over three new sessions, and the third one triggers
                                    // screening.
                                    if (AppPreferences.preferences.getInt(
                                            "tamo_impression_count",
                                            3
                                        ) <= 0
                                    ) {
                                        // Resets the countdown before launching, so the next
                                        // trigger needs another full run of sessions.
                                        AppPreferences.setTamoImpressionCount(3)
                                        homeFragment.tamoViewModel.viewModelScope.launch {
                                            homeFragment.tamoViewModel.tamoScreening()
                                        }
                                    }

                                    // Marks this session as counted only after the decrement and
                                    // any launch have been scheduled.
                                    val prefs = AppPreferences.preferences
                                    val editor = prefs.edit()
                                    editor.putString(
                                        "tamo_screening_session",
                                        AppPreferences.getOrCreateSessionId()
                                    )
                                    editor.apply()
                                }
                            }
                        }

                        // near by
                        6 -> {
                            val data = getItem(it)
                            if (data is LocalityJobsModel)
                                // As with categories, a null localityJobsData yields an empty list
                                // rather than no call.
                                nearByImpression?.invoke(
                                    data.localityJobsData?.items ?: listOf()
                                )
                        }

                        // referral banner
                        5 -> {
                            // Fires on every tracked visibility of the banner; nothing here limits
                            // repeats.
                            referralBannerImpression?.invoke()
                        }
                    }
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // Only index errors are caught and reported. Any other exception from a callback or a
            // cast still escapes.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Replace the whole dashboard through this method so that onListUpdated fires once the update
     * completes.
     */
    fun submitList(newList: List<BaseModel>) {
        this.currentList = newList
        this.list.submit(newList) { onListUpdated() }
    }

    /**
     * Always reflects HomeItemList's items, not currentList.
     */
    override fun getItemCount(): Int = list.items.size
    /**
     * These numbers must match the branches in onCreateViewHolder and the cases in
     * trackVisibleImpressions. For example, TamoModel gives 10, which creates TamoViewHolder from
     * item_tamo and triggers the TAMO countdown when seen.
     */
    override fun getItemViewType(position: Int): Int {
        val model = getItem(position)
        val viewType = if (model is TaskViewModel) 0
        else if (model is ApplyJobModel) 1
        else if (model is EasyToReachJobModel) 2
        else if (model is JobForAllNeedJobModel) 3
        else if (model is CategoryJobsModel) 4
        else if (model is FraudInteractionModel) {
            9
        } else if (model is FraudEducationModel) {
            8
        } else if (model is AfterFraudModel) {
            301
        } else if (model is ReferralModel) {
            5
        } else if (model is LocalityJobsModel) 6
        else if (model is HighlightsModel) 7
        else if (model is TamoModel) 10
        else if (model is QuaravikJobsModel) {
            11
        } else if (model is ParentShimmerModel) {
            101
        } else if (model is ChildShimmerModel) {
            201
        } else if (model is LCSModel) {
            999
        } else if (model is LearnFeedModel) {
            501
        } else if (model is TalraRaModel) {
            601
        } else {
            // Any model not listed falls to 100, which onCreateViewHolder sends to its else
            // branch, an empty SpacerViewHolder.
            100
        }
        return viewType
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, which is the case
     * trackVisibleImpressions catches.
     */
    fun getItem(position: Int): BaseModel {
        return list.items[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position must be recorded before tracking, so that a visibility callback for this
        // view can already resolve it.
        mViewPositionMap[holder.itemView] = position
        // The view is re-tracked on every bind, including when a recycled view gets a new
        // position.
        mVisibilityTracker.track(holder.itemView)

        val model = getItem(position)
        // Dispatch is by holder class, not view type. Holder classes with no branch here, such as
        // the spacer, get no bind.
        when (holder) {
            is TaskSectionViewHolder -> {
                holder.bind(model)
            }

            is CategoryDetailsBinding -> {
                holder.bind(model)
            }

            is EasyToReachViewHolder -> {
                holder.bind(model)
            }

            is HorizontalViewHolder -> {
                holder.bind(model)
            }

            is JobItemHolder -> {
                holder.bind(model)
            }

            is TopMatchViewHolder -> {
                holder.bind(model)
            }

            is SuccessStoryViewHolder -> {
                holder.bind(model)
            }

            is TamoViewHolder -> {
                holder.bind(model)
            }

            is FraudInteractionViewHolder -> {
                holder.bind(model)
            }

            is FraudEducationViewHolder -> {
                // This holder's bind takes no model, so its content does not depend on the item.
                holder.bind()
            }

            is ReferralViewHolder -> {
                holder.bind(model)
            }

            is ResponsesFetchCoroutine -> {
                holder.bind(model)
            }

            is FraudViewHolder -> {
                holder.bind(model)
            }

            is SeekhoWidgetViewHolder -> {
                holder.bind(model)
            }

            is TalraRaViewHolder -> {
                holder.bind(model)
            }
        }
    }

    /**
     * Each branch inflates without attaching to the parent, because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> {
                ParentShimmerViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_dashboard_parent_shimmer,
                        parent,
                        false
                    )
                )
            }

            201 -> ViewEngine(
                this,
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_dashboard_child_shimmer,
                    parent,
                    false
                )
            )

            // View type 999 (LCSModel) is served by FraudViewHolder with the item_lcs_task layout.
            999 -> FraudViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_lcs_task, parent, false)
            )

            501 -> SeekhoWidgetViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.layout_seekho_widget, parent, false)
            )

            601 -> TalraRaViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_horizontal_layout, parent, false)
            )

            0 -> {
                TaskSectionViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_task_section, parent, false)
                )
            }

            1 -> CategoryDetailsBinding(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_apply_job_layout, parent, false)
            )

            2 -> {
                // Logged when a holder is created, not when it is bound, so a recycled holder
                // shown again does not log again.
                parent.context.logEventWithDefaults(
                    AnalyticsEvent.DASHBOARD_BUS_METRO_SHOWN,
                    null,
                    false,
                    true
                )
                EasyToReachViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_easy_to_reach, parent, false)
                )
            }

            3 -> {
                // Adds default_20dp of padding above and below only for type 3. Other holders that
                // use item_dashboard_horizontal_layout keep the layout's own padding.
                val padding = parent.context.resources.getDimensionPixelSize(R.dimen.default_20dp)
                val viewHolder = HorizontalViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_horizontal_layout, parent, false)
                )
                (viewHolder.itemView).apply {
                    this.setPadding(0, padding, 0, padding)
                }
                // Returns straight out of the function instead of through the when's value, as the
                // referral branch also does.
                return viewHolder
            }

            4 -> JobItemHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_horizontal_layout, parent, false)
            )

            5 -> {
                return ReferralViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_new_dashboard_referral_view, parent, false)
                ).also {
                    // The referral holder is not given the adapter in its constructor; it gets a
                    // ReferralListener built from the adapter instead.
                    it.setListener(ReferralListener(this))
                }

            }

            6 -> TopMatchViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_horizontal_layout, parent, false)
            )

            7 -> {
                SuccessStoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_new_dashboard_highlights, parent, false)
                )
            }

            8 -> {
                parent.context.logEventWithDefaults(
                    AnalyticsEvent.HOME_SAFE_HAI_SHOWN,
                    null,
                    false,
                    true
                )
                FraudEducationViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_fraud_education, parent, false)
                )
            }

            9 -> FraudInteractionViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_fraud_intractions, parent, false)
            )

            10 -> TamoViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_tamo, parent, false)
            )

            11 -> ResponsesFetchCoroutine(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_banner_placeholder, parent, false)
            )

            301 -> {
                AfterFraudViewHolder(
                    this,
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_after_fraud_interaction, parent, false)
                )
            }

            else -> createViewHolder(parent, SpacerViewHolder::class.java, R.layout.item_empty)
        }
    }

    /**
     * Public so that tracking can be re-enabled after clearTracking. Calling it again just
     * replaces the listener.
     */
    fun initVisibilityTracker() {
        mVisibilityTracker.listener = {
            trackVisibleImpressions(it)
        }
    }

    /**
     * Dropping the position map means views tracked before the next bind resolve to nothing, and
     * with the listener nulled no impressions are reported until initVisibilityTracker runs again.
     */
    fun clearTracking() {
        mViewPositionMap.clear()
        mVisibilityTracker.listener = null
    }
}
