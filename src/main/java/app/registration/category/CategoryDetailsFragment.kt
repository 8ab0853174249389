/*
 * Shows one job category's detail page inside the registration pager. It loads that category's
 * question metadata once and caches it in questionAnswerResponse. Skill-type questions go to the
 * editSkillsRV list and other-details questions go to the editOtherRV list, with earlier choices
 * restored from the parent pager's selectedSkillIds and selectedOtherOptionIds. It also builds the
 * three experience chips and keeps the pager's Next button in step through updateNextEnabled,
 * which every answer or chip change calls. onCreate must run before the view callbacks, because it
 * sets the adapter and parent they use.
 */
package app.registration.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.databinding.CategoryDetailsBinding
import com.lanletra.jobs.ui.base.BaseFragment
import app.lifecycle.observeResult
import app.models.QuestionItemType
import app.models.SkillCategory
import app.profile.edit.OtherDetailsAdapter
import app.profile.edit.QuestionAnswerItem
import app.util2.hideView
import app.util2.loadDefaultImage
import app.util2.showView
import app.util2.ViewException
import androidx.viewbinding.ViewBindings as ViewLookup
import viewutils.setChipGroupListener
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.internal.m_2
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.Options
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.data.entities.SkillChipModel
import com.lanletra.jobs.data.network.responsebody.QuestionAnswerResponse
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryDetailsPagerFragment
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.squareup.moshi.Moshi
import javax.inject.Inject

class CategoryDetailsFragment : BaseFragment() {
    /**
     * Page index this fragment is shown for; updateNextEnabled only touches the Next button when
     * the tab passed in equals it, and onResume skips reloading when it equals DEFAULT_TAB.
     */
    var savedTab: Int? = null
    /**
     * Tab index last passed to updateNextEnabled; the adapter and chip callbacks pass it back so
     * they re-check the same tab.
     */
    var currentTab: Int? = 0
    /**
     * Lazy because getString needs an attached context; the list is first read in bindSkills,
     * after the view exists. Chip ids 1, 2 and 3 double as the values stored in selectedSkillId.
     */
    private val skillChips by lazy {
        arrayListOf(
            SkillChipModel(
                1,
                getString(R.string.education)
            ),
            SkillChipModel(
                2,
                getString(R.string.skill_training)
            ),
            SkillChipModel(
                3,
                getString(R.string.experience)
            )
        )
    }

    /**
     * Id of the checked experience chip, restored from the stored category's experienceId or set
     * by the chip group listener; null means no chip matches.
     */
    private var selectedSkillId: Int? = null
    private val userViewModel by viewModels<UserViewModel>()
    private val metadataViewModel by viewModels<MetadataViewModel>()
    val sharedViewModel by activityViewModels<SharedViewModel>()
    val questionAdapter = m_2(2)
    lateinit var binding: CategoryDetailsBinding
    /**
     * Category this page describes; its id selects the metadata to load and forms the "none of
     * these" key, and bindSkills may replace it with the stored copy.
     */
    var jobCategory: JobCategory? = null
    /**
     * Cached metadata; once set, loadData binds from it without a new request.
     */
    var questionAnswerResponse: QuestionAnswerResponse? = null
    lateinit var categoryDetailsEditAdapter: OtherDetailsAdapter
    /**
     * Holds the per-registration selections and the Next button shared across pages.
     */
    private lateinit var parent: RegistrationCategoryDetailsPagerFragment

    @Inject
    lateinit var moshi: Moshi

