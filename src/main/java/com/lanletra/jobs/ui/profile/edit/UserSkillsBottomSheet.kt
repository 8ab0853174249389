package com.lanletra.jobs.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bindings.UserSkillsBinding
import app.config.AppPreferences
import app.config.NetworkUtils
import app.dialog.BaseBottomSheet
import app.models.QuestionInputType
import app.profile.edit.SkillQuestionAdapter
import app.profile.edit.closeUserSkills
import app.profile.edit.onUserSkillsUpdateFailed
import app.profile.edit.onUserSkillsUpdated
import app.profile.edit.postUserSkills
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserSkillsViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.squareup.moshi.Moshi

/**
 * The profile's skills editor: the skill questions of the user's job categories with their
 * options as chips. Save sends a changed selection to the server and closes the sheet
 * (app/profile/edit/SkillsSheetActions); close, or an unchanged selection, just closes it.
 */
class UserSkillsBottomSheet : BaseBottomSheet() {

    private var _binding: UserSkillsBinding? = null

    /** Valid only while the sheet has its view. */
    val binding: UserSkillsBinding get() = _binding!!

    val viewModel: UserSkillsViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    private val metadataViewModel: MetadataViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    val sharedViewModel: SharedViewModel by activityViewModels()

    lateinit var utils: NetworkUtils
    var user: User? = null

    /** The user whose skills a notification asked for; null when the profile opened the sheet. */
    val userId: String? get() = arguments?.getString("userId")

    /** The option ids the user has, by question id, as the sheet opened ("none" as -1). */
    var skillIdMap: Map<Int, Set<Int>> = emptyMap()

    private var categoriesLoaded = false

    fun userViewModel(): UserViewModel = userViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottomsheet_user_skills, container, false)
        _binding = UserSkillsBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        utils = NetworkUtils(requireContext())
        binding.skillsRV.layoutManager = LinearLayoutManager(requireContext())
        binding.skillsRV.adapter = SkillQuestionAdapter(viewModel.d)
        // The stored user; with none stored yet (a notification opened the sheet before the profile
        // tab), the server's profile is fetched, which stores it.
        userViewModel.userProfile().observe(viewLifecycleOwner) { stored ->
            if (stored == null && user == null) {
                userViewModel.fetchUser().observe(viewLifecycleOwner) {}
                return@observe
            }
            user = stored
            showQuestions()
        }
        // The categories metadata (with each category's questions) is in the preferences once this has run.
        metadataViewModel.fetchWithDefaults().observe(viewLifecycleOwner) {
            categoriesLoaded = true
            showQuestions()
        }
        // The answered user is stored (postUserSkills): the profile shows it and the sheet closes.
        userViewModel.userSaved().observe(viewLifecycleOwner) { saved ->
            if (saved == 1) onUserSkillsUpdated(this) else onUserSkillsUpdateFailed(this, getString(R.string.skills_not_saved))
        }
        binding.closeIV.setOnClickListener { closeUserSkills(this) }
        binding.saveChip.setOnClickListener { postUserSkills(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Fills the questions once both the user and the categories are in, the first time only. */
    private fun showQuestions() {
        if (!categoriesLoaded || user == null || viewModel.isLoaded) return
        viewModel.load(AppPreferences.getJobCategories(Moshi.Builder().build()), user)
        skillIdMap = selectedSkillIds()
        binding.skillsRV.adapter?.notifyDataSetChanged()
    }

    /** The selected option ids of each question, as postUserSkills reads the selection. */
    private fun selectedSkillIds(): Map<Int, Set<Int>> = viewModel.d.mapNotNull { item ->
        val question = item.questionAnswer ?: return@mapNotNull null
        val id = question.id ?: return@mapNotNull null
        val type = question.type?.uppercase()
        val counted = type == QuestionInputType.MULTIPLE_TEXT.toString() || type == "SINGLE"
        id to question.options.orEmpty().filterNotNull().filter { counted && it.selected }
            .mapNotNull { if (it.name == "none") -1 else it.id }.toHashSet()
    }.toMap()

    fun hideProgressState() {
        _binding?.progressBar?.visibility = View.GONE
    }

    companion object {
        const val TAG = "UserSkillsBottomSheet"
    }
}
