/*
 * Fragment that shows a questionnaire whose visible questions grow from the options the user has
 * chosen. onViewCreated reads the arguments and preferences and picks a campaign, config or
 * locally cached flow, and each path reaches setupViews, which wires the header, terms box, submit
 * button and QuestionsAdapter. On a link or arrow click from the adapter, persistSelections fills
 * selectedOptionIds from saved preferences or from the adapter. selectQuestion then walks from
 * pendingQuestionId through answersById, optionIdsByQuestion and nextQuestionIds to rebuild
 * selectedAnswers, which goes back to the adapter. updateTncState enables submit only when the box
 * is ticked and the adapter's count equals selectedAnswers.size.
 */
package com.lanletra.jobs.ui.lcs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.LCSViewModel

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import app.util.logEvent

import com.lanletra.jobs.databinding.FragmentLcsBinding

import app.config.AppPreferences

import app.models.AnalyticsEvent

import observers.observeLiveData

import app.dialog.buildAndShowDialog

import lcs.LcsBaseFragment
import app.lcs.QuestionsAdapter
import app.lcs.LcsFragmentCallback

import app.click.safeClick

import app.util2.hideView
import app.util2.loadDefaultImage
import app.util2.showView

class LCSFragment : LcsBaseFragment() {
    lateinit var binding: FragmentLcsBinding
    var source: String? = ""
    var campaignSource: String? = null
    var formTitle: String? = ""
    var isTncEnabled: Boolean = false
    var tncList: String? = ""
    var clientId: Int = 0
    var postApplyBannerUrl: String? = null
    private var isCampaignFlow = false
    val viewModel: LCSViewModel by viewModels()
    /**
     * Maps a question id to its QuestionAnswer; selectQuestion appends these to selectedAnswers.
     */
    val answersById = mutableMapOf<Int, QuestionAnswer>()
    val selectedAnswers = arrayListOf<QuestionAnswer>()
    /**
     * Question ids already visited by selectQuestion in the current rebuild, so shared or cyclic
     * follow-ups are added once.
     */
    private val answeredQuestionIds = mutableSetOf<Int>()
    val selectedOptionIds = mutableSetOf<Int>()
    /**
     * Option ids of each question, in the same order as that question's options list, since
     * selectQuestion uses the position as the options index.
     */
    val optionIdsByQuestion = mutableMapOf<Int, List<Int>>()
    /**
     * Maps an option id to the question id that follows when that option is selected.
     */
    val nextQuestionIds = mutableMapOf<Int, Int>()
    /**
     * Root question of the rebuild; when null, selectedAnswers stays empty after
     * persistSelections.
     */
    var pendingQuestionId: Int? = null
    var adapter: QuestionsAdapter? = null
    var questionItems = arrayListOf<QuestionAnswer>()
    var impressionCount: Int = 1
    var isFromSrpOrHome: Boolean = false
    var variationType: String? = ""
    /**
     * Filled from preferences in setupViews and used up by the first persistSelections call.
     */
    private val savedAnswerIds = hashSetOf<Int>()

    companion object {
        const val INITIAL_INDEX = 0

        // Restores the saved selections once; otherwise takes them from the adapter and saves them
        fun persistSelections(fragment: LCSFragment) {
            // All three sets are cleared so a repeated call starts fresh; a stale
            // answeredQuestionIds would make selectQuestion skip questions.
            fragment.selectedOptionIds.clear()
            fragment.selectedAnswers.clear()
            fragment.answeredQuestionIds.clear()
            if (fragment.savedAnswerIds.isNotEmpty()) {
                fragment.selectedOptionIds.addAll(fragment.savedAnswerIds)
                // Clearing here means every later call reads the live selection from the adapter
                // instead.
                fragment.savedAnswerIds.clear()
            } else {
                fragment.adapter?.refreshSelectedOptionIds()
                fragment.selectedOptionIds.addAll(fragment.adapter?.selectedOptionIds ?: mutableSetOf())
                // save ids
                val selectedIds: Set<String> =
                    fragment.selectedOptionIds.mapTo(HashSet()) { element -> element.toString() }
                val editPrefs = AppPreferences.getPreferences().edit()
                editPrefs.putStringSet(AppPreferences.lcsSavedResponses.first, selectedIds).apply()
            }
            val pendingQuestionId = fragment.pendingQuestionId
            if (pendingQuestionId != null) {
                fragment.selectQuestion(pendingQuestionId)
            }
            // The adapter gets the rebuilt list, so answering a question can add or drop its
            // follow-ups on the next rebuild.
            fragment.adapter?.setQuestions(fragment.selectedAnswers)
        }
    }

