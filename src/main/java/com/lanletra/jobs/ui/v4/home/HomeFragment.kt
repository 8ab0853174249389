/*
 * Runs the home dashboard screen: it binds the layout by hand, feeds a HomeAdapter from
 * NewHomeViewModel's item LiveData, and turns search-bar input (typed, picked from suggestions or
 * spoken) into arguments for the search results screen. Most user actions arrive through small
 * listener and observer objects that hold this fragment and call its public methods. The
 * companion's static getters and setters give those objects access to private state such as
 * binding, homeAdapter, scrollState and lcsImpression. Call order matters: onCreate builds the
 * adapter and starts the home load, onCreateView creates binding, onViewCreated wires every
 * observer and listener, and onPause/onResume carry list and carousel scroll positions through
 * NewHomeViewModel. Every search path records its values on ArgumentsViewModel, logs HOME_SEARCH,
 * stores the built action's arguments in getSrpArguments() and then asks DashboardActivity to open
 * the results screen.
 */
package com.lanletra.jobs.ui.v4.home

import app.util.EventParams
import analytics.ScopeUtils
import analytics.firstTouchPoint
import app.util.logEventWithDefaults
import app.util.logFragmentEvent
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppPreferences
import app.config.RecorderLiveData
import bindings.SimilarJobsBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.JobSeekerApplication
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Keywords
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.ArgumentsViewModel
import com.lanletra.jobs.ui.viewModel.HomeLoadBlock
import com.lanletra.jobs.ui.viewModel.HomeViewModel
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import com.lanletra.jobs.ui.viewModel.KeywordsBlock
import com.lanletra.jobs.ui.viewModel.LCSViewModel
import com.lanletra.jobs.ui.viewModel.LcsDismissBlock
import com.lanletra.jobs.ui.viewModel.LearnViewModel
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.NewHomeViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.TAMOViewModel
import com.lanletra.jobs.ui.viewModel.TamoBlock
import com.lanletra.jobs.ui.viewModel.TaskDismissBlock
import com.lanletra.jobs.ui.viewModel.TaskImpressionBlock
import com.lanletra.jobs.ui.viewModel.TasksViewModel
import com.lanletra.jobs.utils.animation.ShakingBell
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView2
import androidx.core.content.ContextCompat as ColorCompat
import app.remoteconfig.RemoteConfig
import coroutine.AppDispatchers
import coroutine.ContextUtils
import coroutine.CoroutineTask
import coroutine.LaunchedTask
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.bindings.TalraRaFragmentBinding
import app.ui.misc.ListDividerDecoration
import app.models.AnalyticsEvent
import app.models.AnalyticsParam
import app.models.AnalyticsScreen
import app.models.SearchInputMethod
import extensions.setSafeClickListener
import extensions.toHashInt
import extensions.toJsonObject
import homeitems.FraudAnsweredItem
import homeitems.FraudQuestionItem
import homeitems.FraudWarningItem
import javax.inject.Inject
import app.di.JobDetailsAction
import app.di.SimilarJobsNotificationAction
import app.talrara.ActionTalraRaFragmentSelf
import app.bottomsheets.KeyboardUtils
import kotlin.text.Regex
import loading.showLoader
import app.navigation.NavigationUtils
import refs.ValueRef
import app.dashboard.handlers.KeywordAdapter
import state.AppState
import ui.dashboardParams
import ui.hide
import ui.setInputPattern
import ui.show
import ui.showToast
import viewbinding.BindingUtils
import work.WorkScheduler
import kotlinx.coroutines.launch

/**
 * Implements TaskListener so that the task cards can call the on...TaskClicked, onTaskImpression
 * and onTaskDismissed methods below; onViewCreated registers this fragment with
 * homeAdapter.setTaskListener(this).
 */
class HomeFragment : LoginFragmentBinding(), TaskListener {

    /**
     * The by viewModels() delegates are scoped to this fragment, so their data outlives view
     * recreation (onDestroyView/onCreateView) but not the fragment itself.
     */
    val homeViewModel: HomeViewModel by viewModels()
    val newHomeViewModel: NewHomeViewModel by viewModels()
    private val tasksViewModel: TasksViewModel by viewModels()
    private val jobsViewModel: JobsViewModel by viewModels()
    val metadataViewModel: MetadataViewModel by viewModels()
    val tamoViewModel: TAMOViewModel by viewModels()
    val lcsViewModel: LCSViewModel by viewModels()
    /**
     * Scoped to the activity, so the instance is shared with the activity's other fragments.
     */
    private val learnViewModel: LearnViewModel by activityViewModels()
    /**
     * Scoped to the main_graph navigation graph, so the search term, type and results-screen
     * arguments set here can still be read after navigating to another destination in that graph.
     */
    val argumentsViewModel: ArgumentsViewModel by navGraphViewModels(R.id.main_graph)

    /**
     * Assigned only in onCreateView. Any method that reads binding before that, or through the
     * companion getter, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TalraRaFragmentBinding
    /**
     * Created once in onCreate rather than per view, so onResume can restore its widget state
     * after the view is rebuilt.
     */
    private lateinit var homeAdapter: HomeAdapter
    /**
     * Obtained from the host activity in onCreate; onCreate throws if the fragment has no
     * activity.
     */
    lateinit var sharedViewModel: SharedViewModel

    /**
     * Written only through the companion's setTypedSearchQuery.
     */
    private var typedSearchQuery: String? = null
    /**
     * Set when a refresh result arrives; nothing in the shown code reads it.
     */
    private var lastDashboardRefreshTimeStamp: Long = 0L
    /**
     * Throttles refreshNotifications(false). It starts at 0, so the first unforced call always
     * fetches, because the current time minus 0 is far above the threshold.
     */
    private var lastNotificationRefreshTimeStamp: Long = 0L
    private var visibilityJob: CoroutineTask? = null

    @Inject
    lateinit var apiInterface: ApiInterface

    @Inject
    lateinit var liveData: RecorderLiveData

    /**
     * A separate instance owned by this fragment, unlike the injected liveData above;
     * onViewCreated observes it with BitmapObserver.
     */
    private var bitmapLiveData: RecorderLiveData = RecorderLiveData()
    /**
     * Holds the tooltip coroutine; it is set and read only through the companion accessors.
     */
    private var tooltipJob: CoroutineTask? = null

    /**
     * List position captured before a dashboard refresh, so that an observer can read it back
     * through getScrollState and restore the position once new items land.
     */
    private var scrollState: Parcelable? = null

    /**
     * Guards onLcsImpression so the impression is sent once; onResume clears it, which makes that
     * once per resume.
     */
    private var lcsImpression = false

    /**
     * Set when the recruiter task opens the chat. When the user comes back, onResume completes
     * that task and clears this field, so the completion is sent once.
     */
    private var lastPerformedTask: Task? = null

    /**
     * Runs during construction, before onCreate and before any view exists.
     */
    init {
        initialize()
    }

