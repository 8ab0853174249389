/*
 * Shows a searchable, filterable job feed. Search text, filters, city, category and locality are
 * gathered from navigation arguments, the graph-scoped ArgumentsViewModel and activity intent
 * extras. They are packed into a JobFilterQuery and handed to JobsViewModel.applyFilters, and the
 * results flow back through LiveData observers that onViewCreated wires to JobFeedCallback
 * dispatchers. Voice search goes through the platform speech recognizer into onActivityResult,
 * which runs the same search, and text-to-speech plays job audio once onInit marks the engine
 * ready. The call order matters: onCreate restores the search term before onCreateView reads it,
 * and onCreateView builds the binding and the adapter before onViewCreated attaches and observes.
 * Scroll state is kept in SRPViewModel between onDestroyView and the next onViewCreated.
 */
package com.lanletra.jobs.ui.talrara

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.work.WorkManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.JobSeekerApplication
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItems
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.network.body.JobFilterQuery
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.v4.home.HomeFragment
import com.lanletra.jobs.ui.viewModel.ArgumentsViewModel
import com.lanletra.jobs.ui.viewModel.HRFeedbackViewModel
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import com.lanletra.jobs.ui.viewModel.LCSViewModel
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.SRPViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.TAMOViewModel
import com.lanletra.jobs.utils.animation.ShakingBell
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView2
import com.lanletra.jobs.utils.custom.TextViewDrawable
import com.squareup.moshi.Moshi
import app.models.AnalyticsEvent
import app.models.AnalyticsScreen
import app.models.SearchInputMethod as ApplyDirections
import app.models.AnalyticsParam as EventParams
import click.setDebouncedClickListener
import app.config.AppPreferences
import common.SingleLiveEvent
import app.remoteconfig.RemoteConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.bindings.FeedBinding
import databinding.TopMatchBannerBinding
import app.di.ActionGlobalFFJFragmentArgs
import app.di.JobDetailsAction
import extensions.joinUpperCase
import app.util.logEventWithDefaults
import app.util.logFragmentEvent
import app.util.logFragmentScreenView
// (left out, another version of this screen) import app.talrara.AppBarOffsetListener
import com.lanletra.jobs.ui.base.BaseFragment
import app.talrara.FeedResponseHandler as FilterResultCallback
import feed.FilterSheetFragment
import app.talrara.ItemCallbacks
import feed.JobFeedAction
import feed.JobFeedAdapter
import feed.JobFeedCallback
// (left out, another version of this screen) import app.talrara.TalraRaCallbacks
import app.talrara.TalraRaFragmentArgs
import feed.JobFeedItemAction
import feed.JobFeedItemListener
import feed.JobFeedListener
import app.talrara.TalraRaResultListener
import feed.LoadingStateTask
import app.talrara.MultiEditorActionListener
// (left out, another version of this screen) import app.talrara.MultiItemClickListener
// (left out, another version of this screen) import app.talrara.SearchResultHandler
import feed.UtteranceListener
import app.bottomsheets.KeyboardUtils
// (left out, another version of this screen) import app.ui.feedback.NudgeActionHandler
// (left out, another version of this screen) import app.ui.feedback.ScrollHandler
import listeners.WorkInfoMapper
import observe.observeWithViewLifecycle
import remote.FeatureFlags
import app.dashboard.handlers.KeywordAdapter as SearchAdapterForVoice
import app.util2.addInputFilter
import app.util2.hideView
import util.jsonToList
import util.jsonToMap
import app.util2.logDebug
import util.makeInvisible
import util.showTextToast
import app.util2.showView
import viewlisteners.SearchFocusListener
import viewlisteners.ToolbarNavigationListener
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.Locale
import java.util.UUID

/**
 * Serves as the adapter's ItemCallbacks listener, assigned in onViewCreated, and as the
 * TextToSpeech init listener, so onInit is called back once the engine created in onCreate has
 * started.
 */
class TalraRaFragment : BaseFragment(), ItemCallbacks, TextToSpeech.OnInitListener {

    private var lastClickedPosition = -1
    /**
     * jobsCount and topMatchCount are only read for the tuple-click analytics, where a null value
     * is logged as -1.
     */
    var jobsCount: Int? = 0
    var topMatchCount: Int? = 0
    /**
     * Overwritten with the localized R.string.loading in performSearch before it is shown as the
     * toolbar title.
     */
    private var loadingText = "Loading..."

    private val jobsVm: JobsViewModel by viewModels()
    private val srpVm: SRPViewModel by viewModels()
    private val tamoVm: TAMOViewModel by viewModels()
    private val lcsVm: LCSViewModel by viewModels()
    private val metadataVm: MetadataViewModel by viewModels()
    private val hrFeedbackVm: HRFeedbackViewModel by viewModels()
    /**
     * Scoped to the main navigation graph, so it outlives this fragment and carries the search
     * term, suggestion data and an arguments bundle from other screens. onCreate and onCreateView
     * read these values and then clear them, so each hand-over is used once.
     */
    private val argumentsVm: ArgumentsViewModel by navGraphViewModels(R.id.main_graph)
    private val navArgsProvider: TalraRaFragmentArgs by navArgs()

    /**
     * Current keyword. An empty string means no keyword, and runSearch turns it into a null
     * job_search_tag.
     */
    var searchTagValue = ""

    private val pendingItems = ArrayList<Any>()

    /**
     * Observed with the view lifecycle in onViewCreated, so emitted values reach JobFeedCallback
     * only while a view exists.
     */
    private val singleEvent = SingleLiveEvent<Any?>()

    private var isStatusFlag = false
    private var loadingFlag = false
    private var ffjPromptShown = false

    var firstTouchPoint: String? = null
    var categoryId: Int? = null
    /**
     * Must be assigned before showFilterBottomSheet runs, because that method serializes the
     * filter list with it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var moshi: Moshi
    var city: String? = null
    var jobSortOrder: String? = null
    /**
     * One-shot query parameters decoded in onCreateView from the params navigation argument or
     * from the activity's "param" extra. performSearch sends them once and then sets this to null.
     */
    var filterParams: java.util.LinkedHashMap<String, String>? = null

