package location.picker

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.registration.RegistrationProfileDetails
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.trackEvent
import app.util2.hideView
import app.util2.showView
import app.views.setCheckedChangeHandler
import q8.h_2

// type 0 handles the gender chips, 1 the qualification chips, anything else the experience chips
class RegistrationChipListener(
    private val details: RegistrationProfileDetails,
    private val type: Int
) : h_2 {
    /**
     * list holds the ids of the checked chips. Every child of the group must be a Chip, or the
     * cast throws.
     */
    override fun b(group: ChipGroup, list: ArrayList<Int>) {
        when (type) {
            0 -> {

                for (j in 0 until group.childCount) {
                    val chip = group.getChildAt(j) as Chip

                    if (list.contains(chip.id)) {
                        AppPreferences.gender = chip.text.toString()
                        details.experienceSelected = true
                        val id = chip.id
                        details.updateNextButtonState()
                        details.binding.animationView.clearFocus()
                        details.binding.subtitleView.requestFocus()
                        // The event reads AppPreferences.selectedGender after gender has been
                        // written above.
                        details.trackEvent(
                            AnalyticsEvent.REGISTRATION_GENDER_SELECTED,
                            EventParams.of("value" to AppPreferences.selectedGender)
                        )
                    }
                }

                // An empty list means the selection was cleared, so the flag is reset and the
                // next-button state is recomputed.
                if (list.size == 0) {
                    details.experienceSelected = false
                    details.updateNextButtonState()
                }

                details.binding.genderChipGroup.setCheckedChangeHandler(
                    ChipGroupListener(
                        details, 9
                    )
                )
            }

            1 -> {
                for (j in 0 until group.childCount) {
                    val chip = group.getChildAt(j) as Chip

                    if (list.contains(chip.id)) {
                        details.genderSelected = true
                        // The qualification is stored as the chip's view id, not its text.
                        AppPreferences.minQualificationId = chip.id
                        details.updateNextButtonState()
                        details.binding.labelOne.requestFocus()
                        details.trackEvent(
                            AnalyticsEvent.REGISTRATION_QUALIFICATION_SELECTED,
                            EventParams.of("value" to AppPreferences.minQualification)
                        )
                    }
                }

                // Same reset as the gender branch, this time for the qualification choice.
                if (list.size == 0) {
                    details.genderSelected = false
                    details.updateNextButtonState()
                }

                details.binding.qualificationChipGroup.setCheckedChangeHandler(
                    ChipGroupListener(
                        details, 18
                    )
                )
            }

            else -> {

                // Focus moves to hintTwo on every experience change, before any state is updated.
                details.binding.hintTwo.requestFocus()

                // Fresher is tested first, so if both ids are present, fresher wins. The salary
                // layout is hidden for freshers and shown for experienced users.
                if (list.contains(R.id.fresherChip)) {
                    AppPreferences.userExperienceSelected = true
                    AppPreferences.fresher = true
                    details.binding.salaryLayout.hideView()
                    details.experiencePrefilled = true
                    details.isFresher = true
                    details.updateNextButtonState()
                    details.trackEvent(AnalyticsEvent.REGISTRATION_EXPERIENCE_SELECTED)
                } else if (list.contains(R.id.experiencedChip)) {
                    AppPreferences.userExperienceSelected = true
                    AppPreferences.fresher = false
                    details.binding.salaryLayout.showView()
                    details.experiencePrefilled = true
                    details.isFresher = false
                    details.updateNextButtonState()
                    details.trackEvent(AnalyticsEvent.REGISTRATION_EXPERIENCE_SELECTED)
                } else {
                    AppPreferences.userExperienceSelected = false
                    AppPreferences.fresher = false
                    details.binding.salaryLayout.hideView()
                    details.experiencePrefilled = false
                    details.isFresher = false
                    details.updateNextButtonState()
                }
                details.binding.expChipGroup.setCheckedChangeHandler(null)
            }
        }
    }
}
