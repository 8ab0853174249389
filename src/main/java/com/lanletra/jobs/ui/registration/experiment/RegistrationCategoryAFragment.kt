/*
 * Shows a searchable list of job categories during registration and keeps the user's picks in an
 * ordered set that drives a summary chip and the Next button. The categories come from the
 * metadata LiveData requested in onCreate, and they are loaded into the adapter once the view
 * exists. Typed search text goes to the debounce view model, and the values it emits filter the
 * adapter. Picking a suggestion moves it to the end of the set, so the chip shows the newest pick,
 * and the chip's close icon removes picks newest first. Next saves the set through the user view
 * model and navigates only on a NetworkSuccess.
 */
package com.lanletra.jobs.ui.registration.experiment

import location.picker.RegistrationCategoryAdapter
import location.picker.CategoryItem
import app.models.SearchResultItemType
import app.registration.category.CategorySelectionListener
import androidx.navigation.fragment.findNavController
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.network.NetworkSuccess
import kotlin.jvm.internal.Ref
import analytics.logFragmentScreenView
import app.util.trackEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import bindings.RegistrationCategoryFragmentContentBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.registration.RegistrationActivity
import com.lanletra.jobs.ui.viewModel.DebounceUtilityViewModel
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView
import com.lanletra.jobs.utils.custom.TextViewShape
import com.squareup.moshi.JsonAdapter as b0_2
import com.squareup.moshi.Moshi
import app.config.AppPreferences
import app.config.NetworkUtils
import databinding.FragmentRegistrationCategoryBinding
import app.models.AnalyticsEvent
import flows.collectFlow
import java.util.ArrayList
import java.util.HashSet
import listeners.setOnDebouncedClickListener
import app.util2.dpToPixels
import app.util2.makeInvisible

