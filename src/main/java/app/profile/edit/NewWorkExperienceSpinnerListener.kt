package app.profile.edit

import android.view.View
import android.widget.AdapterView
import com.lanletra.jobs.ui.profile.edit.NewWorkExperienceBottomSheet
import app.util2.toNullableInt

/**
 * Handles a pick in the sheet's months list: it stores the months, works out again whether any
 * experience was given, and enables submit only when the whole form is valid.
 */
class NewWorkExperienceSpinnerListener(val sheet: NewWorkExperienceBottomSheet
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        sheet.experienceMonths = position.toNullableInt()
        // Nulls count as zero, so years null and months 3 give 3, which sets hasExperience to
        // true.
        sheet.hasExperience = (sheet.experienceYears ?: 0) + (sheet.experienceMonths ?: 0) != 0
        sheet.setSubmitEnabled(
            NewWorkExperienceBottomSheet.isFormValid(
                sheet.isJobTitleValid,
                sheet.isCompanyValid,
                sheet.isIndustryValid,
                sheet.hasExperience
            )
        )
    }
}