    /**
     * Public accessors for the delegated view models and navigation arguments, which the companion
     * helpers and the listener objects that receive this fragment can use.
     */
    fun getNavArgs(): TalraRaFragmentArgs = navArgsProvider
    fun getArgumentsViewModel() = argumentsVm
    fun getJobsViewModel() = jobsVm
    fun getSrpViewModel() = srpVm
    /**
     * Activity-scoped and assigned in onCreate, which throws when no activity is attached.
     */
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Created anew in every onCreateView and attached to the list in onViewCreated. It is nullable
     * so the companion helpers and onDestroy can skip work when it is absent.
     */
    var talraRaAdapter: JobFeedAdapter? = null

    var typedSearchTerm: String? = null
    var suggestionPosition: Int? = null
    var searchType: String? = null
    var searchSource: String? = null

    /**
     * Built once in onCreateView and never cleared, so a recreated view reuses the same inflated
     * hierarchy. Most methods dereference it with !! and therefore assume onCreateView has already
     * run.
     */
    private var binding: FeedBinding? = null

    /**
     * Created in onCreate, then shut down and set to null in onDestroy.
     */
    private var textToSpeech: TextToSpeech? = null

    /**
     * Set to true by showLoadingState and back to false by setEmptyState.
     */
    var isLoading = false
    private var hasPendingUpdate = false
    var filteredJobsUsed = false
    var titleFilterUsed = false
    var localityFilterUsed = false
    var isSearchSubmitted = false
    var jobLoadedFromSearch = false
    var searchFilters: List<FilterItem>? = null
    /**
     * Becomes true only in onInit, after a successful start with en-IN accepted. speak checks it
     * before using the engine.
     */
    private var isTtsReady = false
    var titleFilters: FilterTitleArrayItems? = null
    var searchTag: String? = null
    var jobTypeFilters: ArrayList<FilterItem>? = null
    var salaryFilters: ArrayList<FilterItem>? = null
    /**
     * Cancelled in onDestroyView, so work tied to it ends with the view.
     */
    var disposable: kotlinx.coroutines.Job? = null
    var contextualFilters: List<ContextualFilterItem?>? = null
    private var pendingJobs: List<Job>? = null
    /**
     * trackingParams is filled from the extraBundle navigation argument and merged into every
     * tuple-click event. feedbackParams is merged in only when salaryFilters is non-null.
     */
    val trackingParams = bundleOf()
    val feedbackParams = bundleOf()
    /**
     * The JobFeedAction initializer runs only on the first read of the value, not when the
     * fragment is constructed.
     */
    private val lazyTalraRaAction: Lazy<Any?> = lazy(JobFeedAction(this, 2))
    /**
     * The last query sent to JobsViewModel. performSearch rebuilds it, and so do the two refetch
     * branches in onViewCreated.
     */
    private var jobFilterQuery: JobFilterQuery? = null
    var pageIndex = 0
    var srpType: String? = null

    companion object {

        /**
         * Converts an empty keyword into null before searching. For example, "" becomes
         * performSearch(null), while "driver" becomes performSearch("driver").
         */
        @JvmStatic
        fun runSearch(fragment: TalraRaFragment) {
            fragment.performSearch(fragment.searchTagValue.takeIf { it.isNotEmpty() })
        }

        /**
         * Logs the voice icon click with source "srp", then starts the platform speech recognizer
         * with the free-form language model. The recognized text arrives in onActivityResult. If
         * no activity on the device handles the intent, the ActivityNotFoundException is sent to
         * the crash reporter instead of crashing the screen.
         */
        @JvmStatic
        fun startVoiceSearch(fragment: TalraRaFragment) {
            val bundle = Bundle()
            bundle.putString("source", "srp")
            logFragmentEvent(fragment, AnalyticsEvent.VOICE_ICON_CLICKED, bundle)
            try {
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                intent.putExtra(
                    "android.speech.extra.LANGUAGE_MODEL",
                    "free_form"
                )
                intent.putExtra(
                    "android.speech.extra.PROMPT",
                    "Speak to Search Job"
                )
                // The request code 233 must match the check at the top of onActivityResult, or the
                // recognized text is ignored.
                fragment.startActivityForResult(intent, 233)
            } catch (e: ActivityNotFoundException) {
                CrashReporter.getInstance()
                    .recordException(RuntimeException("Exception related to Voice search: ${e.message}"))
            }
        }

        /**
         * When the engine is not ready, this only writes a debug log. Otherwise QUEUE_FLUSH drops
         * anything playing or queued so only this text plays. The caller's bundle is mutated with
         * state=play, logged, and then handed to a fresh UtteranceListener.
         */
        @JvmStatic
        fun speak(fragment: TalraRaFragment, text: String, bundle: Bundle) {
            if (!fragment.isTtsReady) {
                logDebug("TextToSpeech wasn't initialized: ")
            } else {
                // The old listener is detached before speaking, and a new one carrying this call's
                // bundle is attached afterwards.
                fragment.textToSpeech?.setOnUtteranceProgressListener(null)
                // A random UUID gives every call its own utterance id.
                fragment.textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString())
                bundle.putString("state", "play")
                logFragmentEvent(fragment, AnalyticsEvent.SRP_AUDIO_ACTION, bundle)
                fragment.textToSpeech?.setOnUtteranceProgressListener(UtteranceListener(fragment, bundle))
            }
        }

        /**
         * Ends the loading state begun by showLoadingState. In the empty case it hides
         * noResultLayout, shows emptyLayout and makes the list invisible while keeping its layout
         * space. In the non-empty case it shows the list and hides emptyLayout but leaves
         * noResultLayout as it was. Both cases stop the shimmer and clear isLoading, and both need
         * the binding.
         */
        @JvmStatic
        fun setEmptyState(fragment: TalraRaFragment, isEmpty: Boolean) {
            if (isEmpty) {
                fragment.binding!!.noResultLayout.hideView()
                fragment.binding!!.emptyLayout.showView()
                fragment.binding!!.talraRaRecyclerView.makeInvisible()
            } else {
                fragment.binding!!.talraRaRecyclerView.showView()
                fragment.binding!!.emptyLayout.hideView()
            }
            fragment.binding!!.parentShimmerLayout.hideView()
            fragment.binding!!.parentShimmerLayout.stopShimmer()
            fragment.isLoading = false
        }

