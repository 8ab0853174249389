/*
 * Shows the job categories during registration, lets the user search for and pick categories, and
 * sends the chosen ones as a user update. onCreate starts the category fetch. onViewCreated binds
 * the views, observes that fetch with a LiveDataObserver and routes search text through a
 * debounced Rx chain into SearchResultConsumer. submitCategories reads the adapter's items, builds
 * the request and observes the update result. The Rx subscription is created in onViewCreated and
 * disposed in onDestroyView. metadataViewModel must be assigned before onCreate runs, and
 * userViewModel and utils before a submit, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.lanletra.jobs.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import extensions.trackScreen
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import callbacks.JobRoleItemClickListener
import callbacks.SearchEditorActionListener
import com.google.android.material.appbar.AppBarLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.lanletra.jobs.utils.custom.PrimaryChip
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView
import com.lanletra.jobs.utils.custom.SecondaryChip
import com.squareup.moshi.Moshi
import app.config.NetworkUtils
import app.config.AppPreferences as Prefs
import app.models.AnalyticsEvent
import app.models.SearchResultItemType as CategoryItemType
import app.models.OnboardingStep as RegistrationStep
import consumers.SearchResultConsumer
import dialog.ProgressDialogFragment
import functions.SearchErrorHandler
import functions.SearchQueryMapper
import app.util.logEvent
import app.util2.logDebug
import app.util2.logError
import app.util2.showTextToast
import listeners.setOnDebouncedClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import listeners.SearchFocusChangeListener
import observables.SearchTextObservable
import com.lanletra.jobs.ui.base.BaseFragment
import location.picker.RegistrationCategoryAdapter as CategoriesAdapter
import registrationflow.CloseIconClickListener
import registrationflow.JobRoleDropdownAdapter
import registrationflow.LiveDataObserver
import registrationflow.SearchClickListener
import request.UserUpdateRequest
import wrappers.Resource
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class RegistrationCategoryFragment: BaseFragment() {
    var nextChip: PrimaryChip? = null
    var searchEditText: RegistrationAutoCompleteTextView? = null
    var seeMoreChip: SecondaryChip? = null
    var appBarLayout: AppBarLayout? = null
    var infoTextView: TextView? = null
    var categoriesRecyclerView: RecyclerView? = null
    var loadingProgressBar: ContentLoadingProgressBar? = null
    var nestedScrollView: NestedScrollView? = null
    /**
     * Read only by submitCategories. While it is null the filter chain there yields null, so a
     * submit returns without sending anything.
     */
    var adapter: CategoriesAdapter? = null
    lateinit var metadataViewModel: MetadataViewModel
    lateinit var userViewModel: UserViewModel
    /**
     * Assigned in onCreate and observed in onViewCreated, which runs later, so the fetch is
     * already in progress when the view subscribes.
     */
    var categoriesLiveData: LiveData<Resource<MutableList<JobCategory>>>? = null
    var categories = ArrayList<JobCategory>()
    /**
     * Held weakly so this field alone does not keep the dialog object alive after it closes.
     */
    var progressDialog: WeakReference<ProgressDialogFragment>? = null
    lateinit var utils: NetworkUtils
    /**
     * The live search-text subscription. It is tied to the current view and cleared in
     * onDestroyView.
     */
    private var searchDisposable: Disposable? = null

    val selectedIds = HashSet<Int?>()
    lateinit var moshi: Moshi

    companion object {
        /**
         * Passed to LiveDataObserver for the update result, while the category fetch is observed
         * with 1.
         */
        private const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate rather than with the view, so a recreated view observes the same
        // LiveData instead of fetching again.
        categoriesLiveData = metadataViewModel.fetchCategories()
        logEvent(this, AnalyticsEvent.REGISTRATION_CATEGORIES_SELECTION_SHOWN)
        trackScreen(this, "RegistrationCategoryFragment", "RegistrationCategoryFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.registration_category_fragment, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        (activity as RegistrationActivity).setNavigationVisible(false)
        // Saves the categories step as the checkpoint on every resume, including returns from the
        // background.
        Prefs.setCheckpointKey(RegistrationStep.CATEGORIES.name)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        nextChip = view.findViewById(R.id.buttonNext)
        seeMoreChip = view.findViewById(R.id.seeMoreChip)
        searchEditText = view.findViewById(R.id.searchJobRolesET)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        categoriesRecyclerView = view.findViewById(R.id.categoriesRV)
        loadingProgressBar = view.findViewById(R.id.contentLoadingProgressBar)
        infoTextView = view.findViewById(R.id.infoTV)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        // INVISIBLE keeps the text view's space in the layout, so the layout does not shift when
        // it is shown later.
        infoTextView?.visibility = View.INVISIBLE


        seeMoreChip?.chipEndPadding = resources.getDimension(R.dimen.default_8dp)
        seeMoreChip?.chipStartPadding = resources.getDimension(R.dimen.default_8dp)
        seeMoreChip?.apply {
            chipMinHeight = this@RegistrationCategoryFragment.resources.getDimension(R.dimen.default_32dp)
            chipStrokeWidth = this@RegistrationCategoryFragment.resources.getDimension(R.dimen.default_0_5dp)
            // Chip.textSize takes sp while getDimension returns pixels, so dividing by scaled density
            // converts back. For example, 13sp at density 2.0 and font scale 1 gives 26px, and 26
            // / 2 sets 13sp.
            textSize = this@RegistrationCategoryFragment.context?.resources!!.getDimension(R.dimen.text_size_13sp) / this@RegistrationCategoryFragment.resources.displayMetrics.scaledDensity
        }
        seeMoreChip?.typeface = context?.let { ResourcesCompat.getFont(it, R.font.sourcepro_700) }
        seeMoreChip?.setOnCloseIconClickListener(CloseIconClickListener(this, 1))
        val seeMoreChipListener: (View) -> Unit = {
            nestedScrollView?.smoothScrollBy(0, nestedScrollView?.height ?: 0)
        }
        seeMoreChip?.let { it.setOnDebouncedClickListener(seeMoreChipListener) }

        loadingProgressBar?.let { it.show() }
        // Bound to viewLifecycleOwner, so the observer is removed with the view and a new one is
        // added each time onViewCreated runs.
        categoriesLiveData?.observe(viewLifecycleOwner, LiveDataObserver(this,1))

        // The adapter instance is created but neither kept nor attached
        JobRoleDropdownAdapter(requireContext(), R.layout.simple_dropdown_item_1line_jh)
        searchEditText?.apply {
            // Suggestions open after the first typed character.
            threshold = 1
            setDrawables(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_54747a_24dp),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_grey_12x12)
            )
            setOnEditorActionListener(SearchEditorActionListener(this, this@RegistrationCategoryFragment))

            setOnItemClickListener(JobRoleItemClickListener(this, this@RegistrationCategoryFragment))
        }

        searchEditText?.let { it.setOnDebouncedClickListener(SearchClickListener(this)) }

        searchEditText?.onFocusChangeListener = SearchFocusChangeListener(this)

        searchEditText?.let {
            val observable = SearchTextObservable(it)
            // Drops any earlier subscription before making a new one, so two chains never feed
            // results at once.
            searchDisposable?.dispose()
            // debounce passes a query on only after 200 ms without typing. For example, quickly
            // typing "dev" emits one query, not three. debounce emits on the computation
            // scheduler, so results are moved back to the main thread before the consumer touches
            // views.
            searchDisposable = observable.TextChanges()
                .debounce(200, TimeUnit.MILLISECONDS).map(SearchQueryMapper.MAP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchResultConsumer(this), SearchErrorHandler.DEFAULT)
        }
        nextChip?.setOnCloseIconClickListener(CloseIconClickListener(this, 0))
        nextChip?.let {
            it.setOnDebouncedClickListener {
                submitCategories()
            }
        }
        // Keep the layout from resizing or panning while the keyboard is shown
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onDestroyView() {
        // Disposed before the view goes away, so no search result arrives for views that no longer
        // exist.
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroyView()
    }

    fun submitCategories() {
        // Keeps normal items, removes duplicates by category id, drops items without a category,
        // then keeps active ones. For example, items [id 3, id 3, header, inactive id 5] end up as
        // [id 3]. All items with a null category share one distinct key, so at most one survives
        // distinctBy, and mapNotNull then drops it.
        val selectedCategories = adapter?.items?.filter {
            it.type == CategoryItemType.TYPE_NORMAL}
            ?.distinctBy { it.category?.id }?.mapNotNull { it.category }
            ?.filter { it.isActive() }?.let { ArrayList(it) }
        // With nothing selected the method returns without any message, dialog or request.
        if(selectedCategories.isNullOrEmpty()) { return }
        val category = mutableListOf<Map<String,Any?>>()
        selectedCategories.forEach {
            // linkedMapOf keeps category_id before timeline in each entry's iteration order.
            val map = linkedMapOf<String, Any?>("category_id" to it.id, "timeline" to it.timeline)
            category.add(map)
        }

        // When offline, only a toast is shown and nothing is sent.
        if (utils.isConnected()) {
            val progressDialog = ProgressDialogFragment()
            fragmentManager?.let {
                // show throws IllegalStateException if the fragment's state is already saved. The
                // exception is logged and the update is still sent, just without a visible dialog.
                try {
                    progressDialog.show(it, "ProgressDialogFragment")
                } catch (e: IllegalStateException) {
                    logError(e.message)
                }
            }
            this.progressDialog = WeakReference(progressDialog)
            logEvent(this, AnalyticsEvent.REGISTRATION_JOB_ROLES_SELECTED)
            logDebug(category.toString())
            // Clears the search box before the request goes out.
            searchEditText?.setText("")
            // Each submit observes a new LiveData, so every successful click adds one more
            // observer, bounded by the view lifecycle. The debounced click listener keeps rapid
            // double taps from sending twice.
            userViewModel.updateUserCategories(UserUpdateRequest(categories = category))
                    .observe(viewLifecycleOwner, LiveDataObserver(this, DEFAULT_FLAGS))

        } else {
            context?.let {
                it.showTextToast(it.getString(R.string.check_your_internet))
            }
        }
    }
}
