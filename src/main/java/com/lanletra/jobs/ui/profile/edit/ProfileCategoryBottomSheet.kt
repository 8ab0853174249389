/*
 * Lets the user choose job categories for their profile and save them. onCreate starts the
 * metadata fetch, builds the adapter and asks the user view model for section keywords.
 * onViewCreated then wires the view model's live data into the sheet. Each category preset refills
 * roleList and the list, and the user-sections result supplies the user that the update chip
 * edits. Search text either starts a debounced search over the cached categories or shows roleList
 * again. Once the cloud update succeeds, the shared view model is told about the new user and the
 * sheet closes.
 */
package com.lanletra.jobs.ui.profile.edit

import analytics.logScreenShown
import app.util.trackEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.databinding.BottomsheetEditProfileCategoriesBinding
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.DebounceUtilityViewModel
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.squareup.moshi.Moshi
import app.config.AppPreferences
import app.config.NetworkUtils
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.models.AnalyticsEvent
import flows.collectWithLifecycle
import javax.inject.Inject
import profile.BaseBottomSheet
import app.profile.edit.CategoryAdapter
import app.profile.edit.CategorySelectionHandler
import app.profile.edit.isOtherCitySelected
import app.profile.edit.sharedPreferences
import kotlin.jvm.internal.Ref
import androidx.navigation.fragment.findNavController
import app.util2.showTextToast
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import storage.savePreference
import views.debounceClick

class ProfileCategoryBottomSheet : BaseBottomSheet() {
    private val metadataViewModel: MetadataViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private val debounceViewModel: DebounceUtilityViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read outside
     * that window.
     */
    private var _binding: BottomsheetEditProfileCategoriesBinding? = null
    val binding get() = _binding!!
    val selectedRoles: HashSet<Any> = hashSetOf()
    val removedRoles: HashSet<Any> = hashSetOf()
    /**
     * The preset roles shown whenever the search is empty; each preset emission clears and refills
     * it.
     */
    private val roleList = ArrayList<Any>()
    /**
     * The update chip sends these, each turned into a string, as the user's preferred categories.
     */
    val selectedIds = hashSetOf<Any>()

    lateinit var profileCategoryAdapter: CategoryAdapter
    var categories: List<Any>? = null
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Holds the live data returned by the metadata fetch.
     */
    var viewModelFactory: MutableLiveData<*>? = null
    @Inject
    lateinit var preferences: NetworkUtils
    lateinit var user: User
    @Inject
    lateinit var moshi: Moshi
    val utils: NetworkUtils get() = preferences