        /**
         * Walks the adapter's current list and stamps feedbackActionType on every item whose job
         * id equals jobId, remembering the last matching index. Only that index is redrawn. For
         * example, with list [a, b, c] and jobId of b, item 1 is changed and notifyItemChanged(1)
         * runs. With no match the index stays -1 and nothing is redrawn, and a null adapter does
         * nothing.
         */
        @JvmStatic
        fun updateJobFeedback(fragment: TalraRaFragment, feedbackActionType: String, jobId: String) {
            val adapter = fragment.talraRaAdapter
            if (adapter != null) {
                var updatedIndex = -1
                adapter.differ.currentList.forEachIndexed { index, jobItem ->
                    if (jobId == jobItem.job?.id) {
                        jobItem.job?.callFeedNudgeType = feedbackActionType
                        updatedIndex = index
                    }
                }
                if (updatedIndex >= 0 && updatedIndex < adapter.differ.currentList.size) {
                    adapter.notifyItemChanged(updatedIndex)
                }
            }
        }
    }

    /**
     * Builds one analytics bundle from the current search and filter state plus the clicked job,
     * and logs SRP_TUPLE_CLICKED. It then adds the selected contextual filters and sends the whole
     * bundle to the job details screen, with auto apply and auto call off and the similar-jobs
     * page on.
     */
    override fun onJobClick(job: Job?, position: Int) {

        val bundle = Bundle()
        bundle.putString(EventParams.JOB_ID.value, job?.id)
        bundle.putString(EventParams.POSITION.value, position.toString())
        bundle.putBoolean(EventParams.FILTERED_JOBS_PARAM.value, filteredJobsUsed)
        bundle.putBoolean(EventParams.TITLE_FILTER_USED.value, titleFilterUsed)
        bundle.putBoolean(EventParams.LOCALITY_FILTER_USED_PARAM.value, localityFilterUsed)
        bundle.putBoolean(EventParams.JOB_LOADED_FROM_SEARCH.value, jobLoadedFromSearch)
        bundle.putString(EventParams.SRP_TYPE.value, srpType)
        bundle.putBoolean(EventParams.IS_TOP_MATCH.value, job?.isMatched ?: false)
        // Null and -1 are both treated as "no category", so the key is only added for a real
        // category id.
        if ((categoryId ?: -1) != -1) {
            bundle.putInt(EventParams.JOB_LOADED_BY_CATEGORY.value, categoryId ?: -1)
        }
        if (city.isNullOrEmpty().not()) {
            bundle.putString(EventParams.JOB_LOADED_BY_CITY.value, city)
        }
        bundle.putString(EventParams.SEARCH_KEYWORD.value, searchTagValue)
        bundle.putInt(EventParams.JOBS_COUNT.value, jobsCount ?: -1)
        bundle.putInt(
            EventParams.TOP_MATCH_JOB_COUNT.value,
            topMatchCount ?: -1
        )
        bundle.putString("source", AnalyticsScreen.SRP.value)

        bundle.putString("job_position", position.toString())
        bundle.putBoolean("active_hr", job?.activeHr ?: false)
        bundle.putBoolean("high_demand", job?.highDemand ?: false)
        bundle.putBoolean("srp_audio_present", !job?.fullAudio.isNullOrEmpty())
        bundle.putString("search_type", searchType)
        bundle.putString("search_source", searchSource)
        // A null suggestionPosition is stored as the string "null", not omitted.
        bundle.putString("suggestion_position", suggestionPosition.toString())
        bundle.putString("typed_search_term", typedSearchTerm)
        bundle.putString("search_term", searchTagValue)
        // Falls back to -1.0 when the job or its feedScore is null.
        bundle.putFloat("srp_score", job?.feedScore ?: -1.0f)
        if (trackingParams.keySet().size > 0)
            bundle.putAll(trackingParams)
        if (salaryFilters != null) {
            bundle.putAll(feedbackParams)
        }

        // A null or blank firstTouchPoint falls back to "SRP_TUPLE_CLICKED". Either value passes
        // through joinUpperCase before being stored.
        if (firstTouchPoint.isNullOrBlank().not()) {
            bundle.putString("first_touch_point", firstTouchPoint.toString().joinUpperCase())
        } else {
            bundle.putString("first_touch_point", "SRP_TUPLE_CLICKED".joinUpperCase())
        }

        context?.let { logEventWithDefaults(it, AnalyticsEvent.SRP_TUPLE_CLICKED, bundle) }

        // Only filters with isSelected == true are added, each keyed by its key. The bundle is
        // attached after the event is logged, so the analytics event lacks it but the details page
        // receives it.
        val contextualFiltersUsedAtPresent = Bundle()
        contextualFilters?.forEach {
            if (it?.isSelected == true)
                contextualFiltersUsedAtPresent.putBoolean(it.key, true)
        }

        bundle.putBundle("contextual_filters_used_at_present", contextualFiltersUsedAtPresent)
        val action = JobDetailsAction()
        action.setAutoApply(false)
        action.setAutoCall(false)
        action.setShowSimilarJobsPage(true)
        action.setBundleFromPreviousPage(bundle)
        action.setJob(job)
        findNavController().navigate(action)
    }

    /**
     * A null or empty list navigates up instead of opening the sheet. Otherwise the items go to
     * the sheet as Moshi JSON under "Extra_Data" together with the id. The sheet's filtersApplied
     * is observed with the view lifecycle, so results reach FilterResultCallback with the same id.
     */
    fun showFilterBottomSheet(id: String, filterItems: List<FilterItem>?) {
        if (filterItems.isNullOrEmpty()) {
            findNavController().navigateUp()
            return
        }
        val sheet = FilterSheetFragment()
        val args = Bundle()
        args.putString(
            "Extra_Data",
            jsonToList(moshi, FilterItem::class.java, filterItems)
        )
        args.putString("id", id)

        sheet.arguments = args
        sheet.show(parentFragmentManager, "FilterBottomSheet")
        sheet.filtersApplied.observe(viewLifecycleOwner, Observer(FilterResultCallback(this, id, 1)))
        // The "try another" chip is enabled again whenever the sheet is shown.
        binding!!.tryAnotherChip.isEnabled = true
    }

    /**
     * Marks the feed as loading: it hides the empty layout and the top-match banner, makes the
     * list invisible and starts the shimmer. setEmptyState reverses this. The method needs the
     * binding.
     */
    fun showLoadingState() {
        isLoading = true

        binding!!.emptyLayout.hideView()
        binding!!.talraRaRecyclerView.makeInvisible()
        binding!!.parentShimmerLayout.showView()
        binding!!.parentShimmerLayout.startShimmer()
        binding!!.includedTopMatchBanner.root.hideView()
    }

    /**
     * Any speech in progress is stopped first. The loading UI is shown only when a view is bound,
     * but the query is built and sent either way.
     */
    fun performSearch(searchTerm: String?) {
        textToSpeech?.stop()
        if (binding != null) {
            showLoadingState()
            binding!!.appBarLayout.setExpanded(true, true)
            loadingText = getString(R.string.loading)
            binding!!.toolbar.title = loadingText
            launchInViewScope(LoadingStateTask(this, null))
        }

        // Built from the current fields. An empty city becomes null and a categoryId of -1 becomes
        // null, while a null categoryId stays null. For example, city "" with categoryId -1 sends
        // neither.
        jobFilterQuery = JobFilterQuery(
            srp_type = srpType,
            job_filter = searchFilters,
            job_title_filter = titleFilters,
            jobTypeFilters = jobTypeFilters,
            job_salary_filters = salaryFilters,
            job_contextual_filters = contextualFilters,
            job_city = if (city.isNullOrEmpty()) null else city,
            category_id = if (categoryId == -1) null else categoryId,
            job_search_tag = searchTerm,
            job_sort_order = jobSortOrder,
            filterParams = filterParams,
            user_id = AppPreferences.getUserId()
        )
        getJobsViewModel().applyFilters(jobFilterQuery)
        // Clearing filterParams after the query is sent means parameters from the navigation
        // arguments or the notification intent go out with one query only.
        filterParams = null
    }

    /**
     * Reacts only to request 233 with RESULT_OK. It puts the recognized text in the search box,
     * puts the cursor at the end and installs a fresh suggestion adapter. Empty text shows a toast
     * and no search runs. Otherwise the search is recorded as a Voice search, SRP_SEARCH is
     * logged, srpType becomes NEW_SEARCH and runSearch fires. super is called for every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 233 && resultCode == Activity.RESULT_OK) {
            // Takes the recognizer's first result. A missing extra gives "".
            val query = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.get(0) ?: ""
            binding!!.searchAutocompleteTV.setText(query)
            binding!!.searchAutocompleteTV.setSelection(binding!!.searchAutocompleteTV.length())
            val searchAdapter = SearchAdapterForVoice(requireContext())
            binding!!.searchAutocompleteTV.setAdapter(searchAdapter)

            // The text is read back from the view instead of from query, so whatever the view
            // holds after setText is what gets searched.
            getSrpViewModel().searchTerm = binding!!.searchAutocompleteTV.text.toString()
            searchTagValue = binding!!.searchAutocompleteTV.text.toString()
            if (searchTagValue.isEmpty()) {
                context?.let { showTextToast(it, getString(R.string.please_enter_a_keyword_to_search)) }
            } else {
                binding!!.searchAutocompleteTV.clearFocus()
                KeyboardUtils.hide(context, binding!!.searchAutocompleteTV)
                srpType = "NEW_SEARCH"
                metadataVm.recordLabel(searchTagValue)
                val bundle = Bundle()
                bundle.putString(
                    "search_term",
                    binding!!.searchAutocompleteTV.text.toString()
                )
                getSrpViewModel().setSearchType(ApplyDirections.Voice.value)
                bundle.putString("search_type", ApplyDirections.Voice.value)
                searchType = ApplyDirections.Voice.value
                searchTagValue = binding!!.searchAutocompleteTV.text.toString()
                searchSource = "srp"
                suggestionPosition = null
                // Read from the adapter just created above, not from the previous one.
                typedSearchTerm = searchAdapter.typedSearchTerm
                bundle.putString("suggestion_position", "null")
                bundle.putString("typed_search_term", typedSearchTerm.toString())
                // The event's search_source comes from ArgumentsViewModel, while the searchSource
                // field has just been set to "srp".
                bundle.putString("search_source", getArgumentsViewModel().searchSource)
                logFragmentEvent(this, AnalyticsEvent.SRP_SEARCH, bundle)
                jobLoadedFromSearch = true
                runSearch(this)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Bumps the stored session count, binds the activity-scoped SharedViewModel and starts the
     * text-to-speech engine, whose readiness arrives later in onInit. When the fragment was
     * reached by navigation, it copies the search hand-over from ArgumentsViewModel and clears it
     * there, so a later recreation does not pick up the same values again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment is not attached to an activity.
        sharedViewModel = activity?.let { ViewModelProvider(it)[SharedViewModel::class.java] }
            ?: throw Exception("Invalid Activity")

        // The count goes up by one per fragment creation. For example, a stored 4 becomes 5.
        val userSessionCount = AppPreferences.getUserSessionCount() + 1
        val editor = AppPreferences.getPreferences().edit()
        editor.putInt(AppPreferences.userSessionCountKey.first, userSessionCount)
        editor.apply()
        val currentSessionCount = AppPreferences.getUserSessionCount()
        val editor2 = AppPreferences.getPreferences().edit()
        editor2.putInt(AppPreferences.userSessionCountKey.first, currentSessionCount)
        editor2.apply()

        logFragmentScreenView(this, TalraRaFragment::class.java.simpleName, "TalraRaFragment")
        // Starting is asynchronous, so speak stays a no-op until onInit sets isTtsReady.
        textToSpeech = TextToSpeech(requireContext(), this)

        // Only true when another destination sits below this one on the back stack.
        if (findNavController().previousBackStackEntry != null) {
            // When ArgumentsViewModel has no term, the one kept in SRPViewModel is reused, so a
            // recreated fragment keeps its last keyword.
            searchTagValue = getArgumentsViewModel().searchTerm ?: getSrpViewModel().searchTerm
            getSrpViewModel().searchTerm = searchTagValue
            typedSearchTerm = getArgumentsViewModel().typedSearchTerm
            suggestionPosition = getArgumentsViewModel().suggestionPosition
            searchType = getArgumentsViewModel().searchType
            searchSource = getArgumentsViewModel().searchSource

            getArgumentsViewModel().run {
                this.searchTerm = null
                this.typedSearchTerm = null
                this.suggestionPosition = null
                this.searchType = null
                this.searchSource = null
            }
        }
    }

    /**
     * Inflates fragment_feed and binds every required view by hand, but only when no binding
     * exists yet. Later calls reuse the stored binding. It then applies any pending arguments
     * bundle, reads the navigation arguments into the search fields, registers fragment-result
     * listeners, creates the adapter and runs a search if SRPViewModel asked for a refresh.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            // Inflated with no parent and attachToRoot false. The fragment manager attaches the
            // returned root itself.
            val view = inflater.inflate(R.layout.fragment_feed, null, false)
            // Every required view is looked up; the first missing one is reported by its resource name
            var missingId = R.id.AudioIntroBanner
            // Each lookup leaves the labelled block on null, so binding stays null and missingId
            // still holds the id that failed, which the check after the block reports. Lookups
            // whose result is discarded only verify that the view exists.
            run bind@{
                val audioIntroBanner = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
                missingId = R.id.appBarLayout
                val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: return@bind
                missingId = R.id.buttonFilter
                val buttonFilter = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
                missingId = R.id.collapsingToolbarLayout
                ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, missingId) ?: return@bind
                missingId = R.id.constraintLayout
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
                missingId = R.id.coordinatorLayout
                ViewBindings.findChildViewById<CoordinatorLayout>(view, missingId) ?: return@bind
                missingId = R.id.emptyLayout
                val emptyLayout = ViewBindings.findChildViewById<NestedScrollView>(view, missingId) ?: return@bind
                missingId = R.id.fixedFilterChipGroup
                val fixedFilterChipGroup = ViewBindings.findChildViewById<ChipGroup>(view, missingId) ?: return@bind
                missingId = R.id.fixedFilterHSV
                val fixedFilterHSV = ViewBindings.findChildViewById<HorizontalScrollView>(view, missingId) ?: return@bind
                missingId = R.id.floatingButtonFilter
                val floatingButtonFilter = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
                missingId = R.id.floating_filter_chip_group
                val floatingFilterChipGroup = ViewBindings.findChildViewById<ChipGroup>(view, missingId) ?: return@bind
                missingId = R.id.floatingFilterHSV
                ViewBindings.findChildViewById<HorizontalScrollView>(view, missingId) ?: return@bind
                missingId = R.id.hideableFiltersLayout
                val hideableFiltersLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                missingId = R.id.imageBg
                ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
                missingId = R.id.imageBox
                ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
                missingId = R.id.includedTopMatchBanner
                val includedTopMatchBanner = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind

                // The banner's children are looked up inside the included view. A missing one
                // throws at once, naming the banner child's id rather than going through the outer
                // report.
                var bannerMissingId = R.id.text1
                val topMatchBanner = run bindBanner@{
                    val text1 = ViewBindings.findChildViewById<TextViewDrawable>(includedTopMatchBanner, bannerMissingId)
                        ?: return@bindBanner null
                    bannerMissingId = R.id.text2
                    val text2 = ViewBindings.findChildViewById<TextViewDrawable>(includedTopMatchBanner, bannerMissingId)
                        ?: return@bindBanner null
                    bannerMissingId = R.id.text3
                    val text3 = ViewBindings.findChildViewById<TextViewDrawable>(includedTopMatchBanner, bannerMissingId)
                        ?: return@bindBanner null
                    bannerMissingId = R.id.text4
                    val text4 = ViewBindings.findChildViewById<TextView>(includedTopMatchBanner, bannerMissingId)
                        ?: return@bindBanner null
                    bannerMissingId = R.id.text5
                    val text5 = ViewBindings.findChildViewById<TextView>(includedTopMatchBanner, bannerMissingId)
                        ?: return@bindBanner null
                    bannerMissingId = R.id.textView
                    val textView = ViewBindings.findChildViewById<TextView>(includedTopMatchBanner, bannerMissingId)
                        ?: return@bindBanner null
                    bannerMissingId = R.id.topMatchTV
                    val topMatchTV = ViewBindings.findChildViewById<ImageView>(includedTopMatchBanner, bannerMissingId)
                        ?: return@bindBanner null
                    // The included root must be a ConstraintLayout, or the cast throws
                    // ClassCastException.
                    TopMatchBannerBinding(
                        includedTopMatchBanner as ConstraintLayout,
                        text1, text2, text3, text4, text5, textView, topMatchTV
                    )
                } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        includedTopMatchBanner.resources.getResourceName(bannerMissingId)
                )

                missingId = R.id.job_feed_recycler_view
                val talraRaRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
                missingId = R.id.languageToggle
                val languageToggle = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
                missingId = R.id.noResultLayout
                val noResultLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                missingId = R.id.notificationBellLayout
                val notificationBellLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
                missingId = R.id.parentContextualFiltersLayout
                val parentContextualFiltersLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                    ?: return@bind
                missingId = R.id.parentShimmerLayout
                val parentShimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, missingId) ?: return@bind
                missingId = R.id.searchAutocompleteTV
                val searchAutocompleteTV = ViewBindings.findChildViewById<RegistrationAutoCompleteTextView2>(view, missingId)
                    ?: return@bind
                missingId = R.id.searchLayout
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
                missingId = R.id.shakeBell
                val shakeBell = ViewBindings.findChildViewById<ShakingBell>(view, missingId) ?: return@bind
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@bind
                missingId = R.id.tryAnotherChip
                val tryAnotherChip = ViewBindings.findChildViewById<Chip>(view, missingId) ?: return@bind
                missingId = R.id.tvNoJobs1
                val tvNoJobs1 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
                // The inflated root must be a FrameLayout, or the cast throws ClassCastException.
                binding = FeedBinding(
                    view as FrameLayout, audioIntroBanner, appBarLayout,
                    buttonFilter, emptyLayout, fixedFilterChipGroup, fixedFilterHSV, floatingButtonFilter,
                    floatingFilterChipGroup, hideableFiltersLayout, topMatchBanner, talraRaRecyclerView, languageToggle,
                    noResultLayout, notificationBellLayout, parentContextualFiltersLayout, parentShimmerLayout,
                    searchAutocompleteTV, shakeBell, toolbar, tryAnotherChip, tvNoJobs1
                )
            }
            // A null binding here means the block returned early, and missingId names the first
            // view that was absent.
            if (binding == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }

        // Reset to the loading title on every view creation, including when the binding is reused.
        binding!!.toolbar.setTitle(R.string.loading)

        // A bundle posted to ArgumentsViewModel replaces this fragment's arguments. It is cleared
        // so it applies once, and it sets shouldRefresh so the refresh check further down runs a
        // search.
        val argumentsBundle = getArgumentsViewModel().argumentsBundle.value
        if (argumentsBundle != null) {
            arguments = argumentsBundle
            getArgumentsViewModel().argumentsBundle.value = null
            getSrpViewModel().shouldRefresh = true
        }
        if (arguments != null) {
            val extraBundle = getNavArgs().extraBundle
            if (extraBundle != null) {
                trackingParams.putAll(extraBundle)
            }
            firstTouchPoint = getNavArgs().firstTouchPoint
            // Defaults to NEAR_BY when the navigation arguments carry no srpType.
            srpType = getNavArgs().srpType ?: "NEAR_BY"
            // The activity's "param" extra is parsed after the navigation params, so it wins when
            // both exist. A parse failure is reported to the crash reporter and skips the rest of
            // the try block. For example, malformed params leave the notification extra on the
            // intent.
            try {
                getNavArgs().params?.let {
                    filterParams = JSONObject(it).jsonToMap()
                }
                val intent = requireActivity().intent
                val stringExtra = if (intent != null && intent.hasExtra("param")) {
                    requireActivity().intent.getStringExtra("param")
                } else {
                    null
                }
                if (stringExtra != null) {
                    filterParams = JSONObject(stringExtra).jsonToMap()
                }
                requireActivity().intent.removeExtra("notification_show_new_jobs")
            } catch (ex: Exception) {
                CrashReporter.getInstance().recordException(ex)
            }
            categoryId = getNavArgs().categoryId
            city = getNavArgs().city
            // Falls back to the stored locality, and the chosen id also becomes jobSortOrder. A
            // locality different from the stored one marks localityFilterUsed. For example, a
            // navigation argument of "12" with a stored "5" gives true.
            val localityId = getNavArgs().localityId ?: AppPreferences.getLocalityId()
            jobSortOrder = localityId
            if (localityId != AppPreferences.getLocalityId()) {
                localityFilterUsed = true
            }
            // A BY_LOCALITY search always counts as a locality filter, even when the id matches
            // the stored one.
            if (srpType == "BY_LOCALITY") {
                localityFilterUsed = true
            }
            searchTag = getNavArgs().searchTag
            // Depends on onCreate having already filled searchTagValue.
            jobLoadedFromSearch = searchTagValue.isNotEmpty()
            titleFilters = getNavArgs().titleFilters
            searchFilters = getNavArgs().filters
            if (!titleFilters.isNullOrEmpty())
                titleFilterUsed = true

            // Copied into a new mutable list, or null when no jobType argument was given.
            contextualFilters = getNavArgs().jobType?.contextualFilters?.toMutableList()

            pageIndex = getNavArgs().pageIndex
        }

        // Registered on the activity's fragment manager but tied to the view lifecycle, so the
        // listener goes away with the view. Registering the same key again replaces the earlier
        // listener.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "refresh_srp",
            viewLifecycleOwner,
            TalraRaResultListener(this, 0)
        )

        // A new adapter is made on each view creation even when the binding is reused, and
        // onViewCreated attaches it. PREVENT_WHEN_EMPTY makes the RecyclerView hold a restored
        // scroll position until the adapter has items.
        talraRaAdapter = JobFeedAdapter(requireActivity())
        talraRaAdapter!!.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Only an explicit true triggers the search, not null or false. The flag is reset to false
        // so the search runs once.
        if (getSrpViewModel().shouldRefresh != null && getSrpViewModel().shouldRefresh == true) {
            runSearch(this)
            getSrpViewModel().shouldRefresh = false
        }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "scroll_to_top_srp",
            viewLifecycleOwner,
            TalraRaResultListener(this, 1)
        )

        // Logged on every view creation, with an empty source.
        logFragmentEvent(this, AnalyticsEvent.JOBS_VISITED, bundleOf("source" to ""))
        return binding!!.root
    }

    /**
     * Releases the speech engine and empties the adapter's tracking collections. It also detaches
     * the playback listener, so the adapter stops calling back after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        textToSpeech?.shutdown()
        textToSpeech = null
        talraRaAdapter?.apply {
            trackedItems.clear()
            holderPositions.clear()
            playbackHelper.listener = null
        }
    }

    /**
     * Saves the list's scroll state into SRPViewModel so the next onViewCreated can restore it.
     * shouldRefresh becomes null, so a new view searches again only if something sets it to true.
     * The disposable job is cancelled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getSrpViewModel().recyclerState = binding!!.talraRaRecyclerView.layoutManager?.onSaveInstanceState()
        getSrpViewModel().shouldRefresh = null
        disposable?.cancel(null)
    }

    /**
     * Marks the engine ready only when it started successfully and en-IN is neither missing data
     * nor unsupported. In every other case isTtsReady stays false, and speak just logs.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            logDebug("TTS is ready ")
            val result = textToSpeech?.setLanguage(Locale("en", "IN"))

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                logDebug("This language isn't supported: ")
            } else
                isTtsReady = true
        } else {
            logDebug("TTS initialization failed: ")
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops speech whenever the screen leaves the foreground.
        textToSpeech?.stop()
    }

    /**
     * Hides the audio intro banner once the user has interacted with it. It restores the keyword
     * with the cursor at the end, resets isSearchSubmitted and drops the notification extra so it
     * is not handled again.
     */
    override fun onResume() {
        super.onResume()
        if (AppPreferences.getPreferences().getBoolean("audio_intro_banner_interacted", false))
            binding!!.AudioIntroBanner.hideView()
        binding!!.searchAutocompleteTV.setText(searchTagValue)
        isSearchSubmitted = false
        binding!!.searchAutocompleteTV.setSelection(binding!!.searchAutocompleteTV.text.length)
        activity?.intent?.removeExtra("notification_show_new_jobs")
    }

    /**
     * Wires the screen after the view exists: voice-search availability and A/B bucketing, the
     * search box, click listeners, a one-time FFJ prompt, the RecyclerView and its adapter
     * callbacks, and the view-model and back-stack observers. It also refetches when language or
     * banner flags are set and restores the saved scroll state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak to Search Job")

        // The voice flag records whether any installed activity can handle the speech intent.
        val list = context?.packageManager?.queryIntentActivities(intent, 0)
        val isVoiceIntentAvailable = !list.isNullOrEmpty()
        val voiceEditor = AppPreferences.getPreferences().edit()
        voiceEditor.putBoolean("voice_intent_available", isVoiceIntentAvailable)
        voiceEditor.apply()

        // The voice search A/B bucket is derived from the candidate id
        val bucketSeed = if (!AppPreferences.getCandidateId().isNullOrBlank()) {
            // The candidate id is parsed as a Long, with 7919 as the seed when it is null or
            // blank.
            AppPreferences.getCandidateId()?.toLong() ?: 7919L
        } else {
            7919L
        }
        // The user is in the voice-search group when seed modulo N is 0. For example, seed 12 with
        // N 4 gives true and seed 13 gives false. When N is 0 the division is skipped and the
        // stored flag is left unchanged.
        if (RemoteConfig.getAbSrpVoiceSearchNumber() != 0L) {
            RemoteConfig.setAbSrpVoiceSearch((bucketSeed % RemoteConfig.getAbSrpVoiceSearchNumber()).toInt() == 0)
        }
        // The app-level flag is on only when the A/B flag is on and a speech recognizer is
        // installed.
        AppPreferences.setRemoteAbSrpVoiceSearchApp(
            RemoteConfig.getAbSrpVoiceSearch() &&
                AppPreferences.getPreferences().getBoolean("voice_intent_available", false)
        )

        // Work infos tagged with the FFJ worker class name are mapped through WorkInfoMapper and
        // observed with the view lifecycle.
        val workInfos = WorkManager.getInstance(requireContext())
            .getWorkInfosByTagLiveData("com.lanletra.jobs.workers.FFJTimeWorker")
        observeWithViewLifecycle(this, workInfos.map(WorkInfoMapper.INSTANCE), JobFeedCallback(this, 25))

        // The pattern allows ASCII letters, digits, '/', space and '-'.
        binding!!.searchAutocompleteTV.addInputFilter(Regex("^[A-Za-z0-9/ -]*"))

        // The cast throws ClassCastException when the host activity is not a DashboardActivity.
        val dashboardActivity = activity as DashboardActivity
        DashboardActivity.instance
        dashboardActivity.setBottomNavHidden(false, false)
        dashboardActivity.setStatusBarColor2(R.color.colorWhite)

        binding!!.searchAutocompleteTV.setText(searchTagValue)
        val searchAdapter = SearchAdapterForVoice(requireContext())
        binding!!.searchAutocompleteTV.setAdapter(searchAdapter)
/* left out: another version of this screen's dispatcher (see the README) */ /*
        searchAdapter.suggestionCallback = TalraRaCallbacks(Ref.ObjectRef<Any?>(), this)
        searchAdapter.resultHandler = SearchResultHandler(this, searchAdapter)
        */
        binding!!.searchAutocompleteTV.threshold = 0
        // Supplies the clear, search and microphone icons, plus the JobFeedAction that handles
        // taps on them.
        binding!!.searchAutocompleteTV.setupDrawables(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_54747a_24dp),
            ContextCompat.getDrawable(requireContext(), R.drawable.search_icon_20by20),
            ContextCompat.getDrawable(requireContext(), R.drawable.voice_search_mic),
            JobFeedAction(this, 4)
        )

        binding!!.searchAutocompleteTV.onFocusChangeListener = SearchFocusListener(this, 3)

