package com.lanletra.jobs.ui.registration.experiment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config.AppPreferences
import app.config.NetworkUtils
import app.dialog.TimedDialogFragment
import app.registration.category.CategoryDetailsFragment
import app.registration.category.CategoryPagerAdapter
import app.registration.category.CategoryResultHandler
import app.registration.category.activityProgress
import app.requestbody.EditUserBody
import app.util2.getErrorMessage
import base.BaseFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.registration.RegistrationActivity
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.squareup.moshi.Moshi
import registration.RegistrationData
import registration.showExperienceChips
import extensions.showMessageToast
import kotlinx.coroutines.launch

/**
 * The registration's last step: one page for each job role the user picked, where they say how
 * much experience they have in it. Next moves through the pages; on the last one the experience
 * of every role is sent, and the answer takes the user on (CategoryResultHandler).
 */
class RegistrationCategoryDetailsPagerFragment : BaseFragment() {

    /** The views of the pager screen. */
    class Binding(val root: View) {
        val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)
        val chipBack: Chip = root.findViewById(R.id.chipBack)
        val chipNext: Chip = root.findViewById(R.id.chipNext)
        val nextButton: Chip = chipNext
        val progress: ProgressBar = root.findViewById(R.id.pagerProgress)
    }

    private val userViewModel: UserViewModel by viewModels()
    val moshi: Moshi = Moshi.Builder().build()
    private var binding: Binding? = null

    /** The user's job roles, one page each. */
    var jobCategories: List<JobCategory>? = null

    /** The experience picked on each page (the timeline's position), by the role's id. */
    val timelines = LinkedHashMap<Int, Int>()

    /** Skill option ids picked on the per-role pages (CategoryDetailsFragment); a role's "none of these" is its id + 1000000. */
    val selectedSkillIds = LinkedHashSet<Int>()

    /** Other-details option ids picked on the per-role pages (CategoryDetailsFragment). */
    val selectedOtherOptionIds = LinkedHashSet<Int>()

    /** The picked skill ids and other-details ids, under the names CategoryDetailsCallback uses. */
    val skills: LinkedHashSet<Int> get() = selectedSkillIds
    val assets: LinkedHashSet<Int> get() = selectedOtherOptionIds

    /**
     * Another version's per-role pages (CategoryDetailsFragment) and what its Next handler
     * (PagerNextClickHandler) reads; this pager shows its own pages, so nothing fills them.
     */
    val pages = ArrayList<CategoryDetailsFragment>()
    val pagerAdapter: CategoryPagerAdapter by lazy { CategoryPagerAdapter(this, pages) }
    val selections = LinkedHashMap<String, RegistrationData>()
    val selectedIds: LinkedHashSet<Int> get() = selectedSkillIds
    val utils: NetworkUtils get() = NetworkUtils(requireContext())
    val sharedViewModel: Lazy<SharedViewModel> = activityViewModels()

    fun userViewModel(): UserViewModel = userViewModel

    fun requireBinding(): Binding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Binding(inflater.inflate(R.layout.fragment_registration_category_details_pager, container, false))
            .also { binding = it }.root

    override fun onResume() {
        super.onResume()
        AppPreferences.setCheckpointKey("CATEGORY_DETAILS")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch { activityProgress(this@RegistrationCategoryDetailsPagerFragment) }
        requireBinding().chipNext.setOnClickListener { onNextClick() }
        requireBinding().chipBack.setOnClickListener { onBackClick() }
        userViewModel.fetchUser().observe(viewLifecycleOwner) { result ->
            if (result is NetworkSuccess) {
                hideProgress()
                jobCategories = result.data?.categories?.filterNotNull()
                setUpViewPager()
            } else if (result is NetworkError) {
                hideProgress()
                showMessageToast(requireContext(), result.error.getErrorMessage())
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun hideProgress() {
        binding?.progress?.visibility = View.GONE
    }

    fun setUpViewPager() {
        val binding = requireBinding()
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = PageAdapter(jobCategories.orEmpty())
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateButtons()
        })
        updateButtons()
    }

    private val currentCategory: JobCategory?
        get() = jobCategories?.getOrNull(requireBinding().viewPager.currentItem)

    /** Next is on once the page's experience is picked; the last page's Next shows the jobs. */
    fun updateButtons() {
        val binding = binding ?: return
        val page = binding.viewPager.currentItem
        binding.chipNext.isEnabled = currentCategory?.let { timelines.containsKey(it.id) } == true
        binding.chipNext.text = getString(if (page == (jobCategories?.size ?: 0) - 1) R.string.show_jobs else R.string.registration_next)
        binding.chipBack.visibility = if (page > 0) View.VISIBLE else View.GONE
    }

    /** Shows the step's progress on the registration's bar. */
    fun updatePageProgress(step: Int, progress: Int) {
        (activity as? RegistrationActivity)?.setStepProgress(step, progress)
    }

    fun onBackClick() {
        val pager = requireBinding().viewPager
        if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1 else findNavController().navigateUp()
    }

    fun onNextClick() {
        val pager = requireBinding().viewPager
        val categories = jobCategories.orEmpty()
        if (pager.currentItem < categories.size - 1) {
            pager.currentItem = pager.currentItem + 1
            return
        }
        val experience = categories.map { category ->
            linkedMapOf<String, Any?>("category_id" to category.id, "timeline" to timelines[category.id], "is_selected" to true)
        }
        // A fresher has no experience in any of the roles.
        AppPreferences.setFresher(experience.none { ((it["timeline"] as Int?) ?: 0) > 0 })
        requireBinding().chipNext.isEnabled = false
        TimedDialogFragment.buildAndShowDialog(this)
        val handler = CategoryResultHandler(pager.currentItem, this, true)
        userViewModel.updateUser(EditUserBody(categoriesExperience = experience)).observe(viewLifecycleOwner) { result ->
            hideLoader()
            if (result is NetworkError) {
                showMessageToast(requireContext(), result.error.getErrorMessage())
                updateButtons()
            }
            handler.invoke(result)
            // Registration is over once the dashboard opens: back does not return to it.
            if (result is NetworkSuccess) activity?.finish()
        }
    }

    /** One page a job role: its name and the experience chips. */
    private inner class PageAdapter(val categories: List<JobCategory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = categories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_registration_category_experience, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = category.title
            holder.itemView.findViewById<ChipGroup>(R.id.cgExperience).showExperienceChips(timelines[category.id]) { picked ->
                if (picked == null) timelines.remove(category.id) else timelines[category.id] = picked
                updateButtons()
            }
        }
    }
}