    /** The pager, under the name the page's callbacks (CategoryDetailsCallback) use. */
    val parentPager: RegistrationCategoryDetailsPagerFragment
        get() = parent

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Runs before any view callback, so the edit adapter and parent exist when onViewCreated and
     * bindAnswers use them. The cast throws ClassCastException unless this fragment is hosted by
     * RegistrationCategoryDetailsPagerFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryDetailsEditAdapter = OtherDetailsAdapter(requireContext())
        questionAdapter.isUpdating = true
        parent =
            (parentFragment as RegistrationCategoryDetailsPagerFragment)
    }

    /**
     * Builds CategoryDetailsBinding by hand from the inflated layout, requiring all nine child
     * views and a NestedScrollView root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_category_details,
            null,
            false
        )
        // Each required view is looked up in turn; the first missing one is reported by name
        var missingId = R.id.cardImage
        val cardImage = ViewLookup.findChildViewById(view, R.id.cardImage) as MaterialCardView?
        if (cardImage != null) {
            missingId = R.id.cgExperience
            val cgExperience = ViewLookup.findChildViewById(view, R.id.cgExperience) as ChipGroup?
            if (cgExperience != null) {
                missingId = R.id.editOtherRV
                val editOtherRV = ViewLookup.findChildViewById(view, R.id.editOtherRV) as RecyclerView?
                if (editOtherRV != null) {
                    missingId = R.id.editSkillsRV
                    val editSkillsRV = ViewLookup.findChildViewById(view, R.id.editSkillsRV) as RecyclerView?
                    if (editSkillsRV != null) {
                        missingId = R.id.imageCategory
                        val imageCategory =
                            ViewLookup.findChildViewById(view, R.id.imageCategory) as AppCompatImageView?
                        if (imageCategory != null) {
                            missingId = R.id.progressbar
                            val progressbar =
                                ViewLookup.findChildViewById(view, R.id.progressbar) as LinearProgressIndicator?
                            if (progressbar != null) {
                                missingId = R.id.tvExperienceLabel
                                val tvExperienceLabel =
                                    ViewLookup.findChildViewById(view, R.id.tvExperienceLabel) as AppCompatTextView?
                                if (tvExperienceLabel != null) {
                                    missingId = R.id.tvSkillsLabel
                                    val tvSkillsLabel =
                                        ViewLookup.findChildViewById(view, R.id.tvSkillsLabel) as AppCompatTextView?
                                    if (tvSkillsLabel != null) {
                                        missingId = R.id.tvTitle
                                        val tvTitle =
                                            ViewLookup.findChildViewById(view, R.id.tvTitle) as AppCompatTextView?
                                        if (tvTitle != null) {
                                            binding = CategoryDetailsBinding(
                                                view as NestedScrollView,
                                                cardImage,
                                                cgExperience,
                                                editOtherRV,
                                                editSkillsRV,
                                                imageCategory,
                                                progressbar,
                                                tvExperienceLabel,
                                                tvSkillsLabel,
                                                tvTitle
                                            )
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/entry" form of the first id that failed to
        // resolve.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * With savedTab 1 or null the cached data is rebound; with savedTab 0 only the Next state is
     * refreshed.
     */
    override fun onResume() {
        super.onResume()
        if (savedTab == null || savedTab != DEFAULT_TAB) {
            loadData()
        }
        updateNextEnabled(currentTab)
    }

    /**
     * Wires both lists before loadData, so the first bind already has adapters and change
     * callbacks in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressbar.showView()
        binding.editSkillsRV.setHasFixedSize(true)
        binding.editSkillsRV.adapter = questionAdapter
        binding.editSkillsRV.layoutManager = LinearLayoutManager(requireContext())
        // Both lists sit inside the NestedScrollView root, so their own nested scrolling is turned
        // off and the outer view scrolls.
        binding.editSkillsRV.isNestedScrollingEnabled = false
        // Any answer change in either list re-evaluates the Next button for the current tab.
        questionAdapter.config = {
            updateNextEnabled(currentTab)
        }
        binding.editOtherRV.setHasFixedSize(true)
        binding.editOtherRV.adapter = categoryDetailsEditAdapter
        binding.editOtherRV.layoutManager = LinearLayoutManager(requireContext())
        binding.editOtherRV.isNestedScrollingEnabled = false
        categoryDetailsEditAdapter.onAnswerChanged = {
            updateNextEnabled(currentTab)
        }
        jobCategory?.apply {
            binding.imageCategory.loadDefaultImage(this.image)
            binding.tvTitle.text = this.title
        }
        // The metadata request is only observed here; its result is not read in this fragment.
        if (jobCategory?.image == null) {
            metadataViewModel.fetchWithDefaults()
                .observe(viewLifecycleOwner) { it }
        }
        loadData()
    }

    /**
     * Binds skills before answers in both branches; bindSkills ends by toggling list visibility
     * and the Next state.
     */
    private fun loadData() {
        binding.progressbar.show()
        if (questionAnswerResponse == null) {
            val questionAnswers = userViewModel.loadMetadata(jobCategory?.id)
            // Null data hides the progress bar but leaves the lists unbound and the cache empty,
            // so the next loadData call requests again.
            observeResult(questionAnswers) { data ->
                binding.progressbar.hide()
                data?.apply {
                    questionAnswerResponse = data
                    bindSkills()
                    bindAnswers()
                }
            }
        } else {
            binding.progressbar.hide()
            bindSkills()
            bindAnswers()
        }

    }

    /**
     * Fills the other-details list from otherDetails.questionAnswers, sorted by sequence, with
     * each option's id order and selection restored.
     */
    fun bindAnswers() {
        val items: ArrayList<QuestionAnswerItem> = ArrayList()
        questionAnswerResponse?.apply {
            this.otherDetails?.questionAnswers?.let { qAList ->
                qAList.sortedWith(compareBy<QuestionAnswer> { it.sequence }).forEach { questionAnswer ->
                    questionAnswer.options = questionAnswer.options?.sortedWith(compareBy<Options?> { it?.id })
                    questionAnswer.options
                        ?.forEach { option ->
                            option?.run {
                                // Selection is rebuilt from the pager's selectedOtherOptionIds
                                // each time, so option flags left over from an earlier bind are
                                // overwritten.
                                this.selected = parent.selectedOtherOptionIds.contains(this.id)
                            }
                        }
                    items.add(
                        QuestionAnswerItem(
                            QuestionItemType.TYPE_QUESTION,
                            questionAnswer
                        )
                    )
                }
            }
        }
        // The old lists are emptied before the new one is assigned; afterwards items and answers
        // refer to the same list object.
        categoryDetailsEditAdapter.items.clear()
        categoryDetailsEditAdapter.answers.clear()
        categoryDetailsEditAdapter.items = items
        categoryDetailsEditAdapter.answers = items
        categoryDetailsEditAdapter.notifyDataSetChanged()
        updateNextEnabled(currentTab)
    }

    /**
     * Binds skill questions, records every skill option id for this category in the shared view
     * model, then restores the experience chip and shows or hides the lists to match it.
     */
    fun bindSkills() {
        val items: ArrayList<QuestionAnswerItem> = ArrayList()
        // Collects each non-null option id across all skill questions in first-seen order;
        // duplicates are kept once.
        val set = LinkedHashSet<Int>()
        questionAnswerResponse?.apply {
            this.questionAnswers
                ?.filter {
                    it.type
                        .equals(SkillCategory.SKILL.toString(), ignoreCase = true)
                }
                ?.sortedWith(compareBy<QuestionAnswer> { it.sequence })
                ?.let { sortedQuestions ->
                    var isNoneOfTheseSelectedNeverChanged = true
                    // The flag is shared by all questions and checked in list order before options
                    // are sorted by id, where null ids sort first. With category 7 and
                    // selectedSkillIds {1000007}, a null-id option is selected until some real
                    // option id is found in selectedSkillIds; after that, later null-id options
                    // are cleared and 1000007 is removed.
                    sortedQuestions.forEach { question ->
                        question.options = question.options?.map { option ->
                            option?.id?.let { set.add(it) }
                            if (option?.id != null) {
                                option.selected = parent.selectedSkillIds.contains(option.id)
                                if (
                                    parent.selectedSkillIds.contains(option.id)
                                ) {
                                    isNoneOfTheseSelectedNeverChanged = false
                                }
                            }
                            // A category's "none of these" option is kept as category id + 1000000
                            if (option?.id == null && isNoneOfTheseSelectedNeverChanged && option != null) {
                                option.selected = parent.selectedSkillIds.contains((jobCategory?.id ?: 0) + 1000000)
                            }

                            // Removes the "none of these" key from the pager as soon as any real
                            // option is selected, so the two cannot both stay recorded.
                            if (!isNoneOfTheseSelectedNeverChanged && option?.id == null) {
                                option?.selected = false
                                parent.selectedSkillIds.remove((jobCategory?.id ?: 0) + 1000000)
                            }
                            option
                        }?.sortedWith(compareBy<Options?> { it?.id })
                        items.add(
                            QuestionAnswerItem(
                                QuestionItemType.TYPE_QUESTION, question
                            )
                        )
                    }
                }
        }
        // The map is keyed by the category id as a string, for example "7", and this category's
        // entry is replaced by the new set.
        val allSelectedOptions = sharedViewModel.getSelectedOptions()
        allSelectedOptions[jobCategory?.id.toString()] = set
        sharedViewModel.setSelectedOptions(allSelectedOptions)


        // The adapter gets a copy for items, while selectedData is emptied and then set to the
        // list built here.
        questionAdapter.items.clear()
        questionAdapter.items = ArrayList(items)
        (questionAdapter.selectedData as ArrayList<*>).clear()
        questionAdapter.selectedData = items
        questionAdapter.notifyDataSetChanged()

        // Chip setup needs the injected Moshi to read stored categories; without it only an
        // exception is recorded and the chips are not built.
        if (this::moshi.isInitialized) {
            val allCategories =
                AppPreferences.getJobCategories(moshi)
            // A stored category with the same id and a non-null experienceId restores the chip
            // choice and replaces jobCategory with that stored object.
            allCategories?.forEach { jobCategory ->
                if (this.jobCategory != null && jobCategory.id == this.jobCategory!!.id) {
                    jobCategory.experienceId?.let {
                        selectedSkillId = jobCategory.experienceId
                        this.jobCategory = jobCategory
                    }
                }
            }
            // The listener is set before the chips are added and checked, so check() below also
            // updates selectedSkillId.
            binding.cgExperience.setOnCheckedStateChangeListener { _, checkedIds ->
                selectedSkillId = checkedIds.firstOrNull()
                updateNextEnabled(currentTab)
            }
            // Clears chips from any earlier bind, since bindSkills runs on every loadData.
            binding.cgExperience.removeAllViews()

            var selectedChipId = -1
            for (skill in skillChips) {
                val chip = LayoutInflater.from(context).inflate(R.layout.chip_yellow_selection, null) as Chip
                chip.id = skill.id
                chip.text = skill.title
                chip.tag = skill.id
                binding.cgExperience.addView(chip)
                // With selectedSkillId 2: chip 1 hides the lists while nothing has matched yet;
                // chip 2 matches and shows them; chip 3 is skipped because selectedChipId is
                // already 2. With selectedSkillId null, every chip hides the lists.
                if (skill.id != selectedSkillId) {
                    if (selectedChipId != -1) continue
                    binding.tvSkillsLabel
                        .hideView()
                    binding.editSkillsRV
                        .hideView()
                    binding.editOtherRV.hideView()
                    continue
                }
                // The skills label and list are shown only when the adapter's skill payload has
                // entries; the other-details list is shown for any matching chip.
                selectedChipId = skill.id
                if (questionAdapter.buildSkillPayload().isNotEmpty()) {
                    binding.tvSkillsLabel
                        .showView()
                    binding.editSkillsRV
                        .showView()
                }

                binding.editOtherRV.showView()
            }
            // Checks the matched chip, or passes -1 when none matched.
            binding.cgExperience.check(selectedChipId)
            binding.cgExperience.setChipGroupListener(null)
            updateNextEnabled(currentTab)
        } else {
            CrashReporter.getInstance().recordException(ViewException("Experience"))
        }
        updateNextEnabled(currentTab)
    }

    /**
     * Records the tab, then updates the parent's Next button only when that tab is this page's
     * savedTab.
     */
    fun updateNextEnabled(tab: Int?) {
        currentTab = tab

        // Skills pass if there are no questions or each payload entry has non-empty skill_ids or
        // none_of_these_selected not equal to false. Other details pass if there are none or each
        // entry has non-empty option_id or text_answer. For example, {skill_ids: [],
        // none_of_these_selected: true} passes, and checkedChipId must be at least 0.
        if (tab == this.savedTab) {
            // Next needs every skill and other-details question answered and an experience chip checked
            parent.requireBinding().nextButton.isEnabled =
                (((questionAnswerResponse?.questionAnswers?.size ?: 0) == 0 || questionAdapter.buildSkillPayload()
                    .all { !(it["skill_ids"] as ArrayList<*>?).isNullOrEmpty() || it["none_of_these_selected"] != false })
                    && ((questionAnswerResponse?.otherDetails?.questionAnswers?.size ?: 0) == 0 || categoryDetailsEditAdapter.buildAnswersPayload()
                    .all { !(it["option_id"] as ArrayList<*>?).isNullOrEmpty() || !(it["text_answer"] as String?).isNullOrEmpty() })
                    && binding.cgExperience.checkedChipId > -1)
        }

    }
}