    /**
     * Handles a refresh request. The scroll position is saved first because refreshDashboard
     * replaces the items. The spinner is shown and the time is recorded, and then the list jumps
     * to the top.
     */
    fun onRefreshResult(s: String, bundle: Bundle) {
        scrollState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        binding.refreshLayout.isRefreshing = true
        newHomeViewModel.refreshDashboard()
        lastDashboardRefreshTimeStamp = System.currentTimeMillis()
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Replaces the dashboard with the no-connectivity layout. Pull-to-refresh is disabled and the
     * bottom navigation is updated, so the only way out is that layout's retry chip.
     */
    fun onShowContentResult(s: String, bundle: Bundle) {
        binding.refreshLayout.isEnabled = false
        (binding.errorBinding.clRoot as ConstraintLayout).show()
        binding.recyclerView.hide()
        (activity as DashboardActivity).updateBottomNav(true, false)
    }

    /**
     * Same save-then-refresh step as onRefreshResult, but it shows no spinner, records no
     * timestamp and keeps the current scroll position.
     */
    fun saveScrollStateAndRefresh() {
        scrollState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        newHomeViewModel.refreshDashboard()
    }

    /**
     * The click is logged before the recognizer is started, so it counts even when no app can
     * handle speech input. The reply comes back in onActivityResult under SPEECH_REQUEST_CODE.
     */
    fun startVoiceSearch() {
        val bundle = Bundle()
        bundle.putString("source", "home")
        logFragmentEvent(
            this,
            AnalyticsEvent.VOICE_ICON_CLICKED,
            bundle
        )
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak to Search Job")
            startActivityForResult(intent, SPEECH_REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            CrashReporter.getInstance().recordException(
                RuntimeException("Exception related to Voice search: " + e.message)
            )
        }
    }

    /**
     * Called when a suggestion row is picked; i is the row's 0-based index in the keyword adapter.
     * The keyword can be null, and then a null label is passed everywhere below.
     */
    fun onKeywordSelected(adapterKeywords: KeywordAdapter, i: Int) {
        binding.searchInput.clearFocus()
        KeyboardUtils.hideKeyboard(context, binding.searchInput)
        val newSearch = adapterKeywords.items[i] as Keywords?
        val eventParams = Bundle()
        eventParams.putString("search_term", newSearch?.label)
        // A keyword counts as a recent search only when isLocal() reports true; a null keyword
        // counts as not recent.
        val inRecentSearches = newSearch?.isLocal() ?: false
        eventParams.putBoolean("in_recent_searches", inRecentSearches)
        // History is chosen only when a local keyword is picked with nothing typed. For example,
        // tapping a recent search on an empty field gives History, but typing "dri" and then
        // tapping that same recent entry gives AutoComplete.
        val typeOfInput =  when {
            inRecentSearches && adapterKeywords.query.isNullOrBlank() -> SearchInputMethod.History
            else -> SearchInputMethod.AutoComplete
        }.value
        eventParams.putString("search_type", typeOfInput)
        metadataViewModel.setSearchQuery(binding.searchInput.text.toString())
        argumentsViewModel.setSearchTerm(newSearch?.label)
        argumentsViewModel.setSearchType(typeOfInput)
        argumentsViewModel.setTypedSearchTerm(adapterKeywords.query)
        // Stored 1-based, so the third row (i = 2) is logged as suggestion_position "3", while
        // positionClicked below keeps the 0-based "2".
        argumentsViewModel.setSuggestionPosition(i + 1)
        argumentsViewModel.setSearchSource("home")
        eventParams.putString("typed_search_term", argumentsViewModel.getTypedSearchTerm())
        eventParams.putString("suggestion_position", argumentsViewModel.getSuggestionPosition().toString())
        eventParams.putString("search_source", argumentsViewModel.getSearchSource())
        logFragmentEvent(this, AnalyticsEvent.HOME_SEARCH, eventParams)
        val action = ActionTalraRaFragmentSelf().apply {
            setSource(firstTouchPoint("HOME_SEARCH"))
            setSearchkeyword(newSearch?.label)
            setTalraRaType("NEW_SEARCH")
            argumentMap.put("positionClicked", i.toString())
        }
        // The results screen gets its arguments through this shared LiveData rather than through a
        // navigation action, so it has to be set before openTalraRa is called.
        argumentsViewModel.getSrpArguments().setValue(action.arguments)
        (requireActivity() as DashboardActivity).openTalraRa()
    }

    /**
     * Editor-action handler for the search field. Only IME_ACTION_SEARCH is consumed; returning
     * false for every other action leaves it to the default handling.
     */
    fun onSearchEditorAction(adapterKeywords: KeywordAdapter, actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = binding.searchInput.text.toString()
            // isEmpty passes input made only of spaces, so "  " is sent as a search; only a truly
            // empty field shows the toast.
            if (query.isEmpty()) {
                context?.let { context ->
                    context.showToast(getString(R.string.please_enter_a_keyword_to_search))
                }
            } else {
                binding.searchInput.clearFocus()
                KeyboardUtils.hideKeyboard(context, binding.searchInput)
                val eventParams = Bundle()
                eventParams.putString("search_term", query)
                metadataViewModel.setSearchQuery(query)
                val typeOfInput = SearchInputMethod.Manual.value
                eventParams.putString("search_type", typeOfInput)
                argumentsViewModel.setSearchType(typeOfInput)
                // The typed term comes from the suggestion adapter's current query, not from the
                // field text, so it may differ from query.
                argumentsViewModel.setTypedSearchTerm(adapterKeywords.query)
                argumentsViewModel.setSuggestionPosition(null)
                argumentsViewModel.setSearchTerm(query)
                argumentsViewModel.setSearchSource("home")
                eventParams.putString("typed_search_term", argumentsViewModel.getTypedSearchTerm())
                eventParams.putString("suggestion_position", argumentsViewModel.getSuggestionPosition().toString())
                eventParams.putString("search_source", argumentsViewModel.getSearchSource())
                logFragmentEvent(this, AnalyticsEvent.HOME_SEARCH, eventParams)
                val action = ActionTalraRaFragmentSelf().apply {
                    setSource(firstTouchPoint("HOME_SEARCH"))
                    setSearchkeyword(query)
                    setTalraRaType("NEW_SEARCH")
                }
                argumentsViewModel.getSrpArguments().setValue(action.arguments)
                (requireActivity() as DashboardActivity).openTalraRa()
            }
            // The search action is reported as handled even when the toast was shown, so the
            // keyboard's default search behavior does not run as well.
            return true
        }
        return false
    }

    /**
     * z is the new focus state. Only gaining focus is logged, and the current text is added only
     * when it is not blank.
     */
    fun onSearchBarFocusChanged(z: Boolean) {
        if (z) {
            val eventParams = Bundle()
            eventParams.putString("search_source", "home")
            eventParams.putString("locality_name", AppPreferences.getLocalityName())

                if (binding.searchInput.text.toString().isNotBlank()) {
                    eventParams.putString("keyword", binding.searchInput.text.toString())
                }

            logFragmentEvent(this, AnalyticsEvent.SEARCH_BAR_CLICKED, eventParams)
        }
    }

    /**
     * z forces a fetch. Otherwise the fetch runs only when more than 1,800,000 ms (30 minutes)
     * have passed since lastNotificationRefreshTimeStamp. For example, a stamp set 10 minutes ago
     * skips the fetch.
     */
    fun refreshNotifications(z: Boolean) {
        if (z) {
            sharedViewModel.fetchNotificationCount()
        } else if (System.currentTimeMillis() - lastNotificationRefreshTimeStamp > 1800000) {
            sharedViewModel.fetchNotificationCount()
        }
    }

    fun getVisibilityJob(): CoroutineTask? {
        return visibilityJob
    }

