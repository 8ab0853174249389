/*
 * Asks how much experience the user has in each chosen job role and sends the answers. onCreate
 * reads the task and source from the navigation arguments, gets the activity's shared view model
 * and starts the metadata fetch. After each fetch emission, queued task-experience updates that
 * match no cached category are dropped. Each category preset adds its roles as unanswered entries,
 * and the update chip stays disabled until every entry has a value. Cancelling, or destroying the
 * sheet, discards the pending task experience.
 */
package com.lanletra.jobs.ui.profile.edit

import analytics.logScreenShown
import app.util.trackEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.appsflyer.internal.a_2
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.databinding.BottomsheetProfileCategoryExperienceBinding
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.squareup.moshi.Moshi
import app.config.AppPreferences
import app.config.NetworkUtils
import app.models.AnalyticsEvent
import javax.inject.Inject
import profile.BaseExperienceBottomSheet
import profile.ProfileCategoryExperienceArgs
import app.screening.ScreeningAdapter
import views.debounceClick

class ProfileCategoryExperienceBottomSheet : BaseExperienceBottomSheet() {
    var task: Task? = null
    private var source: String? = ""
    private var _binding: BottomsheetProfileCategoryExperienceBinding? = null
    private val binding get() = _binding!!
    lateinit var sharedViewModel: SharedViewModel
    val userViewModel: UserViewModel by viewModels()
    private val metadataViewModel: MetadataViewModel by viewModels()
    private var viewModelFactory: MutableLiveData<*>? = null
    var user: User? = null
    private val navArgs: ProfileCategoryExperienceArgs by navArgs()
    /**
     * Maps each role to its answer; a null value marks a role that has not been answered yet.
     */
    private val roleSelections = hashMapOf<Any, Any?>()
    private val experienceByRole = hashMapOf<Any, Any?>()
    @Inject
    lateinit var adapter: ScreeningAdapter
    @Inject
    lateinit var preferences: NetworkUtils
    @Inject
    lateinit var moshi: Moshi

    /** The experience (months) answered for each role by its category id, and the one saved before. */
    val prefs = hashMapOf<Int, Int>()
    val currentRolesExperience = hashMapOf<Int, Int>()
    val utils: NetworkUtils get() = preferences

    /**
     * Exposes the base sheet's hideProgress to outside callers.
     */
    fun hideLoader() = hideProgress()

    // Enabled only when no map in the list still holds an unset value
    fun updateChipEnabled(list: ArrayList<Map<*, *>>) {
        // For example, [{a=1, b=null}] disables the chip, while [{}] or an empty list enables it,
        // because all is true on an empty collection.
        binding.updateChip.isEnabled =
            list.all {
                it.isEmpty() || it.values.all {json ->
                    json != null
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        task = navArgs.task
        source = navArgs.source
        sharedViewModel = activity?.let {
            // A null result makes creation fail, just as a missing activity does.
            a_2.e(it, SharedViewModel::class.java) as SharedViewModel?
        } ?: throw Exception("Invalid Activity")
        // Called without the stored update flag, unlike the category sheet.
        viewModelFactory = metadataViewModel.fetchWithDefaults()
        context?.trackEvent(
            AnalyticsEvent.PROFILE_JOB_CATEGORY_EXP_EDIT_SHOWN, mapOf(
            "source" to source
        )
        )
        logScreenShown("RoleExperienceBottomSheet", "ProfileCategoryExperienceBottomSheet")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BottomsheetProfileCategoryExperienceBinding.inflate(inflater, null, false)
        (activity as DashboardActivity).setBottomNavHidden(true, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending task experience is discarded when the sheet is destroyed; the binding is also
        // cleared here, in onDestroy.
        userViewModel.invalidateTaskExperience()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A "source" argument replaces the value taken from the navigation arguments, even if that
        // argument is null.
        arguments?.takeIf {
            it.containsKey("source")
        }?.apply {
            source = getString("source")
        }
        binding.apply {
            updateChip.setChipEndPadding(resources.getDimension(R.dimen.default_16dp))
            updateChip.setChipStartPadding(resources.getDimension(R.dimen.default_16dp))
        }
        // The cached categories are read once, when the view is created, and every emission below
        // compares against this same list.
        val jobRoles = AppPreferences.getJobCategories(moshi)
        val deleteList = ArrayList<Any>()
        // deleteList is never cleared, so it keeps earlier matches and all of them are removed
        // again on each emission; matching uses ==.
        viewModelFactory?.observe(viewLifecycleOwner) { _ ->
            deleteList.addAll(userViewModel.updateTaskExperience.filter { update ->
                jobRoles.none { role -> role == update }
            })
            userViewModel.updateTaskExperience.removeAll(deleteList)
        }

        userViewModel.categoryPresetLiveData.observe(viewLifecycleOwner) {
            it?.run {
                // A role that is already in the map is reset to null here, so a repeated preset
                // clears answers given earlier.
                getObjectList()?.forEach { role ->
                    roleSelections[role] = null
                }
                updateChipEnabled(arrayListOf<Map<*, *>>(roleSelections))
            }
        }

        userViewModel.jobCategoriesLiveData.observe(viewLifecycleOwner) {
            // The loader is invisible once categories are non-null and visible while they are
            // null.
            binding.loader.isInvisible = it != null
        }

        binding.updateChip.debounceClick {
            // The loader is shown here and is not hidden anywhere in this sheet.
            binding.loader.show()
            userViewModel.updateJobCategoryExperience(roleSelections)
        }

        binding.cancelChip.debounceClick {
            userViewModel.invalidateTaskExperience()
            findNavController().navigateUp()
        }
    }
}