    /** The sheet's user view model, as the category handler asks for it. */
    @JvmName("sheetUserViewModel")
    fun getUserViewModel(): UserViewModel = userViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so screens outside this sheet can observe the update posted
        // after saving; without an activity the sheet fails at creation.
        sharedViewModel = activity?.let {
            ViewModelProvider(it)[SharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        // The stored flag is read and passed to the fetch before it is reset below, so the fetch
        // sees its stored value.
        viewModelFactory = metadataViewModel.fetchWithDefaults(
            AppPreferences.sharedPreferences.getBoolean("categories_update_required", false)
        )
        // Resetting the flag here means only the first sheet created after the flag was set passes
        // true.
        if (AppPreferences.sharedPreferences.getBoolean("categories_update_required", false)) {
            savePreference("categories_update_required", false)
        }
        // Creation fails with a ClassCastException unless the context is a Hilt fragment context
        // wrapper.
        profileCategoryAdapter = CategoryAdapter(context as ViewComponentManager.FragmentContextWrapper)
        userViewModel.getSectionKeywords()

        context?.trackEvent(
            AnalyticsEvent.PROFILE_JOB_CATEGORY_EDIT_SHOWN, mapOf(
                "source" to arguments?.getString("source"),
                "other_city" to AppPreferences.isOtherCitySelected
            )
        )

        logScreenShown(TAG, "ProfileCategoryBottomSheet")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the dashboard's bottom navigation is hidden while the sheet
        // is shown.
        _binding = BottomsheetEditProfileCategoriesBinding.inflate(inflater, null, false)
        (activity as DashboardActivity).setBottomNavHidden(true, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(context)
        binding.categoriesRV.apply {
            setHasFixedSize(true)
            adapter = profileCategoryAdapter
            layoutManager = linearLayoutManager
            itemAnimator = null
        }
        // The handler receives this sheet and a fresh boolean holder whose value starts false.
        profileCategoryAdapter.selectionListener = CategorySelectionHandler(this, Ref.BooleanRef())

        userViewModel.categoryPresetLiveData.observe(viewLifecycleOwner) { categoryPreset ->
            categoryPreset?.run {
                // A null preset does nothing; a non-null one replaces the whole list rather than
                // appending to it.
                roleList.clear()
                binding.nestedScrollView.isInvisible = true
                binding.loader.show()
                getObjectList()?.let {
                    roleList.addAll(it)
                }
                // The adapter gets a copy, so later changes to roleList do not alter the list it
                // already holds.
                profileCategoryAdapter.submitList(roleList.toList())
                binding.nestedScrollView.isInvisible = false
                binding.loader.hide()
            }
        }

        userViewModel.jobCategoriesLiveData.observe(viewLifecycleOwner) { data ->
            data?.let {
                categories = it
            }
        }

        userViewModel.userSectionsLiveData.observe(viewLifecycleOwner) { data ->
            data?.run {
                // A response without a user falls back to an empty User, so the lateinit field is
                // always set once sections arrive.
                this@ProfileCategoryBottomSheet.user = data.user ?: User()
            }
        }

        binding.updateChip.debounceClick {
            // A tap before any user sections have arrived is ignored.
            if (!this@ProfileCategoryBottomSheet::user.isInitialized) return@debounceClick
            // For example, ids {3, 7} become the list ["3", "7"], in hash-set order; if
            // preferredFilters is null nothing is set, but the update is still sent.
            user.preferredFilters?.categories = selectedIds.map { it.toString() }.toMutableList()
            userViewModel.updateCloudCatg(AnalyticsEvent.PROFILE_JOB_CATEGORY_EDIT_SAVE_CLICKED.displayName)
        }
        // Once the server has the categories, the profile shows the answered user and the sheet closes
        userViewModel.cloudCategoriesLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkSuccess -> {
                    sharedViewModel.setUserUpdated(Pair(true, result.data))
                    findNavController().navigateUp()
                }
                is NetworkError -> context?.showTextToast(result.error.message)
                else -> {}
            }
        }

        // A limit of 0 shows the text without a number; any other limit is put into the formatted
        // text.
        binding.infoTV.text = if(AppPreferences.maxAllowedCategories == 0) getString(R.string.max_job_roles_text_2) else getString(
            R.string.max_job_roles_text,
            AppPreferences.maxAllowedCategories
        )

        binding.searchJobRolesET.apply {
            // Suggestions start after one typed character.
            setThreshold(1)
            val drawableCancel =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_54747a_24dp)
            val drawableSearch =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_grey)
            isResetIconShown = false
            resetIcon = drawableCancel
            searchIcon = drawableSearch
            // A tap on the trailing icon clears the query while the reset icon is shown
            setOnTouchListener { _, event ->
                val icon = compoundDrawables[2]
                // Only a finger lift inside the trailing icon counts: with width 1000, right
                // padding 40 and an icon 72 wide, x must be at least 888.
                if (isResetIconShown && icon != null && event.action == MotionEvent.ACTION_UP &&
                    event.x >= width - paddingRight - icon.intrinsicWidth
                ) {
                    setText("")
                    true
                } else {
                    false
                }
            }
            // The field starts with the search icon in the trailing position.
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawableSearch,
                null
            )
            // The field is registered as its own text watcher.
            addTextChangedListener(this)
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val inputManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(this.windowToken, 0)
                    true
                } else {
                    false
                }
            }
            // Picking a suggestion also hides the keyboard.
            setOnItemClickListener { _, _, _, _ ->
                val inputManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(this.windowToken, 0)
            }
        }

        binding.searchJobRolesET.doOnTextChanged { text, _, _, _ ->
            if (!text.isNullOrEmpty() && text.any { it.isLetterOrDigit() }) {
                debounceViewModel.searchCategory(text.toString())
            } else {
                profileCategoryAdapter.submitList(roleList.toList())
            }
        }

        // Case-insensitive substring match on each cached category's string form; the results
        // are shown without altering roleList.
        collectWithLifecycle(debounceViewModel.searchTerm) { term ->
            val results = AppPreferences.getJobCategories(moshi).filter {
                it.toString().contains(term.toString(), true)
            }
            profileCategoryAdapter.submitList(results.toList())
        }
    }

    companion object {
        /**
         * Used as the screen name when the sheet is logged as shown.
         */
        val TAG: String = ProfileCategoryBottomSheet::class.java.simpleName
    }
}