    /**
     * Shows the loader and then observes the dashboard jobs request; JobsObserver receives both
     * flags so it can tell what triggered the reload.
     */
    fun loadJobsForDashboard(isJobAppliedUpdated: Boolean = false, selectedTabItem: String? = null, isFFJCompleted: Boolean = false) {
        showLoader(this)
        ContextUtils.observeLiveData(
            this,
            jobsViewModel.getDashboardJobs(
                "DASHBOARD_PAGE",
                dashboardParams(isFFJCompleted)
            ),
            JobsObserver(this, isJobAppliedUpdated, selectedTabItem)
        )
    }

    /**
     * Scrolls to the top and restores the search bar only when the list has more than three items,
     * is not refreshing, and the RecyclerView reports scroll state 0.
     */
    fun onScrollToTopRequested(s: String, bundle: Bundle) {
        if (homeAdapter.getItemCount() > 3 && !binding.refreshLayout.isRefreshing) {
            if (binding.recyclerView.scrollState == 0) {
                binding.recyclerView.scrollToPosition(0)
                val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.default_46dp)
                val animatorSet = AnimatorSet()
                val searchView: View = binding.searchInput
                // Animates the search input from its current height and alpha back to the
                // default_46dp size and full opacity at the same time, undoing any collapse made
                // while scrolling; ScrollToTopAnimatorListener gets the end of the animation.
                animatorSet.playTogether(
                    ObjectAnimator.ofInt(searchView, ViewHeightProperty,
                        *intArrayOf(searchView.height, dimensionPixelSize)),
                    ObjectAnimator.ofFloat(searchView, View.ALPHA,
                        *floatArrayOf(searchView.alpha, 1.0f))
                )
                animatorSet.addListener(ScrollToTopAnimatorListener(this))
                animatorSet.start()
                logFragmentEvent(this, AnalyticsEvent.SCROLL_TO_TOP,
                    EventParams.bundleOf("source" to "home"))
            }
        }
    }


    /**
     * The profile, language, salary and profile-section handlers all log HOME_TASK_PROFILE with
     * the same task fields and differ only in the action they navigate with.
     */
    fun onProfileTaskClicked(task: Task) {
        logFragmentEvent(
            this,
            AnalyticsEvent.HOME_TASK_PROFILE,
            EventParams.bundleOf("task_id" to task.taskIds, "task_type" to task.taskType)
        )
        val navController = NavigationUtils.navController(this)
        val action = TaskProfileAction(0).apply {
            setTask(task)
            setPageSource(AnalyticsScreen.DASHBOARD.value)
        }
        NavigationUtils.navigateSafely(navController, action)
    }

    fun onLanguageTaskClicked(task: Task) {
        logFragmentEvent(
            this,
            AnalyticsEvent.HOME_TASK_PROFILE,
            EventParams.bundleOf("task_id" to task.taskIds, "task_type" to task.taskType)
        )
        // Language and salary share ProfileFieldTaskAction; only the field string passed to
        // setField tells the destination which profile field to edit.
        val action = ProfileFieldTaskAction(0).apply {
            setTask(task)
            setField("language")
            setPageSource(AnalyticsScreen.DASHBOARD.value)
        }
        NavigationUtils.navigateSafely(NavigationUtils.navController(this), action)
    }

    fun onSalaryTaskClicked(task: Task) {
        logFragmentEvent(
            this,
            AnalyticsEvent.HOME_TASK_PROFILE,
            EventParams.bundleOf("task_id" to task.taskIds, "task_type" to task.taskType)
        )
        val action = ProfileFieldTaskAction(0).apply {
            setTask(task)
            setField("salary")
            setPageSource(AnalyticsScreen.DASHBOARD.value)
        }
        NavigationUtils.navigateSafely(NavigationUtils.navController(this), action)
    }

    fun onProfileSectionTaskClicked(task: Task) {
        logFragmentEvent(
            this,
            AnalyticsEvent.HOME_TASK_PROFILE,
            EventParams.bundleOf("task_id" to task.taskIds, "task_type" to task.taskType)
        )
        val navController = NavigationUtils.navController(this)
        val action = TaskNavAction(0).apply {
            setTask(task)
            setPageSource(AnalyticsScreen.DASHBOARD.value)
        }
        NavigationUtils.navigateSafely(navController, action)
    }

    /**
     * i is the position of the fraud card that was answered and is handed to the bottom sheet's
     * listener. A yes answer opens the interaction sheet; a no answer updates the list at once
     * without a server round trip.
     */
    fun onSafeHaiInteraction(i: Int, askedForMoney: Boolean) {
        val bundleOf = EventParams.bundleOf(
            "askedForMoney" to askedForMoney,
            "source" to "home"
        )

        // Logging needs a context; if the fragment is detached, the event is dropped but the rest
        // still runs.
        context?.let { context ->
            logEventWithDefaults(
                context, AnalyticsEvent.HOME_SAFE_HAI_INTERACTION,
                bundleOf
            )
        }
        if (askedForMoney) {
            val newInstance = FraudInteractionBottomSheet().apply {
                setSource("home")
                setListener(FraudInteractionListener(this@HomeFragment, i))
            }
            newInstance.show(
                parentFragmentManager,
                "FraudInteractionBottomSheet"
            )
        } else {
            // A no answer records both fraud flags as false before the list is rewritten, so a
            // later reload should not bring the question back.
            newHomeViewModel.updateFraudState(false, false)
            val viewModel = newHomeViewModel

            val list = viewModel.getHomeItems().value
            // Replaces every fraud question or warning card with the FraudAnsweredItem object and
            // keeps all other items and their order. A null list stays null, and publishing it
            // redraws the adapter through HomeItemsObserver.
            viewModel.getHomeItems().setValue(list?.map {
                if (it is FraudQuestionItem || it is FraudWarningItem) {
                    FraudAnsweredItem
                } else {
                    it
                }
            })
        }
    }

    fun onAudioTaskClicked(task: Task) {
        logFragmentEvent(
            this,
            AnalyticsEvent.HOME_TASK_AUDIO,
            EventParams.bundleOf("task_id" to task.taskIds, "task_type" to task.taskType)
        )

        // Uses a raw destination id with a bundle rather than a navigation action, so the task
        // travels under the key "task" and the source is fixed as "dashboard".
        NavigationUtils.navController(this).navigate(
            R.id.audioIntroductionFragment2, EventParams.bundleOf(
                "task" to task, "source" to "dashboard"
            ), null
        )
    }

    /**
     * Logs at once, but the server call is made only while the view exists and the fragment is
     * attached, because TaskCompleteObserver needs the view. A completion requested after the view
     * is gone is logged but not sent.
     */
    fun onTaskCompleted(task: Task) {
        logFragmentEvent(
            this,
            AnalyticsEvent.HOME_TASK_COMPLETE,
            EventParams.bundleOf("task_id" to task.taskIds, "task_type" to task.taskType)
        )

        if (view != null && isAdded) {
            ContextUtils.observeLiveData(
                this, tasksViewModel.completeTask(task),
                TaskCompleteObserver(
                    this, task
                )
            )
        }
    }

    /**
     * The pending flag is cleared before anything else, so configLiveData's observer in
     * onViewCreated will not refresh again for this form. The spinner stays on until
     * LcsDismissObserver handles the result.
     */
    fun onLcsFormDismissed() {
        AppPreferences.setLcsFormPending(false)
        binding.refreshLayout.isRefreshing = true
        val params = EventParams.bundleOf(
            "source" to "home",
            "client_id" to AppPreferences.getClientId()
        )

        // Added only when a variation type is stored, so the event has no lcs_variation_type key
        // rather than a null value.
        val lcs_variation_type = AppPreferences.getLcsVariationType()
        if (lcs_variation_type != null) {
            params.putString("lcs_variation_type", lcs_variation_type)
        }

        logFragmentEvent(
            this, AnalyticsEvent.LCS_FORM_DISMISS, params
        )

        val model = lcsViewModel
        val clientId = AppPreferences.getClientId()
        val result = MutableLiveData<Any?>()
        // The dismiss runs in the view model's scope, so it is not cancelled when this view is
        // destroyed; LcsDismissBlock writes its outcome into result, which is observed below.
        ScopeUtils.viewModelScope(model).launch(
            block = LcsDismissBlock(result, model, clientId, null)
        )
        ContextUtils.observeLiveData(
            this,
            result,
            LcsDismissObserver(
                this
            )
        )
    }

    /**
     * Called whenever the LCS card is bound. The flag limits the server impression to once between
     * onResume calls, however often the card scrolls back into view.
     */
    fun onLcsImpression() {
        if (!lcsImpression) {
            ContextUtils.observeLiveData(
                this,
                lcsViewModel.recordImpression(
                    false,
                    AppPreferences.getClientId()
                ),
                LcsImpressionObserver(this)
            )

            lcsImpression = true
        }
    }

    /**
     * The analytics event is always logged. The server-side impression is launched in the view
     * model's scope and only while the view is attached; no result is observed.
     */
    fun onTaskImpression(task: Task) {
        logFragmentEvent(
            this,
            AnalyticsEvent.HOME_TASK_IMPRESSION,
            EventParams.bundleOf("task_id" to task.taskIds, "task_type" to task.taskType)
        )

        if (view != null && isAdded) {
            val value = tasksViewModel
            ScopeUtils.viewModelScope(value).launch(
                block = TaskImpressionBlock(value, task, null)
            )
        }
    }

    /**
     * Opens the info screen by destination id with source "dashboard", the same value that is
     * logged.
     */
    fun onPeldeRaLearnMore() {
        logFragmentEvent(
            this,
            AnalyticsEvent.TM_LEARN_MORE, EventParams.bundleOf(
                "source" to "dashboard"
            )
        )

        NavigationUtils.navController(this).navigate(R.id.tataMotorInfoFragment, EventParams.bundleOf(
            "source" to "dashboard"
        ), null)
    }

    /**
     * Dismissal is logged through the context-based logger, so a detached fragment logs nothing.
     * As with completion, the server call and DismissTaskObserver run only while the view exists.
     */
    fun onTaskDismissed(task: Task) {
        context?.let { context ->
            logEventWithDefaults(
                context,
                AnalyticsEvent.HOME_TASK_DISMISS,
                EventParams.bundleOf("task_id" to task.taskIds, "task_type" to task.taskType)
            )
        }

        if (view != null && isAdded) {
            val viewModel = tasksViewModel
            val value = MutableLiveData<Any?>()
            ScopeUtils.viewModelScope(viewModel).launch(
                block = TaskDismissBlock(value, viewModel, task, null)
            )

            ContextUtils.observeLiveData(
                this,
                value,
                DismissTaskObserver(
                    this, task
                )
            )
        }
    }

    /**
     * Opens the results screen in NEAR_BY mode with an empty keyword; the search term is cleared
     * first so an earlier query does not carry over.
     */
    fun onViewAllJobs(fromTuple: Boolean) {
        logFragmentEvent(
            this, AnalyticsEvent.HOME_JOBS_VIEW_ALL, EventParams.bundleOf(
                "fromTuple" to fromTuple
            )
        )

        argumentsViewModel.setSearchTerm("")
        val builtSrpQuery = ActionTalraRaFragmentSelf().apply {
            setSource(firstTouchPoint("HOME_JOBS_VIEW_ALL"))
            setSearchkeyword("")
            setTalraRaType("NEAR_BY")
        }
        argumentsViewModel.getSrpArguments().setValue(builtSrpQuery.arguments)

        (requireActivity() as DashboardActivity).openTalraRa()
    }

    /**
     * Handles the speech recognizer's reply. Any other request code or a cancelled result goes
     * straight to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == android.app.Activity.RESULT_OK) {
            // Only the recognizer's top result is used; a missing results list gives an empty
            // string, which ends in the empty-query toast below.
            val recognizedText = intent?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0) ?: ""
            // Long recognitions are cut to 150 characters, so a 200-character transcript keeps
            // only characters 0 to 149.
            val substring = if (recognizedText.length > 150) recognizedText.substring(0, 150) else recognizedText
            binding.searchInput.setText(substring)
            // Puts the cursor after the inserted text.
            binding.searchInput.setSelection(binding.searchInput.length())
            // The adapter set in onViewCreated is reused, so adapterKeywords.query below comes
            // from that adapter.
            val adapterKeywords = binding.searchInput.adapter as KeywordAdapter
            binding.searchInput.setAdapter(adapterKeywords)
            val query = binding.searchInput.text.toString()
            if (query.isEmpty()) {
                context?.let { context ->
                    context.showToast(getString(R.string.please_enter_a_keyword_to_search))
                }
            } else {
                binding.searchInput.clearFocus()
                KeyboardUtils.hideKeyboard(context, binding.searchInput)
                val eventParams = Bundle()
                eventParams.putString("search_term", query)
                metadataViewModel.setSearchQuery(query)
                // Same steps as a typed search, except the input method is Voice and the field is
                // cleared once the results screen is requested.
                val typeOfInput = SearchInputMethod.Voice.value
                eventParams.putString("search_type", typeOfInput)
                argumentsViewModel.setSearchType(typeOfInput)
                argumentsViewModel.setTypedSearchTerm(adapterKeywords.query)
                argumentsViewModel.setSuggestionPosition(null)
                argumentsViewModel.setSearchTerm(query)
                argumentsViewModel.setSearchSource("home")
                eventParams.putString("typed_search_term", argumentsViewModel.getTypedSearchTerm())
                eventParams.putString("suggestion_position", argumentsViewModel.getSuggestionPosition().toString())
                eventParams.putString("search_source", argumentsViewModel.getSearchSource())
                logFragmentEvent(this, AnalyticsEvent.HOME_SEARCH, eventParams)
                val newSrpSearchQuery = ActionTalraRaFragmentSelf().apply {
                    setSearchkeyword(query)
                    setSource(firstTouchPoint("HOME_SEARCH"))
                    setTalraRaType("NEW_SEARCH")
                }
                argumentsViewModel.getSrpArguments().setValue(newSrpSearchQuery.arguments)
                (requireActivity() as DashboardActivity).openTalraRa()
                binding.searchInput.setText("")
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Runs before any view exists, so only view-independent work happens here: resolving the
     * shared model, choosing the keyword source, creating the adapter and starting the home load.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The shared model comes from the activity's ViewModelProvider so that all fragments of
        // the dashboard activity see the same instance.
        sharedViewModel = activity?.let { androidx.lifecycle.ViewModelProvider(it).get(SharedViewModel::class.java) as SharedViewModel? }
            ?: throw Exception("Invalid Activity")

        // With the new search logic, KeywordsBlock fills a fresh LiveData on the IO dispatcher.
        // Otherwise getKeywords supplies keywordsData, which onViewCreated observes. Both results
        // are kept in companion fields, so they are shared by every instance of this fragment.
        if (newSearchLogicApplicable) {
            val keywords = MutableLiveData<List<Keywords>>()
            ScopeUtils.viewModelScope(metadataViewModel).launch(AppDispatchers.IO,
                block = KeywordsBlock(keywords, metadataViewModel, true, null)
            )
            newSearchLogicKeywords = keywords
        } else {
            keywordsData = metadataViewModel.getKeywords(null, false)
        }

        // Created here and not in onCreateView, so the same adapter and its saved widget state
        // survive view destruction.
        homeAdapter = HomeAdapter(requireActivity())

        ScopeUtils.viewModelScope(newHomeViewModel).launch(
            block = HomeLoadBlock(newHomeViewModel, null)
        )
    }

    /**
     * Builds the view binding by hand: each required view is looked up in turn, and the first one
     * that is missing ends in a NullPointerException naming its resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // HOME_VISITED is logged every time a view is created, including after returning from the
        // back stack.
        context?.let { context ->
            logEventWithDefaults(
                context, AnalyticsEvent.HOME_VISITED
            )
        }

        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        val inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false)
        // Bind the layout's views; the first one that is missing is reported
        var missingId = R.id.constraintLayout
        // do-while(false) exists only so that break@bind can leave the block early. Each lookup
        // sets missingId first, so the code after the loop knows which view was missing.
        bind@ do {
            // constraintLayout and lanleTraLogo are only checked for presence. They are required by
            // the layout but are not passed to the binding.
            if (BindingUtils.findChildViewById<ConstraintLayout>(inflate, R.id.constraintLayout) == null) break@bind
            missingId = R.id.headerLayout
            val headerLayout = BindingUtils.findChildViewById<ConstraintLayout>(inflate, R.id.headerLayout) ?: break@bind
            missingId = R.id.home_rv
            val homeRv = BindingUtils.findChildViewById<RecyclerView>(inflate, R.id.home_rv) ?: break@bind
            missingId = R.id.invisibleView
            val invisibleView = BindingUtils.findChildViewById<ImageView>(inflate, R.id.invisibleView) ?: break@bind
            missingId = R.id.lanleTraLogo
            if (BindingUtils.findChildViewById<AppCompatImageView>(inflate, R.id.lanleTraLogo) == null) break@bind
            missingId = R.id.languageToggle
            val languageToggle = BindingUtils.findChildViewById<AppCompatImageView>(inflate, R.id.languageToggle) ?: break@bind
            missingId = R.id.llNoConnectivity
            val noConnectivity = BindingUtils.findChildViewById<View>(inflate, R.id.llNoConnectivity) ?: break@bind

            // The no-connectivity view has its own nested binding. A missing child throws here
            // with the child's own resource name, rather than falling through to the outer report.
            var errorBinding: SimilarJobsBinding? = null
            var missingChildId = R.id.chipRefresh
            val chip = BindingUtils.findChildViewById<Chip>(noConnectivity, R.id.chipRefresh)
            if (chip != null) {
                val clRoot = noConnectivity as ConstraintLayout
                missingChildId = R.id.ivImage
                val ivImage = BindingUtils.findChildViewById<AppCompatImageView>(noConnectivity, R.id.ivImage)
                if (ivImage != null) {
                    missingChildId = R.id.tvMsg
                    val tvMsg = BindingUtils.findChildViewById<AppCompatTextView>(noConnectivity, R.id.tvMsg)
                    if (tvMsg != null) {
                        missingChildId = R.id.tvText
                        val tvText = BindingUtils.findChildViewById<AppCompatTextView>(noConnectivity, R.id.tvText)
                        if (tvText != null) {
                            // clRoot is passed twice because the no-connectivity view itself
                            // serves as both the nested binding's root and one of its views.
                            errorBinding = SimilarJobsBinding(clRoot, chip, clRoot, ivImage, tvMsg, tvText, 23)
                        }
                    }
                }
            }
            if (errorBinding == null) {
                val resourceName = noConnectivity.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            missingId = R.id.lottieView
            val lottieView = BindingUtils.findChildViewById<LottieAnimationView>(inflate, R.id.lottieView) ?: break@bind
            missingId = R.id.notificationBellLayout
            val notificationBellLayout = BindingUtils.findChildViewById<ConstraintLayout>(inflate, R.id.notificationBellLayout) ?: break@bind
            missingId = R.id.searchACTV
            val searchACTV = BindingUtils.findChildViewById<RegistrationAutoCompleteTextView2>(inflate, R.id.searchACTV) ?: break@bind
            missingId = R.id.shakeBell
            val shakeBell = BindingUtils.findChildViewById<ShakingBell>(inflate, R.id.shakeBell) ?: break@bind
            // The inflated root must be a SwipeRefreshLayout, or this cast throws
            // ClassCastException.
            val root = inflate as SwipeRefreshLayout
            missingId = R.id.tooltipVoiceMic
            val tooltipVoiceMic = BindingUtils.findChildViewById<ImageView>(inflate, R.id.tooltipVoiceMic) ?: break@bind
            missingId = R.id.tvUserLocation
            val tvUserLocation = BindingUtils.findChildViewById<AppCompatTextView>(inflate, R.id.tvUserLocation) ?: break@bind

            // root is passed twice, as the binding's root and again as the eleventh view, so the
            // same SwipeRefreshLayout fills both roles.
            binding = TalraRaFragmentBinding(
                root,
                headerLayout,
                homeRv,
                invisibleView,
                languageToggle,
                errorBinding,
                lottieView,
                notificationBellLayout,
                searchACTV,
                shakeBell,
                root,
                tooltipVoiceMic,
                tvUserLocation
            )

            // Returning from inside the block means the code after the loop runs only after a
            // break.
            return root
        } while (false)

        // Reached only through a break; missingId then holds the id of the first view that was not
        // found.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Stores the list position in HomeViewModel, separately from the copy that onPause saves in
     * NewHomeViewModel.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        homeViewModel.saveScrollState(binding.recyclerView.layoutManager?.onSaveInstanceState())
    }

    /**
     * Each position is saved while the old view still exists, because onResume restores them after
     * the views are rebuilt. Carousels the adapter has not created give null, which onResume
     * skips.
     */
    override fun onPause() {
        super.onPause()
        newHomeViewModel.setHomeScrollState(binding.recyclerView.layoutManager?.onSaveInstanceState())
        newHomeViewModel.setFirstCarouselState(homeAdapter.getFirstCarousel()?.layoutManager?.onSaveInstanceState())
        newHomeViewModel.setSecondCarouselState(homeAdapter.getSecondCarousel()?.layoutManager?.onSaveInstanceState())
        newHomeViewModel.setFourthCarouselState(homeAdapter.getFourthCarousel()?.layoutManager?.onSaveInstanceState())
        newHomeViewModel.setThirdCarouselState(homeAdapter.getThirdCarousel()?.layoutManager?.onSaveInstanceState())
        newHomeViewModel.setSectionExpanded(homeAdapter.getExpandableSection()?.isExpanded() ?: false)
        newHomeViewModel.saveAdapterState(homeAdapter.getAdapterState())
        // Widgets are paused after their state is captured, so the saved state is taken while they
        // are still running.
        homeAdapter.pauseWidgets()
    }

    /**
     * Runs on every return to the screen. It re-arms the LCS impression guard, resumes widgets,
     * refreshes notifications if the 30-minute window has passed, and restores saved state before
     * handling intent extras and the deeplink.
     */
    override fun onResume() {
        super.onResume()

        lcsImpression = false

        homeAdapter.resumeWidgets()
        refreshNotifications(false)

        newHomeViewModel.getHomeScrollState()?.let {
            binding.recyclerView.layoutManager?.onRestoreInstanceState(it)
        }
        // Adapter state is restored before the expanded flag and the carousel positions, because
        // the carousels it exposes may depend on that state.
        homeAdapter.restoreAdapterState(newHomeViewModel.getAdapterState())
        homeAdapter.getExpandableSection()?.setExpanded(newHomeViewModel.isSectionExpanded())

        newHomeViewModel.getFirstCarouselState()?.let {
            homeAdapter.getFirstCarousel()?.layoutManager?.onRestoreInstanceState(it)
        }
        newHomeViewModel.getSecondCarouselState()?.let {
            homeAdapter.getSecondCarousel()?.layoutManager?.onRestoreInstanceState(it)
        }
        newHomeViewModel.getFourthCarouselState()?.let {
            homeAdapter.getFourthCarousel()?.layoutManager?.onRestoreInstanceState(it)
        }
        newHomeViewModel.getThirdCarouselState()?.let {
            homeAdapter.getThirdCarousel()?.layoutManager?.onRestoreInstanceState(it)
        }

        KeyboardUtils.hideSoftKeyboard(requireActivity())
        // The search field is re-enabled on every resume, since some other code path may have
        // disabled it.
        binding.searchInput.isEnabled = true

        val intent = requireActivity().intent
        // Only the first matching branch runs: a new-jobs notification wins over similar jobs, and
        // stored deeplink data is looked at only when the launch intent has neither extra.
        when {
            intent.hasExtra("notification_show_new_jobs") -> {
                if (intent.getBooleanExtra("notification_show_new_jobs", false)) {
                    (requireActivity() as DashboardActivity).openTalraRa()
                }
            }
            intent.hasExtra("show_similar_jobs") -> {
                if (intent.getBooleanExtra("show_similar_jobs", false)) {
                    val jobId = if (intent.hasExtra("job_id")) intent.getStringExtra("job_id") else null
                    val noResponse = intent.getBooleanExtra("no_response", false)
                    val navController = EventParams.navController(this)
                    val action = SimilarJobsNotificationAction().apply {
                        argumentMap.put("job_id", jobId.toString())
                        argumentMap.put("no_response_value", noResponse)
                    }
                    NavigationUtils.navigateSafely(navController, action)
                    // The extra is removed after navigating so a later resume does not open
                    // similar jobs again.
                    intent.removeExtra("show_similar_jobs")
                }
            }
            else -> {
                // A deeplink with a non-empty cgy_id opens the results screen by category. For
                // example, "12" gives jobCategoryId 12, while "abc" parses to null and opens
                // nothing; in both cases the search term is cleared and the stored data is reset.
                AppPreferences.getDeeplinkData()?.toJsonObject()?.let { obj ->
                    if (obj.has("cgy_id") && !obj.getString("cgy_id").isNullOrEmpty()) {
                        val jobCategoryId = obj.getString("cgy_id").toIntOrNull()
                        argumentsViewModel.setSearchTerm("")
                        if (jobCategoryId != null) {
                            val categorySearchAction = ActionTalraRaFragmentSelf().apply {
                                setSource(firstTouchPoint("deeplink"))
                                setSearchkeyword("")
                                setTalraRaType("BY_CATEGORY")
                                argumentMap.put("jobCategoryId", jobCategoryId)
                            }
                            argumentsViewModel.getSrpArguments().setValue(categorySearchAction.arguments)
                            (requireActivity() as DashboardActivity).openTalraRa()
                        }
                        // Resetting to "{}" makes the deeplink one-shot; the next resume finds no
                        // cgy_id.
                        AppPreferences.setDeeplinkData("{}")
                    }
                }
            }
        }

        // Completes a task that was started before leaving the screen (see
        // onRecruiterTaskClicked). The field is cleared straight after so the completion is sent
        // once.
        lastPerformedTask?.let {
            onTaskCompleted(it)
            lastPerformedTask = null
        }
    }

    /**
     * Wires the new view to every data source and listener. Because the observers use
     * viewLifecycleOwner, they are removed with the view and added again on the next
     * onViewCreated.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The home-visited flag is written before super.onViewCreated, on every view creation.
        AppPreferences.getPrefs().edit { putLong(AppPreferences.homeVisitedKey.key as String, 1L) }
        super.onViewCreated(view, bundle)

        // The home is loaded only if the app state says it has not been loaded yet, which avoids a
        // second load when the view is recreated.
        if (!AppState.isHomeLoaded())
            newHomeViewModel.loadHome()

        // The LCS campaign that the server offers: once kept, the list shows its card.
        lcsViewModel.configLiveData().observe(viewLifecycleOwner) { if (AppPreferences.isLcsFormPending()) saveScrollStateAndRefresh() }
        lcsViewModel.loadData()

        val voiceIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak to Search Job")

        // Checks whether any installed app can handle speech input. A detached context counts as
        // unavailable. The answer is written to preferences and read back just below.
        val voiceIntentAvailable = context?.packageManager?.queryIntentActivities(voiceIntent, 0)?.isNotEmpty() ?: false
        AppPreferences.getPrefs().edit { putBoolean("voice_intent_available", voiceIntentAvailable) }

        val userId = AppPreferences.getUserId()
        // The user id is turned into a number for bucketing; a null or blank id uses the fixed
        // fallback 7919.
        val phoneNumber: Long =
            if (!userId.isNullOrBlank()) AppPreferences.getUserId()?.toLong() ?: 7919L
            else 7919L

        // A modulo of 0 leaves the stored eligibility unchanged, which also avoids dividing by
        // zero. Otherwise only ids divisible by the modulo are eligible. For example, with modulo
        // 4, id 12 qualifies and id 13 does not.
        if (RemoteConfig.getVoiceSearchModulo() != 0L) {
            RemoteConfig.setVoiceSearchEligible(
                (phoneNumber % RemoteConfig.getVoiceSearchModulo()).toInt() == 0
            )
        }

        // Voice search is shown only when the user is in the remote-config bucket and a speech
        // recognizer is installed.
        val isVoiceSearchEnabled = RemoteConfig.isVoiceSearchEligible() &&
                        AppPreferences.getPrefs().getBoolean("voice_intent_available", false)

        AppPreferences.setVoiceSearchEnabled(isVoiceSearchEnabled)

        (activity as DashboardActivity).apply {
            window.setSoftInputMode(48)
            setStatusBarColor(R.color.colorWhite)
            // The bottom navigation is updated only when the current destination is still this
            // home fragment.
            if (EventParams.navController(this@HomeFragment).currentDestination?.id == R.id.homeFragment) {
                updateBottomNav(false, false)
            }
        }

        // Limits the search input to letters, digits, slash, space and hyphen.
        binding.searchInput.setInputPattern(Regex("^[A-Za-z0-9/ -]*"))

        updateUserLocation()
        // Observers are wrapped in LiveDataObserver and tied to viewLifecycleOwner. NC_COUNT
        // arrives through this destination's savedStateHandle, which another screen sets on its
        // way back.
        sharedViewModel.getUserData().observe(viewLifecycleOwner, LiveDataObserver(UserDataObserver(this)))
        binding.notificationBellLayout.setSafeClickListener(NotificationBellClick(this))
        NavigationUtils.navController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("NC_COUNT")?.observe(viewLifecycleOwner, LiveDataObserver(NotificationCountObserver(this)))
        sharedViewModel.bellNotifications.observe(viewLifecycleOwner, LiveDataObserver(BellCountObserver(this)))

        ContextUtils.observeLiveData(this, liveData, RecorderObserver(this))
        binding.languageToggle.setSafeClickListener(LanguageToggleClick(this))
        // Every adapter listener is attached here, after the adapter is set and before the item
        // observers below start publishing lists.
        binding.recyclerView.adapter = homeAdapter
        homeAdapter.setReferralBannerImpressionListener(ReferralBannerImpressionListener(this))
        homeAdapter.setNearByImpressionListener(NearByImpressionListener(this))
        homeAdapter.setCategoryImpressionListener(CategoryByImpressionListener(this))
        homeAdapter.setJobImpressionListener(JobByImpressionListener(this))
        homeAdapter.setSeekhoWidgetClickListener(SeekhoWidgetClickListener(this))
        homeAdapter.setTaskListener(this)
        homeAdapter.setOnListUpdatedListener(OnListUpdatedListener(this))
        homeAdapter.setEasyToReachClickListener(EasyToReachClickListener(this))

        // HomeItemsObserver receives the list that onSafeHaiInteraction rewrites and that
        // refreshes replace.
        ContextUtils.observeLiveData(this, newHomeViewModel.getHomeItems(), HomeItemsObserver(this))
        ContextUtils.observeLiveData(this, newHomeViewModel.getDashboardState(), DashboardStateObserver(this))

        (binding.errorBinding.chipRefresh as Chip).setSafeClickListener(RetryClick(this))

        // The divider is added only if the drawable resolves.
        ColorCompat.getDrawable(requireContext(), R.drawable.white_divider_40)?.let { drawable ->
            binding.recyclerView.addItemDecoration(ListDividerDecoration(requireContext(),
                drawable))
        }

        binding.recyclerView.addOnScrollListener(ScrollListener(this))

        ContextUtils.observeLiveData(this, bitmapLiveData, BitmapObserver(this))
        // The keyword adapter is created per view. Its click and search callbacks receive both
        // this fragment and the adapter, so they can read adapter.query later.
        val keywordAdapter = KeywordAdapter(requireContext()).apply {
            clickCallback = KeywordClickCallback(ValueRef(), this@HomeFragment, this)
            searchCallback = KeywordSearchCallback(this@HomeFragment, this)
        }

        binding.searchInput.run {
            setAdapter(keywordAdapter)
            // A threshold of 0 lets the dropdown open on focus with no characters typed, which is
            // what makes recent searches selectable from an empty field.
            threshold = 0
            setupIcons(
                ColorCompat.getDrawable(requireContext(), R.drawable.ic_close_54747a_24dp),
                ColorCompat.getDrawable(requireContext(), R.drawable.search_icon_20by20),
                ColorCompat.getDrawable(requireContext(), R.drawable.voice_search_mic),
                MicClickListener(this@HomeFragment)
            )
            setOnFocusChangeListener(com.google.android.material.datepicker.h_2(this@HomeFragment, 6))
            setOnEditorActionListener(HomeSearchActionListener(this@HomeFragment, keywordAdapter))
            setOnItemClickListener(HomeKeywordClickListener(this@HomeFragment, keywordAdapter))
        }

        // Only the old keyword path is observed here; with the new logic, suggestions reach the
        // adapter through KeywordSearchCallback instead.
        if (!newSearchLogicApplicable) {
            keywordsData?.observe(viewLifecycleOwner, LiveDataObserver(KeywordsObserver(keywordAdapter, this)))
        }
        binding.emptyText.setSafeClickListener(LocationClick(this))
        ContextUtils.observeLiveData(this, sharedViewModel.getUserLocation(), UserLocationObserver(this))
        ContextUtils.observeLiveData(this, sharedViewModel.getRefreshHome(), RefreshHomeObserver(this))

        // Results are registered on the activity's fragment manager, so other fragments of the
        // activity can post them. Each key maps to a FragmentResultBridge with a distinct code,
        // and the listeners are dropped with this view.
        requireActivity().supportFragmentManager.run {
            setFragmentResultListener("on_view_profile", viewLifecycleOwner, FragmentResultBridge(this@HomeFragment, 0))
            setFragmentResultListener("load_dashboard_data", viewLifecycleOwner, FragmentResultBridge(this@HomeFragment, 1))
            setFragmentResultListener("no_internet", viewLifecycleOwner, FragmentResultBridge(this@HomeFragment, 2))
            setFragmentResultListener("go_to_srp", viewLifecycleOwner, FragmentResultBridge(this@HomeFragment, 3))
            setFragmentResultListener("ffj_bucket_complete", viewLifecycleOwner, FragmentResultBridge(this@HomeFragment, 4))
            setFragmentResultListener("scroll_to_top_home", viewLifecycleOwner, FragmentResultBridge(this@HomeFragment, 5))
        }

        (activity as ComponentActivity?)?.onBackPressedDispatcher?.run {
            // The back-press callback is tied to viewLifecycleOwner, so it stops intercepting once
            // this view is destroyed.
            addCallback(viewLifecycleOwner, BackPressedCallback(this@HomeFragment))
        }

        // Pull-to-refresh reuses the result bridge with its own code.
        binding.refreshLayout.setOnRefreshListener(FragmentResultBridge(this, 6))
        // These flags are sent back by destinations opened from here through this entry's
        // savedStateHandle; each key has its own observer.
        EventParams.navController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("Applied_on_jod")?.observe(viewLifecycleOwner, LiveDataObserver(AppliedJobObserver(this)))
        EventParams.navController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("Not_applied_on_jod")?.observe(viewLifecycleOwner, LiveDataObserver(NotAppliedJobObserver(this)))
        EventParams.navController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("profile")?.observe(viewLifecycleOwner, LiveDataObserver(ProfileObserver(this)))
        EventParams.navController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("audio")?.observe(viewLifecycleOwner, LiveDataObserver(AudioObserver(this)))
        EventParams.navController(this).currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("FRAUD_FINAL_SECTION")?.observe(viewLifecycleOwner, LiveDataObserver(FraudSectionObserver(this)))
        ContextUtils.observeLiveData(this, newHomeViewModel.getTooltipState(), TooltipStateObserver(this))
        ContextUtils.observeLiveData(this, newHomeViewModel.getVisibilityState(), VisibilityStateObserver(this))
        (activity as DashboardActivity?)?.setCurrentScreen("home")

        // Observes the work items tagged with the FFJTimeWorker class name, mapped by
        // FfjWorkInfoMapper before FfjWorkObserver sees them.
        ContextUtils.observeLiveData(this,
            EventParams.mapLiveData(
                WorkScheduler.getInstance(requireContext()).getWorkInfosByTagLiveData("com.lanletra.jobs.workers.FFJTimeWorker"),
                FfjWorkInfoMapper
            ),
            FfjWorkObserver(this)
        )

        binding.invisibleView.setSafeClickListener(InvisibleViewClick(this))
        (requireActivity().application as JobSeekerApplication).appState.observe(viewLifecycleOwner, LiveDataObserver(ApplicationObserver(this)))
    }

    /**
     * The job id is logged with the task fields, and the task and job are both handed to job
     * details with similar jobs turned off.
     */
    fun onJobOfTheDayTaskClicked(task: Task) {
        val eventParams = EventParams.bundleOf("task_id" to task.taskIds, "task_type" to task.taskType)
        val job = task.job
        eventParams.putString(AnalyticsParam.JOB_ID.value, job?.jobId)
        logFragmentEvent(this, AnalyticsEvent.HOME_TASK_JOB_OF_THE_DAY, eventParams)
        val action = JobDetailsAction().apply {
            argumentMap.put("fromTask", true)
            argumentMap.put("showSimilarJobsPage", false)
            argumentMap.put("task", task)
            setJob(job)
            setBundleFromPreviousPage(EventParams.bundleOf("first_touch_point" to firstTouchPoint("HOME_TASK_JOB_OF_THE_DAY", task.taskType.toString())))
        }
        NavigationUtils.navigateSafely(EventParams.navController(this), action)
    }

    /**
     * Task keys are logged as one bracketed string; keys [7, 9] become "[7, 9]". Nothing is sent
     * to the server here: completion waits for the next onResume through lastPerformedTask.
     */
    fun onRecruiterTaskClicked(task: Task) {
        val eventParams = EventParams.bundleOf("task_id" to task.taskIds, "task_type" to task.taskType)
        task.taskKeys?.let {
            eventParams.putString("task_keys", "[${it.joinToString()}]")
        }
        logFragmentEvent(this, AnalyticsEvent.HOME_TASK_RECRUITER, eventParams)
        (activity as DashboardActivity).openRecruiterChat()
        lastPerformedTask = task
    }

    /**
     * The TAMO block runs in the view model's scope; the local status is set to 3 at once and the
     * spinner stays on until TamoObserver reacts to the status LiveData.
     */
    fun onTamoCompleted() {
        val model = tamoViewModel
        ScopeUtils.viewModelScope(model).launch(
            block = TamoBlock(model, null)
        )
        AppPreferences.setTamoStatus(3)
        binding.refreshLayout.isRefreshing = true
        tamoViewModel.getTamoStatus().observe(viewLifecycleOwner, LiveDataObserver(TamoObserver(this)))
    }

    /**
     * The tooltip coroutine starts only if NewHomeViewModel says it has not been shown, and it
     * runs in the fragment's lifecycle scope.
     */
    fun initAnimation() {
        binding.loadingAnimation.addAnimatorListener(BottomSheetListener(this))
        if (!newHomeViewModel.isTooltipShown()) {
            BindingUtils.lifecycleScope(this).launch(
                block = TooltipBlock(this, null)
            )
        }
    }

    /**
     * Shows the stored locality when there is one. Users flagged as other-city are sent to the
     * no-jobs screen unless the show_bottom_nav_other_city preference is set.
     */
    fun updateUserLocation() {
        if (!AppPreferences.getLocalityName().isNullOrEmpty()) {
            binding.emptyText.show()
            binding.emptyText.text = AppPreferences.getLocalityName()
        }
        if (AppPreferences.isOtherCity() && !AppPreferences.getPrefs().getBoolean("show_bottom_nav_other_city", false)) {
            NavigationUtils.navigateToWithArgs(NavigationUtils.navController(this), R.id.homeFragment, R.id.noJobsHomeFragment, null)
        }
    }

    /**
     * Lets a visibility observer store its coroutine, so a later caller can read it through
     * getVisibilityJob.
     */
    fun setVisibilityJob(job: LaunchedTask?) {
        visibilityJob = job
    }

    /**
     * Static state here is shared by every instance of the fragment, and the accessors give the
     * helper listener and observer objects access to private members.
     */
    companion object {
        /**
         * Request code matched in onActivityResult to recognize the speech recognizer's reply.
         */
        private const val SPEECH_REQUEST_CODE = 5
        private val MINIMUM_DY = 25
        /**
         * Assigned in onCreate and kept between instances, so a recreated fragment overwrites the
         * value that an earlier one left.
         */
        private var keywordsData: LiveData<List<Keywords>>? = null
        private var newSearchLogicKeywords: LiveData<List<Keywords>>? = null
        private val newSearchLogicApplicable: Boolean

        /**
         * Runs once per process, when the companion is first used, so a user id stored later or a
         * changed rollout takes effect only after a restart.
         */
        init {
            val userId: String? = AppPreferences.getUserId()
            // mod(10) always gives a bucket from 0 to 9, even for a negative hash; a hash of -13
            // lands in bucket 7, while % would give -3. With no user id, the bucket is 0.
            val finalId: Int = if (userId != null) userId.toHashInt().mod(10) else 0
            // The user gets the new logic when its bucket is at or below the rollout value; a
            // rollout of 4 covers buckets 0 to 4, half of the range.
            newSearchLogicApplicable = finalId <= RemoteConfig.getNewSearchRollout()
        }

        /**
         * Gives helper objects the binding; it throws if called before onCreateView has created
         * it.
         */
        @JvmStatic
        fun getBinding(fragment: HomeFragment): TalraRaFragmentBinding {
            return fragment.binding
        }

        @JvmStatic
        fun getHomeAdapter(fragment: HomeFragment): HomeAdapter {
            return fragment.homeAdapter
        }

        @JvmStatic
        fun getKeywordsData(): LiveData<List<Keywords>>? {
            return keywordsData
        }

        @JvmStatic
        fun getLcsImpression(fragment: HomeFragment): Boolean {
            return fragment.lcsImpression
        }

        @JvmStatic
        fun getLearnViewModel(fragment: HomeFragment): LearnViewModel {
            return fragment.learnViewModel
        }

        @JvmStatic
        fun getNewSearchLogicApplicable(): Boolean {
            return newSearchLogicApplicable
        }

        /** The search results ask under this name whether suggestions come from the server as typed. */
        @JvmStatic
        fun isNewSearchLogicApplicable(): Boolean = getNewSearchLogicApplicable()

        @JvmStatic
        fun getScrollState(fragment: HomeFragment): Parcelable? {
            return fragment.scrollState
        }

        @JvmStatic
        fun getTooltipJob(fragment: HomeFragment): CoroutineTask? {
            return fragment.tooltipJob
        }

        @JvmStatic
        fun setLastNotificationRefreshTimeStamp(fragment: HomeFragment, value: Long) {
            fragment.lastNotificationRefreshTimeStamp = value
        }

        @JvmStatic
        fun setLcsImpression(fragment: HomeFragment, lcsImpression: Boolean) {
            fragment.lcsImpression = lcsImpression
        }

        @JvmStatic
        fun setScrollState(fragment: HomeFragment, parcelable: Parcelable?) {
            fragment.scrollState = parcelable
        }

        @JvmStatic
        fun setTooltipJob(fragment: HomeFragment, tooltipJob: LaunchedTask?) {
            fragment.tooltipJob = tooltipJob
        }

        /**
         * Stores the query typed so far; this setter is the only place the field is written.
         */
        @JvmStatic
        fun setTypedSearchQuery(fragment: HomeFragment, str: String?) {
            fragment.typedSearchQuery = str
        }
    }
}