class RegistrationCategoryAFragment : BaseFragment() {
    /**
     * Holds the non-null entries of the latest metadata list. Each one is cast to JobCategory when
     * it is mapped into adapter items, so an element of any other type throws ClassCastException.
     */
    private val categoryList = ArrayList<Any>()
    private var adapter: RegistrationCategoryAdapter? = null
    /**
     * Requested in onCreate, before any view exists, and only observed in onViewCreated against
     * the view's lifecycle.
     */
    private var metadataLiveData: MutableLiveData<*>? = null
    private var jsonAdapter: b0_2<*>? = null
    private var eventTracker: NetworkUtils? = null
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRegistrationCategoryBinding
    /**
     * The LinkedHashSet keeps insertion order, so lastOrNull gives the most recent pick, and an
     * equal item is never stored twice.
     */
    val selectedCategories: HashSet<Any> = LinkedHashSet<Any>()
    private val metadataViewModel: MetadataViewModel by viewModels()
    private val debounceViewModel: DebounceUtilityViewModel by viewModels()
    val userViewModel: UserViewModel by viewModels()
    /** The fetched categories, as RegistrationCategoryLambda's fetch result fills them. */
    val categories = ArrayList<JobCategory>()
    val moshi: Moshi = Moshi.Builder().build()
    /** Whether the device is online, as RegistrationCategoryLambda asks before a save. */
    val utils: NetworkUtils
        get() = NetworkUtils(requireContext())
    /** The list's adapter, as the selection handlers read it. */
    val registrationCategoryAdapter: RegistrationCategoryAdapter
        get() = adapter!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        metadataLiveData = metadataViewModel.getMetadata(defaultsOnly = true)
        trackEvent(AnalyticsEvent.REGISTRATION_CATEGORIES_SELECTION_SHOWN)
        logFragmentScreenView("RegistrationCategoryAFragment", "RegistrationCategoryAFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.registration_category_fragment_a, null, false)
        // Binds the views by id and reports the first one that is missing
        var missingId = R.id.appBarLayout
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout)
        if (appBarLayout != null) {
            missingId = R.id.buttonNext
            val buttonNext = ViewBindings.findChildViewById<TextViewShape>(view, R.id.buttonNext)
            if (buttonNext != null) {
                val coordinatorLayout = view as CoordinatorLayout
                missingId = R.id.heading
                val heading = ViewBindings.findChildViewById<TextView>(view, R.id.heading)
                if (heading != null) {
                    missingId = R.id.included_registration_category_fragment_content
                    val contentView = ViewBindings.findChildViewById<View>(
                        view,
                        R.id.included_registration_category_fragment_content
                    )
                    if (contentView != null) {
                        // The included content layout tracks its own missing id, so an error
                        // inside it is resolved through contentView's resources and names a view
                        // of the content.
                        var contentMissingId = R.id.categoriesRV
                        val categoriesRV = ViewBindings.findChildViewById<RecyclerView>(contentView, R.id.categoriesRV)
                        if (categoriesRV != null) {
                            contentMissingId = R.id.contentLoadingProgressBar
                            val progressBar = ViewBindings.findChildViewById<ContentLoadingProgressBar>(
                                contentView,
                                R.id.contentLoadingProgressBar
                            )
                            if (progressBar != null) {
                                val nestedScrollView = contentView as NestedScrollView
                                // The NestedScrollView is both the content root and its
                                // nestedScrollView field, which the chip click and
                                // scrollAndCollapse later scroll.
                                val content = RegistrationCategoryFragmentContentBinding(
                                    nestedScrollView,
                                    categoriesRV,
                                    progressBar,
                                    nestedScrollView
                                )
                                missingId = R.id.infoTV
                                val infoTV = ViewBindings.findChildViewById<TextView>(view, R.id.infoTV)
                                if (infoTV != null) {
                                    missingId = R.id.searchJobRolesET
                                    val searchJobRolesET = ViewBindings.findChildViewById<RegistrationAutoCompleteTextView>(
                                        view,
                                        R.id.searchJobRolesET
                                    )
                                    if (searchJobRolesET != null) {
                                        missingId = R.id.seeMoreChip
                                        val seeMoreChip = ViewBindings.findChildViewById<Chip>(view, R.id.seeMoreChip)
                                        if (seeMoreChip != null) {
                                            // The CoordinatorLayout is passed as the root and
                                            // again as a named field.
                                            binding = FragmentRegistrationCategoryBinding(
                                                coordinatorLayout,
                                                appBarLayout,
                                                buttonNext,
                                                coordinatorLayout,
                                                heading,
                                                content,
                                                infoTV,
                                                searchJobRolesET,
                                                seeMoreChip
                                            )
                                            return binding.root
                                        }
                                    }
                                }
                                // Reached when infoTV, searchJobRolesET or seeMoreChip is missing.
                                // missingId then holds the last id tried, which is the one not
                                // found.
                                throw NullPointerException(
                                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                )
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + contentView.resources.getResourceName(contentMissingId)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records the categories step again.
        AppPreferences.setCheckpointKey("CATEGORIES")
        // Next stays disabled until at least one category is picked. It is recomputed from the
        // set, which is a fragment field and outlives the view.
        binding.buttonNext.isEnabled = selectedCategories.isNotEmpty()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RegistrationCategoryAdapter(requireContext())
        adapter?.selectionListener = CategorySelectionListener(this, Ref.BooleanRef())
        binding.content.categoriesRV.adapter = adapter

        binding.infoTV.makeInvisible()
        // The chip's sizes are read from dimension resources, which getDimension returns in
        // pixels.
        binding.seeMoreChip.setChipEndPadding(resources.getDimension(R.dimen.default_8dp))
        binding.seeMoreChip.setChipStartPadding(resources.getDimension(R.dimen.default_8dp))
        binding.seeMoreChip.setChipMinHeight(resources.getDimension(R.dimen.default_32dp))
        binding.seeMoreChip.setChipStrokeWidth(resources.getDimension(R.dimen.default_0_5dp))

        context?.let {
            binding.seeMoreChip.apply {
                // getDimension returns pixels, and the textSize setter takes sp, so the value is
                // divided back by scaled density. For example, 13sp at scaled density 2 gives 26px,
                // and 26 / 2 sets 13.
                textSize = it.resources.getDimension(R.dimen.text_size_13sp) /
                    this@RegistrationCategoryAFragment.resources.displayMetrics.scaledDensity
                typeface = ResourcesCompat.getFont(it, R.font.sourcepro_700)
            }
        }

        binding.seeMoreChip.setOnCloseIconClickListener {
            // This removes the latest pick and shows the one before it. The close icon stays only
            // while more than one is left, and the chip hides once the set is empty.
            selectedCategories.lastOrNull()?.let { selectedCategories.remove(it) }
            binding.seeMoreChip.apply {
                text = selectedCategories.lastOrNull()?.toString()
                isCloseIconVisible = selectedCategories.size > 1
                isVisible = selectedCategories.isNotEmpty()
            }
            binding.buttonNext.isEnabled = selectedCategories.isNotEmpty()
        }

        binding.seeMoreChip.setOnDebouncedClickListener {
            // Tapping the chip scrolls the content back to its top.
            binding.content.nestedScrollView.smoothScrollTo(0, 0)
        }

        // Stays shown until the metadata observer first fires, and it is hidden on every emission,
        // even one that is not a list.
        binding.content.contentLoadingProgressBar.show()

        metadataLiveData?.observe(viewLifecycleOwner, Observer<Any?> { categories ->
            binding.content.contentLoadingProgressBar.hide()
            // A value that is not a list leaves the current items unchanged.
            if (categories is List<*>) {
                categoryList.clear()
                categoryList.addAll(categories.filterNotNull())
                // Replaces the adapter items with one TYPE_NORMAL row per category, in metadata
                // order.
                adapter?.items?.apply { clear(); addAll(categoryList.map { CategoryItem(SearchResultItemType.TYPE_NORMAL, it as JobCategory) }) }
                // toList hands the differ a copy, so later edits to items do not change the list
                // it holds.
                adapter?.differ?.submitList(adapter?.items?.toList())
                binding.content.categoriesRV.adapter?.notifyDataSetChanged()
            }
        })

        val closeDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_54747a_24dp)
        val searchDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_24px)
        binding.searchJobRolesET.apply {
            isClearIconShown = false
            clearIcon = closeDrawable
            searchIcon = searchDrawable
            // Tapping the end drawable clears the text while the clear icon is shown
            setOnTouchListener { _, motionEvent ->
                val icon = clearIcon
                // The tap counts only on ACTION_UP inside the icon's width at the end edge. For
                // example, with width 1000, paddingRight 40 and an icon 72 wide, x must be at
                // least 888. Returning true consumes the touch, so the field does not also handle
                // it.
                if (isClearIconShown && icon != null && motionEvent.action == MotionEvent.ACTION_UP &&
                    motionEvent.x >= width - paddingRight - icon.intrinsicWidth
                ) {
                    setText("")
                    true
                } else {
                    false
                }
            }
            // At first only the search icon is drawn at the end, since isClearIconShown starts
            // false.
            setCompoundDrawablesWithIntrinsicBounds(null, null, searchDrawable, null)
            // The field is registered as its own text watcher.
            addTextChangedListener(this)
        }
        binding.searchJobRolesET.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus fires the focus listener below, which hides infoTV, and returning
                // true consumes the action.
                textView.clearFocus()
                true
            } else {
                false
            }
        }
        binding.searchJobRolesET.setOnItemClickListener { parent, _, position, _ ->
            val item = parent.getItemAtPosition(position)
            if (item != null) {
                // Removing before adding moves an item that was already picked to the end of the
                // ordered set, so it becomes the latest pick. For example, with [A, B], picking A
                // gives [B, A], and the chip shows A with its close icon.
                selectedCategories.remove(item)
                selectedCategories.add(item)
                binding.seeMoreChip.apply {
                    text = item.toString()
                    isCloseIconVisible = selectedCategories.size > 1
                    isVisible = true
                }
                binding.buttonNext.isEnabled = selectedCategories.isNotEmpty()
            }
            // Clearing the text sends an empty query through doAfterTextChanged, so the adapter is
            // later filtered with an empty string.
            binding.searchJobRolesET.setText("")
        }

        binding.searchJobRolesET.setOnDebouncedClickListener {
            scrollAndCollapse()
        }

        binding.searchJobRolesET.setOnFocusChangeListener { _, b ->
            if (b) {
                binding.infoTV.visibility = View.VISIBLE
                scrollAndCollapse()
            } else {
                binding.infoTV.makeInvisible()
            }
        }
        binding.searchJobRolesET.doAfterTextChanged { text ->
            debounceViewModel.onQueryChanged(text?.toString().orEmpty())
        }

        // Filtering runs on the values debouncedQuery emits, not directly on each text change.
        collectFlow(debounceViewModel.debouncedQuery()) { query ->
            adapter?.filter?.filter(query.toString())
        }

        binding.buttonNext.setOnDebouncedClickListener {
            // The guard repeats the enabled check, so a click with an empty set saves nothing.
            if (selectedCategories.isNotEmpty()) {
                // Each click attaches a new observer to the returned LiveData. Navigation happens
                // only when a NetworkSuccess arrives, and any other result leaves the user on this
                // screen.
                userViewModel.saveCategories(selectedCategories.toList()).observe(viewLifecycleOwner) { result ->
                    if (result is NetworkSuccess) findNavController().navigate(R.id.action_registrationCategoryAFragment_to_registrationCategoryDetailsPagerFragment)
                }
            }
        }

        // The window neither resizes nor pans when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Posted so it runs after the view is laid out. It scrolls to the offset dpToPixels gives
        // for 400, over 250 ms.
        view.post { binding.content.nestedScrollView.smoothScrollTo(0, dpToPixels(400f, context), 250) }
    }

    fun updateActivityProgress(step: Int, progress: Int) {
        // Does nothing when another activity hosts the fragment.
        if (requireActivity() is RegistrationActivity) {
            (requireActivity() as RegistrationActivity).updateProgress(step, progress)
        }
    }

    fun hideLoading() = cancelTimer()

    /**
     * Called when the search field is clicked or gains focus. It scrolls the content down and
     * collapses the app bar with animation, so the list gets more room.
     */
    fun scrollAndCollapse() {
        binding.content.nestedScrollView.smoothScrollTo(0, dpToPixels(400f, context), 250)
        binding.appBarLayout.setExpanded(false, true)
    }
}
