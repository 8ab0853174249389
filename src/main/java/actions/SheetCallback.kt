package actions

import android.view.ViewGroup
import app.profile.edit.WorkExperienceAdapter
import app.profile.edit.WorkExperienceViewHolder
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.lanletra.jobs.ui.profile.edit.UpdateWorkExperienceBottomSheet
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView

/**
 * The work experience form's callbacks, by [kind]: 10, the footer's tap, adds an empty entry to the
 * adapter ([first] the sheet, [second] the adapter); 11, the header's experience text tapped,
 * opens the years picker ([second] the header row); 12, the count of job title suggestions, sizes
 * the dropdown of the job title field [first] (five rows at most).
 */
class SheetCallback(val kind: Int, val first: Any, val second: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            10 -> {
                val adapter = second as WorkExperienceAdapter
                adapter.items.add(WorkExperienceItem())
                adapter.notifyItemInserted(adapter.items.size)
            }
            11 -> (second as WorkExperienceViewHolder).binding.headerYearsACTV.showDropDown()
            12 -> {
                val field = first as JHAutoCompleteTextView
                val sheet = second as UpdateWorkExperienceBottomSheet
                val size = value as Int
                field.dropDownHeight = if (size >= 5) sheet.resources.getDimensionPixelSize(R.dimen.default_50dp) * 5
                else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
