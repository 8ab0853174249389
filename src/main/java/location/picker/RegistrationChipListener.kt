/*
 * Reacts to checked-state changes in the registration form's chip groups. It stores the chosen
 * gender, qualification or experience in AppPreferences, sets the matching selected flag on the
 * details screen, refreshes its next button and moves focus. The gender and qualification branches
 * scan every child chip and act on each one in checkedIds, logging an analytics event per
 * selection; an empty checkedIds only clears the flag. The experience branch looks for two known
 * chip ids and also shows or hides the salary layout.
 */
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
import viewutils.setChipGroupListener as setCheckedChangeHandler

// type 0 handles the gender chips, 1 the qualification chips, anything else the experience chips
class RegistrationChipListener(
    private val details: RegistrationProfileDetails,
    private val type: Int
) : ChipGroup.OnCheckedStateChangeListener {
    /**
     * checkedIds holds the ids of the checked chips. Every child of the group must be a Chip, or the
     * cast throws.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        when (type) {
            0 -> {

                // If several chips are checked, each one is stored in child order, so the last
                // checked chip decides the stored gender.
                for (j in 0 until group.childCount) {
                    val chip = group.getChildAt(j) as Chip

                    if (checkedIds.contains(chip.id)) {
                        AppPreferences.setGender(chip.text.toString())
                        details.genderSelected = true
                        val id = chip.id
                        details.updateNextButtonState()
                        details.binding.fullNameEditText.clearFocus()
                        details.binding.genderHeading.requestFocus()
                        // The event reads the stored gender after gender has been
                        // written above.
                        details.trackEvent(
                            AnalyticsEvent.REGISTRATION_GENDER_SELECTED,
                            EventParams.of("value" to AppPreferences.getGender())
                        )
                    }
                }

                // Clearing the group resets only the flag and the button; the stored gender stays
                // in AppPreferences and no event is sent.
                if (checkedIds.size == 0) {
                    details.genderSelected = false
                    details.updateNextButtonState()
                }

                // Another version's chip listener (kind 9), not in the tree:
                /* details.binding.genderChipGroup.setCheckedChangeHandler(
                    ChipGroupListener(
                        details, 9
                    )
                ) */
            }

            1 -> {
                // This is the same scan as for gender: every checked chip is stored in turn and
                // fires its own event.
                for (j in 0 until group.childCount) {
                    val chip = group.getChildAt(j) as Chip

                    if (checkedIds.contains(chip.id)) {
                        details.qualificationSelected = true
                        // The chip's view id itself is what gets stored as the minimum
                        // qualification id.
                        AppPreferences.setMinQualificationId(chip.id)
                        details.updateNextButtonState()
                        details.binding.qualificationHeading.requestFocus()
                        details.trackEvent(
                            AnalyticsEvent.REGISTRATION_QUALIFICATION_SELECTED,
                            EventParams.of("value" to AppPreferences.getMinQualification())
                        )
                    }
                }

                // As with gender, an empty selection clears only the flag; the stored
                // qualification id is kept.
                if (checkedIds.size == 0) {
                    details.qualificationSelected = false
                    details.updateNextButtonState()
                }

                // Another version's chip listener (kind 18), not in the tree:
                /* details.binding.qualificationChipGroup.setCheckedChangeHandler(
                    ChipGroupListener(
                        details, 18
                    )
                ) */
            }

            else -> {

                // Focus moves to the experience label on every experience change, before any state is updated.
                details.binding.tvLabelExperience.requestFocus()

                // The fresher chip is tested first, so if both ids were present it would take
                // priority. The salary layout is shown only for an experienced choice.
                if (checkedIds.contains(R.id.fresherChip)) {
                    AppPreferences.setUserExperienceSelected(true)
                    AppPreferences.setFresher(true)
                    details.binding.salaryLayout.hideView()
                    details.experienceSelected = true
                    details.isFresher = true
                    details.updateNextButtonState()
                    details.trackEvent(AnalyticsEvent.REGISTRATION_EXPERIENCE_SELECTED)
                } else if (checkedIds.contains(R.id.experiencedChip)) {
                    AppPreferences.setUserExperienceSelected(true)
                    AppPreferences.setFresher(false)
                    details.binding.salaryLayout.showView()
                    details.experienceSelected = true
                    details.isFresher = false
                    details.updateNextButtonState()
                    details.trackEvent(AnalyticsEvent.REGISTRATION_EXPERIENCE_SELECTED)
                } else {
                    // With neither chip checked, experience is marked unselected, fresher is set
                    // to false, the salary layout is hidden and no event is logged.
                    AppPreferences.setUserExperienceSelected(false)
                    AppPreferences.setFresher(false)
                    details.binding.salaryLayout.hideView()
                    details.experienceSelected = false
                    details.isFresher = false
                    details.updateNextButtonState()
                }
            }
        }
    }
}