    /** Rebuilds the shown questions from the chosen options (see the companion's persistSelections). */
    fun persistSelections() = persistSelections(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLcsBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            if (containsKey("source")) source = this.getString("source")
            if (containsKey("campaign_source")) campaignSource = getString("campaign_source", null)

            // The campaign flow needs the key and a positive value; for example, campaign_id 0
            // falls through to the preference-driven flows.
            isCampaignFlow = containsKey("campaign_id") && (getLong("campaign_id") > 0)
            if (isCampaignFlow) {
                source = "deeplink"
                // The Long id is narrowed to Int for clientId, which is used for the view model
                // and analytics.
                clientId = getLong("campaign_id").toInt()
                buildAndShowDialog()
                observeLiveData(viewModel.getCampaignDetails(clientId)) {
                    setupViews()
                }
            } else {
                // With the skip flag set, the config for the stored campaign id is loaded before
                // the views are set up.
                if (AppPreferences.getPreferences()
                        .getBoolean(AppPreferences.lcsSkipQuestions, false)
                ) {
                    buildAndShowDialog()
                    observeLiveData(viewModel.getLcsConfig(configId = AppPreferences.getLcsCampaignId())) {
                        setupViews()
                    }
                } else {
                    // This flow takes the banner, title, terms settings and variation type from
                    // values already kept in preferences.
                    clientId = AppPreferences.getLcsCampaignId()
                    postApplyBannerUrl =
                        AppPreferences.getPreferences().getString("lcs_post_apply_banner_url", null)
                    formTitle = AppPreferences.getPreferences().getString("lcs_form_title", null)
                    isTncEnabled = AppPreferences.getPreferences().getBoolean("lcs_tnc", false)
                    tncList = AppPreferences.getPreferences().getString("lcs_tnc_list", null)
                    variationType = AppPreferences.getLcsVariationType()
                    setupViews()
                }
            }
            (activity as DashboardActivity).setBottomNavHidden(true, isCampaignFlow)

            // Defaults to 1 when absent; it is reported as lcs_response in the form-shown event.
            if (containsKey("impression_count")) impressionCount = getInt("impression_count")
        }
        // Mirrors the branch above: the main layout stays hidden in the campaign and skip flows
        // and is shown only in the local flow.
        if (isCampaignFlow || AppPreferences.getPreferences()
                .getBoolean(AppPreferences.lcsSkipQuestions, false)
        ) {
            binding.mainConstraintLayout.hideView()
        } else {
            binding.mainConstraintLayout.showView()
        }
    }

    fun setupViews() {
        // Saved option ids are staged here so the first persistSelections restores them instead of
        // reading the adapter.
        if (!AppPreferences.getLcsSavedResponses().isNullOrEmpty()) {
            AppPreferences.getLcsSavedResponses()?.forEach {
                savedAnswerIds.add(it.toInt())
            }
        }
        // This flag only controls whether lcs_variation_type is added to the analytics event
        // below.
        if (source == "srp" || source == "home") isFromSrpOrHome = true

        buildAndShowDialog()
        postApplyBannerUrl?.let { binding.postApplyBanner.loadDefaultImage(it) }
        // A null title falls back to the fixed default text.
        binding.bannerHeader.text = formTitle ?: "Answer to qualify"
        binding.backIcon.safeClick {
            requireActivity().onBackPressed()
        }
        if (isTncEnabled) {
            binding.tncBanner.showView()
        } else {
            binding.tncBanner.hideView()
        }

        // Tapping the text re-checks the submit state with the box's current value; it does not
        // toggle the box.
        binding.tncText.safeClick {
            updateTncState(binding.tickBox.isChecked)
        }

        binding.tickBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateTncState(isChecked)
        }

        binding.submitButton.safeClick {
            LcsFragmentCallback(this, 3).invoke(it)
        }

        // The cast relies on the fragment context being Hilt's FragmentContextWrapper.
        adapter = QuestionsAdapter(context as FragmentContextWrapper, viewLifecycleOwner)
        binding.questionsRV.apply {
            setHasFixedSize(false)
            adapter = this@LCSFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }
        // Any answer change re-runs the submit check, so completing or clearing a question updates
        // the button.
        adapter?.onAnswerChanged = {
            updateTncState(binding.tickBox.isChecked)
        }

        adapter?.onLinkClick = {
            persistSelections(this)
        }

        adapter?.onArrowClick = {
            persistSelections(this)
        }

        // Observed with viewLifecycleOwner so the observer ends with the view, not with the
        // fragment.
        viewModel.topMatchedJobs(clientId = clientId).observe(viewLifecycleOwner) {
            LcsFragmentCallback(this, 0).invoke(it)
        }

        // The event carries source, client id and impression count, plus campaign source and
        // variation type only when they apply.
        val analyticsParams = bundleOf("source" to source, "client_id" to clientId)
        analyticsParams.putInt("lcs_response", impressionCount)
        if (campaignSource != null) analyticsParams.putString(
            "campaign_source",
            campaignSource
        )
        if (isFromSrpOrHome) {
            analyticsParams.putString("lcs_variation_type", variationType)
        }
        logEvent(
            AnalyticsEvent.LCS_INTERMEDIATE_FORM_SHOWN,
            analyticsParams
        )
    }

    fun updateTncState(isChecked: Boolean) {
        if (isChecked) {
            // A null adapter counts as 0, so submit is enabled only if selectedAnswers is also
            // empty.
            val answeredCount: Int = adapter?.areAllQuestionsAnswered() ?: 0
            binding.submitButton.isEnabled = answeredCount == selectedAnswers.size
        } else {
            // Unticking logs TNC_UNSELECTED and always disables submit, whatever the answers are.
            val params = bundleOf(
                "source" to source,
                "campaign_source" to campaignSource,
                "client_id" to clientId
            )
            logEvent(
                AnalyticsEvent.TNC_UNSELECTED,
                params
            )
            binding.submitButton.isEnabled = false
        }
    }

    // Adds the question and, recursively, the follow-up questions of its selected options
    fun selectQuestion(pendingQId: Int) {
        answeredQuestionIds.add(pendingQId)
        // Records the index where this question's answer is appended, so its selected options are
        // marked on that entry.
        val qAns = selectedAnswers.size
        val answer = answersById[pendingQId]
        if (answer != null) selectedAnswers.add(answer)
        val pQuestionOptions = optionIdsByQuestion[pendingQId] ?: return
        var index = INITIAL_INDEX
        // For example, with options [10, 11] and only 11 selected, index 1 is marked selected and
        // the question in nextQuestionIds[11] is appended after it.
        pQuestionOptions.forEach { optId ->
            val nestedQ = index++
            if (selectedOptionIds.contains(optId)) {
                selectedAnswers[qAns].options?.get(nestedQ)?.selected = true
                nextQuestionIds[optId]?.let { id ->
                    if (!answeredQuestionIds.contains(id)) {
                        selectQuestion(id)
                    }
                }
            }
        }
    }
}