/* left out: another version of this screen's dispatcher (see the README) */ /*
        binding!!.searchAutocompleteTV.setOnItemClickListener(
            MultiItemClickListener(0, this, searchAdapter)
        )
        */

        binding!!.searchAutocompleteTV.setOnEditorActionListener(
            MultiEditorActionListener(0, this, searchAdapter)
        )

        /* left out: another version of this screen's dispatcher (see the README) */ /*

        if (!HomeFragment.isNewSearchLogicApplicable()) {
            HomeFragment.getKeywordsData()?.observe(
                viewLifecycleOwner,
                Observer(SearchResultHandler(searchAdapter, this))
            )
        }
        */

        sharedViewModel.bellNotifications.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 20)))

        // Debounced, so rapid repeat taps are not delivered twice.
        setDebouncedClickListener(binding!!.languageToggle, JobFeedCallback(this, 18))
        binding!!.toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this, 7))
        setDebouncedClickListener(binding!!.buttonFilter, JobFeedCallback(this, 2))
        setDebouncedClickListener(binding!!.floatingButtonFilter, JobFeedCallback(this, 3))

        // FFJ is opened automatically only once
        if (FeatureFlags.isFfjEnabled() &&
            !AppPreferences.getPreferences().getBoolean("ffj_opened_once", false)
        ) {
            // The once-only preference is written before navigating, so FFJ does not reopen even
            // if the user leaves it straight away.
            if (!sharedViewModel.isFfjChatOpened()) {
                ffjPromptShown = true
                val ffjEditor = AppPreferences.getPreferences().edit()
                ffjEditor.putBoolean("ffj_opened_once", true)
                ffjEditor.apply()
                val ffjDirections = ActionGlobalFFJFragmentArgs()
                ffjDirections.setIsMatchedState(false)
                ffjDirections.setSource("srp")
                findNavController().navigate(ffjDirections)
            }
        }

        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size, so
        // it skips relayout of itself on adapter updates.
        val layoutManager = LinearLayoutManager(activity)
        val recyclerView = binding!!.talraRaRecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = talraRaAdapter
        recyclerView.layoutManager = layoutManager
