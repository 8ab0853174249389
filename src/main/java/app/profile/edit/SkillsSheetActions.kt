/*
 * Top-level actions for the user skills bottom sheet: closing it, saving the chosen answers, and
 * handling a save that succeeds or fails. postUserSkills collects the selected option ids for each
 * question and compares them with the sheet's saved skill ids. It sends an edit request only when
 * the two differ; an unchanged selection just closes the sheet. onUserSkillsUpdated refreshes the
 * profile sections, flags the previous screen and closes the sheet.
 */
package app.profile.edit

import app.config.AppPreferences
import app.errors.handleNetworkError
import app.lifecycle.observeLiveData
import app.models.AnalyticsEvent
import app.models.AnalyticsScreen
import app.models.QuestionInputType
import app.models.ResumeItemType
import app.navigation.NavigationUtils
import app.requestbody.EditUserBody
import app.ui.showLoading
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.showErrorToast
import app.util2.showMessageToast
import app.util2.showResourceToast
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.profile.edit.UserSkillsBottomSheet

/** Closes the skills sheet without saving. */
fun closeUserSkills(sheet: UserSkillsBottomSheet) {
    NavigationUtils.findNavController(sheet).navigateUp()
}

fun postUserSkills(sheet: UserSkillsBottomSheet) {
    // With no connectivity, nothing is compared or sent and only a toast appears.
    if (sheet.utils.isInternetAvailable()) {
        val skillsViewModel = sheet.viewModel
        val extraSkills = skillsViewModel.b()
        // The map keys are question ids, and each value is the set of ids of the options selected
        // for that question.
        val selectionMap = HashMap<Int, HashSet<Int>>()

        // 1. Build selectionMap from currently selected skill IDs
        for (data in skillsViewModel.d) {
            val questionAnswer = data.questionAnswer
            if (questionAnswer != null) {
                val selectedSkillIdSet = HashSet<Int>()
                // Upper-casing lets the type match regardless of case; any type other than the two
                // handled below records an empty set.
                val inputType = questionAnswer.type?.uppercase()

                when (inputType) {
                    QuestionInputType.MULTIPLE_TEXT.toString() -> {
                        for (option in questionAnswer.options ?: emptyList()) {
                            if (option?.selected == true) {
                                // A selected "none" option is stored as -1 instead of an id, so
                                // choosing none of these still produces a set that can be
                                // compared.
                                if (option.name == "none") {
                                    selectedSkillIdSet.add(-1)
                                    continue
                                }
                                option.id?.let {
                                    selectedSkillIdSet.add(it.toInt())
                                }
                            }
                        }
                    }

                    "SINGLE" -> {
                        for (option in questionAnswer.options ?: emptyList()) {
                            if (option?.selected == true) {
                                if (option.name == "none") {
                                    selectedSkillIdSet.add(-1)
                                    continue
                                }
                                option.id?.let {
                                    selectedSkillIdSet.add(it.toInt())
                                }
                            }
                        }
                    }
                }

                // A question without an id is left out of the map even if it has selected options.
                questionAnswer.id?.let {
                    selectionMap[it.toInt()] = selectedSkillIdSet
                }
            }
        }

        // 2. Compare the selection with the skills saved on the sheet
        val userSkillIdMap = sheet.skillIdMap
        var shouldClose = false

        // Equal sizes, plus every key present with an equal set, means both maps hold exactly the
        // same entries, and HashSet equality ignores order. Example: {7: {3, 5}} against a saved
        // {7: {5, 3}} matches and closes the sheet, while {7: {3}} differs and triggers the save.
        if (selectionMap.size == userSkillIdMap.size) {
            var allMatch = true
            for ((key, userSkills) in selectionMap) {
                val userSkillIds = userSkillIdMap[key]

                if (userSkillIds == null) {
                    allMatch = false
                    break
                }

                if (userSkillIds != userSkills) {
                    allMatch = false
                    break
                }
            }

            if (allMatch) {
                shouldClose = true
            }
        }

        if (shouldClose) {
            NavigationUtils.findNavController(sheet).navigateUp()
            return
        }

        // Both the error and the success branches below hide this progress state again; a loading
        // result does nothing.
        sheet.showLoading()
        val skillPostResponse = sheet.userViewModel()
            .editUser(EditUserBody(category_details = extraSkills))
        sheet.observeLiveData(skillPostResponse) {
            when (it) {
                is NetworkError -> {
                    sheet.hideProgressState()
                    sheet.context?.let { context -> it.handleNetworkError(context) }
                }

                is NetworkLoading -> {}
                is NetworkSuccess -> {
                    // With no user id, the activity is asked through a fragment result to reload
                    // dashboard data. Otherwise, the previous screen receives the user id under
                    // "profile" only when every skill map has a non-empty skill_ids list or
                    // none_of_these_selected set to true.
                    if (sheet.userId == null) {
                        sheet.requireActivity().supportFragmentManager.setFragmentResult(
                            "load_dashboard_data",
                            EventParams.emptyBundle()
                        )
                    } else {
                        val skills = sheet.viewModel.b()
                        val updatedSkills = skills.map { skill ->
                            val skillMap = skill
                            val skillList = skillMap["skill_ids"] as ArrayList<*>
                            skillList.isNotEmpty() || skillMap["none_of_these_selected"] == true
                        }
                        if (!updatedSkills.contains(false))
                            EventParams.findNavController(sheet)
                                .previousBackStackEntry?.savedStateHandle
                                ?.set("profile", sheet.userId)
                    }
                    sheet.hideProgressState()
                    sheet.context?.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_SKILLS_SAVE,
                        EventParams.bundleOf(Pair("other_city", AppPreferences.isOtherCitySelected()))
                    )
                    // The returned user is stored on the sheet, where onUserSkillsUpdated also
                    // reads it; this branch does not navigate.
                    sheet.user = it.data as User?
                    sheet.userViewModel().updateUser(sheet.user)
                }
            }
        }
    } else {
        sheet.context?.showResourceToast(R.string.check_your_internet)
    }
}

/** Refreshes the profile sections after the skills were saved and closes the sheet. */
fun onUserSkillsUpdated(sheet: UserSkillsBottomSheet) {
    sheet.hideProgressState()
    sheet.sharedViewModel.updateResumeSections(
        Pair(arrayListOf(ResumeItemType.TYPE_SKILLS, ResumeItemType.TYPE_CATEGORY_DETAILS), sheet.user)
    )
    // The flag is set before navigateUp, while the previous entry is still the screen being
    // returned to.
    NavigationUtils.findNavController(sheet)
        .previousBackStackEntry?.savedStateHandle?.set("AUTO_UPLOAD", true)
    // The success toast appears only when the sheet was opened with a source equal to the NC
    // analytics screen value.
    if (sheet.arguments?.getString("source") == AnalyticsScreen.NC.value) {
        sheet.context?.showMessageToast(sheet.getString(R.string.updated_successfully), 0)
    }
    NavigationUtils.findNavController(sheet).navigateUp()
}

/** Shows the error message returned while saving the skills. */
fun onUserSkillsUpdateFailed(sheet: UserSkillsBottomSheet, message: String) {
    // The progress state started by postUserSkills is cleared before the message is shown as
    // given.
    sheet.hideProgressState()
    sheet.context?.showErrorToast(message)
}
