/*
 * Reacts to a pick from an autocomplete dropdown on a new-work-experience bottom sheet, using a
 * list the caller already holds as a network result. The constructor used sets the mode. The
 * (response, sheet, input) order gives mode 1, which matches JobCategory names. The (sheet,
 * response, input) order gives mode 0, which matches JobTitles titles. Both modes store the
 * matching category id on the sheet, mark the category valid and move focus to the company field
 * when it is still empty.
 */
package app.profile.edit

import android.view.View
import android.widget.AdapterView
import app.bottomsheets.hideSoftKeyboard
import app.bottomsheets.showSoftKeyboard
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.JobTitles
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.profile.edit.NewWorkExperienceBottomSheet
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView

class JobTitleClickListener :
    AdapterView.OnItemClickListener {

    val mode: Int
    val response: NetworkResult<*>
    val sheet: NewWorkExperienceBottomSheet
    val titleInput: JHAutoCompleteTextView

    /**
     * Argument order is the only thing that tells the two constructors apart, since both take the
     * same three types.
     */
    constructor(
        response: NetworkResult<*>,
        sheet: NewWorkExperienceBottomSheet,
        titleInput: JHAutoCompleteTextView
    ) {
        mode = 1
        this.response = response
        this.sheet = sheet
        this.titleInput = titleInput
    }

    constructor(
        sheet: NewWorkExperienceBottomSheet,
        response: NetworkResult<*>,
        titleInput: JHAutoCompleteTextView
    ) {
        mode = 0
        this.sheet = sheet
        this.response = response
        this.titleInput = titleInput
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {


        when (mode) {
            0 -> {
                sheet.requireContext().hideSoftKeyboard(sheet.binding!!.categoryInput)
                // The response is cast to NetworkSuccess, so it must be one when a click arrives.
                // The picked dropdown text is matched against each title.
                val data = ((response as NetworkSuccess<*>).data as List<JobTitles>?)
                    ?.find { titls -> titls.title == titleInput.adapter.getItem(position) }

                data?.let { dtl ->
                    sheet.selectedCategoryId = dtl.categoryId
                    sheet.isCategoryValid = true
                    // The category field shows the name of the sheet's category with that id.
                    // Passing false to setText keeps the dropdown from filtering on the new text.
                    sheet.binding!!.categoryInput.setText(sheet.categories?.find { it.id == dtl.categoryId }
                        ?.name, false)
                }
                // This branch hides the keyboard at its start and moves focus to company without
                // showing the keyboard again, unlike the category branch.
                if (sheet.binding!!.companyInput.text.isNullOrEmpty()) {
                    sheet.binding!!.companyInput.requestFocus()
                }
            }

            else -> {

                val data: JobCategory? =
                    ((response as NetworkSuccess<*>).data as List<JobCategory>?)
                        ?.find { jbCat -> jbCat.name == titleInput.adapter.getItem(position) }

                data?.let { job ->
                    sheet.selectedCategoryId = job.id
                    sheet.isCategoryValid = true
                }

                // Only this branch refreshes the save button from the four validity flags.
                sheet.updateSaveButton(
                    NewWorkExperienceBottomSheet.areAllFieldsValid(
                        sheet.isTitleValid,
                        sheet.isCompanyValid,
                        sheet.isCategoryValid,
                        sheet.isDateValid
                    )
                )

                if (sheet.binding!!.companyInput.text.isNullOrEmpty()) {
                    sheet.binding!!.companyInput.requestFocus()
                    sheet.requireContext().showSoftKeyboard(sheet.binding!!.companyInput)
                }
            }
        }
    }
}