/* left out: another version of this screen's dispatcher (see the README) */ /*
        recyclerView.addOnScrollListener(
            ScrollHandler(2, layoutManager, this)
        )
        */

        talraRaAdapter?.listener = this
        // Every adapter callback goes back to this fragment through a dispatcher object built with
        // a code.
        talraRaAdapter?.apply {
            onItemClick = JobFeedCallback(this@TalraRaFragment, 8)
            onEmpty = JobFeedItemAction(this@TalraRaFragment, 2)
            onRefresh = JobFeedItemAction(this@TalraRaFragment, 3)
            onFeedbackSubmit = JobFeedItemListener(this@TalraRaFragment)
            impressionTracker = JobFeedItemAction(this@TalraRaFragment, 4)
            promotedTrigger = JobFeedItemListener(this@TalraRaFragment)
            demandedTrigger = JobFeedItemAction(this@TalraRaFragment, 5)
            newJobTrigger = JobFeedItemAction(this@TalraRaFragment, 6)
            verifiedTrigger = JobFeedItemAction(this@TalraRaFragment, 0)
            /* another version's adapter: JobFeedAdapter has no nudge callback */ // onJobClick = NudgeActionHandler(this@TalraRaFragment, 1)
        }

        // Results posted by screens above into this back-stack entry's saved state arrive here.
        // With no current entry, nothing is observed.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Any?>("TAMO_REMOVE")
            ?.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 5)))

        tamoVm.tamoRemoved.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 6)))

        talraRaAdapter?.apply {
            this.fetchState = JobFeedItemAction(this@TalraRaFragment, 1)
            this.playCount = JobFeedAction(this@TalraRaFragment, 0)
            this.rebindPending = JobFeedAction(this@TalraRaFragment, 1)
            this.jobActionHandler = JobFeedCallback(this@TalraRaFragment, 7)
        }

        // Every view-model observer is tied to viewLifecycleOwner, so it detaches in onDestroyView
        // and is registered again on the next onViewCreated.
        getJobsViewModel().feedState.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 11)))
        getJobsViewModel().jobCountResult.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 12)))
