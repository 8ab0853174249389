package com.lanletra.jobs.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bindings.NewWorkExperienceBinding
import app.config.NetworkUtils
import app.navigation.navController
import app.profile.edit.BaseBottomSheetFragment
import app.profile.edit.NewWorkExperienceCallbacks
import app.views.setDebouncedClickListener
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch

/**
 * The profile's new work experience editor: a job title (with the server's titles as
 * suggestions), a company, a job category (from the server's categories), the years and months
 * of experience and whether it is the current job. [NewWorkExperienceCallbacks] runs its parts:
 * Save is on only while every field is valid, and sends the experience (edit-profile
 * WORK_EXPERIENCE); once the answered user is stored the profile is loaded again and the sheet
 * closes.
 */
class NewWorkExperienceBottomSheet : BaseBottomSheetFragment() {

    var binding: NewWorkExperienceBinding? = null

    val viewModel: UserViewModel by viewModels()
    val sharedViewModel: SharedViewModel by activityViewModels()
    val moshi: Moshi = Moshi.Builder().build()
    lateinit var utils: NetworkUtils

    var user: User? = null
    var jobTitle: String? = null
    var companyName: String? = null
    var jobCategories: List<JobCategory>? = null
    var selectedCategory: Int? = null
    /** The experience's years (in months) and months; null until picked. */
    var selectedYears: Int? = null
    var selectedMonths: Int? = null
    var totalExperience: Int? = null

    var isTitleValid = false
    var isCompanyValid = false
    var isCategoryValid = false
    var isExperienceValid = false

    // The names under which the suggestion taps read and set the same state
    var categories: List<JobCategory>?
        get() = jobCategories
        set(value) { jobCategories = value }
    var selectedCategoryId: Int?
        get() = selectedCategory
        set(value) { selectedCategory = value }
    val isDateValid: Boolean get() = isExperienceValid
    // The names under which the months spinner's listener and the save observer reach the same state
    val userViewModel: UserViewModel get() = viewModel
    var experienceYears: Int?
        get() = selectedYears
        set(value) { selectedYears = value }
    var experienceMonths: Int?
        get() = selectedMonths
        set(value) { selectedMonths = value }
    var hasExperience: Boolean
        get() = isExperienceValid
        set(value) { isExperienceValid = value }
    val isJobTitleValid: Boolean get() = isTitleValid
    val isIndustryValid: Boolean get() = isCategoryValid

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottomsheet_new_work_experience, container, false)
        binding = NewWorkExperienceBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        utils = NetworkUtils(requireContext())
        val binding = binding!!
        setSaveEnabled(false)
        binding.actvJobTitle.doAfterTextChanged { NewWorkExperienceCallbacks(this, 1)(it?.toString()) }
        binding.companyInput.doAfterTextChanged { NewWorkExperienceCallbacks(this, 2)(it?.toString()) }
        binding.ivClose.setDebouncedClickListener(1000, NewWorkExperienceCallbacks(this, 5))
        binding.chipSave.setDebouncedClickListener(1000, NewWorkExperienceCallbacks(this, 7))

        val years = resources.getStringArray(R.array.work_ex_years)
        val months = resources.getStringArray(R.array.work_ex_months)
        binding.actvYears.setAdapter(ArrayAdapter(requireContext(), R.layout.spinner_item_dropdown_exp, years))
        binding.actvMonths.setAdapter(ArrayAdapter(requireContext(), R.layout.spinner_item_dropdown_exp, months))
        binding.actvYears.setOnItemClickListener { _, _, position, _ -> selectedYears = position * 12; onExperiencePicked() }
        binding.actvMonths.setOnItemClickListener { _, _, position, _ -> selectedMonths = position; onExperiencePicked() }

        val api = viewModel.profileRepository.apiInterface
        viewLifecycleOwner.lifecycleScope.launch {
            NewWorkExperienceCallbacks(this@NewWorkExperienceBottomSheet, 4)(load { api.getCategories().data?.categories?.options.orEmpty() })
            NewWorkExperienceCallbacks(this@NewWorkExperienceBottomSheet, 3)(load { api.getJobTitles().data?.jobTitles?.options.orEmpty() })
        }
        // The stored user, once the answered one is stored: the profile is loaded again and the sheet closes
        viewModel.userSaved().observe(viewLifecycleOwner) { saved ->
            if (saved == null) return@observe
            sharedViewModel.setProfileUpdated(Pair(true, user))
            navController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private suspend fun <T> load(call: suspend () -> T): NetworkResult<T> =
        try {
            NetworkSuccess(call())
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkError(e)
        }

    /** Experience counts once some years or months are picked. */
    private fun onExperiencePicked() {
        isExperienceValid = (selectedYears ?: 0) + (selectedMonths ?: 0) > 0
        setSaveEnabled(isFormValid(isTitleValid, isCompanyValid, isCategoryValid, isExperienceValid))
    }

    fun setSaveEnabled(enabled: Boolean) {
        binding?.chipSave?.isEnabled = enabled
    }

    fun updateSaveButton(enabled: Boolean) = setSaveEnabled(enabled)

    fun setSubmitEnabled(enabled: Boolean) = setSaveEnabled(enabled)

    fun hideLoader() = hideProgress()

    companion object {
        /** Save is on only when the title, company, category and experience are all valid. */
        @JvmStatic
        fun isFormValid(title: Boolean, company: Boolean, category: Boolean, experience: Boolean): Boolean =
            title && company && category && experience

        @JvmStatic
        fun areAllFieldsValid(title: Boolean, company: Boolean, category: Boolean, experience: Boolean): Boolean =
            isFormValid(title, company, category, experience)
    }
}