/* left out: another version of this screen's dispatcher (see the README) */ /*
        getJobsViewModel().talraRaResponse.observe(
            viewLifecycleOwner,
            Observer(TalraRaCallbacks(this, Ref.ObjectRef<Any?>()))
        )
        */
        getJobsViewModel().banners.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 13)))
        getJobsViewModel().userDetails.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 14)))
        getJobsViewModel().feedJobs.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 15)))
        getJobsViewModel().nextPageResponse.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 16)))
        getJobsViewModel().otherJobsResponse.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 17)))

        talraRaAdapter?.onValueChanged = JobFeedListener(this, 0)

        // After a language change the feed is refetched with the current fields, and both the
        // AppPreferences setter and the raw preference are cleared so the refetch happens once.
        // This query carries no user_id, unlike the one built in performSearch.
        if (AppPreferences.getPreferences().getBoolean("is_language_changed", false) ||
            AppPreferences.getPreferences().getBoolean("is_language_changed", false)
        ) {
            jobFilterQuery = JobFilterQuery(
                srp_type = srpType,
                job_filter = searchFilters,
                job_title_filter = titleFilters,
                jobTypeFilters = jobTypeFilters,
                job_salary_filters = salaryFilters,
                job_contextual_filters = contextualFilters,
                job_city = if (city.isNullOrEmpty()) null else city,
                category_id = if (categoryId == -1) null else categoryId,
                job_search_tag = searchTagValue,
                job_sort_order = jobSortOrder,
                filterParams = filterParams
            )
            getJobsViewModel().applyFilters(jobFilterQuery)
            AppPreferences.setLanguageChanged(false)
            val languageEditor = AppPreferences.getPreferences().edit()
            languageEditor.putBoolean("is_language_changed", false)
            languageEditor.apply()
        }

        // A removed audio banner also forces one refetch with the current fields, after which the
        // flag is cleared.
        if (AppPreferences.getPreferences().getBoolean("is_srp_audio_item_banner_removed", false)) {
            jobFilterQuery = JobFilterQuery(
                srp_type = srpType,
                job_filter = searchFilters,
                job_title_filter = titleFilters,
                jobTypeFilters = jobTypeFilters,
                job_salary_filters = salaryFilters,
                job_contextual_filters = contextualFilters,
                job_city = if (city.isNullOrEmpty()) null else city,
                category_id = if (categoryId == -1) null else categoryId,
                job_search_tag = searchTagValue,
                job_sort_order = jobSortOrder,
                filterParams = filterParams
            )
            getJobsViewModel().applyFilters(jobFilterQuery)
            AppPreferences.setSrpAudioItemBannerRemoved(false)
        }

/* left out: another version of this screen's dispatcher (see the README) */ /*
        binding!!.appBarLayout.addOnOffsetChangedListener(
            AppBarOffsetListener(this, 0)
        )
        */

        setDebouncedClickListener(binding!!.tryAnotherChip, JobFeedCallback(this, 26))

        singleEvent.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 27)))

        observeWithViewLifecycle(this, getJobsViewModel().noJobsSeen, JobFeedCallback(this, 28))

        // Restored once and then dropped. The call comes after the adapter and layout manager are
        // attached.
        if (getSrpViewModel().recyclerState != null) {
            binding!!.talraRaRecyclerView.layoutManager?.onRestoreInstanceState(getSrpViewModel().recyclerState)
            getSrpViewModel().recyclerState = null
        }
        observeWithViewLifecycle(this, getJobsViewModel().emptyFeedEvent, JobFeedCallback(this, 29))

        (activity as DashboardActivity?)?.setSearchTab("srp")

        // Debounced click on the notification bell.
        setDebouncedClickListener(binding!!.notificationBellLayout, JobFeedCallback(this, 21))

        // Each savedStateHandle key is observed only when a current back-stack entry exists.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Any?>("on_srp_seen")
            ?.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 0)))
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Any?>("SRP_CALL_FEEDBACK_NUDGE")
            ?.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 1)))

        // Like the other fragment-result listeners, this one lives on the activity's fragment
        // manager but only for this view's lifecycle.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ffj_bucket_complete",
            viewLifecycleOwner,
            TalraRaResultListener(this, 2)
        )

        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Any?>("AUDIO_UPLOAD")
            ?.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 22)))

        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Any?>("AUDIO_UPLOAD_CANCELLED")
            ?.observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 23)))

        // Events emitted on the application-wide LiveData reach this screen only while its view
        // exists.
        val jobSeekerApplication: JobSeekerApplication = requireActivity().application as JobSeekerApplication
        jobSeekerApplication.applicationEvent
            .observe(viewLifecycleOwner, Observer(JobFeedCallback(this, 24)))

        // The keyword is written again after all listeners are attached.
        binding!!.searchAutocompleteTV.setText(searchTagValue)
    }
}
