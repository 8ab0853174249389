package app.bindings

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.lanletra.jobs.R
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView

/** The views of bottomsheet_new_work_experience, the profile's new work experience editor. */
class NewWorkExperienceBinding(
    val root: LinearLayout,
    val ivClose: ImageView,
    val actvJobTitle: JHAutoCompleteTextView,
    val companyInput: TextInputEditText,
    val actvJobCategory: JHAutoCompleteTextView,
    val actvYears: JHAutoCompleteTextView,
    val actvMonths: JHAutoCompleteTextView,
    val checkCurrentJob: CheckBox,
    val chipSave: Chip,
) {
    /** The job title field, under the name the field taps give it. */
    val titleInput: JHAutoCompleteTextView get() = actvJobTitle

    /** The job category field, under the names the suggestion and field taps give it. */
    val categoryInput: JHAutoCompleteTextView get() = actvJobCategory
    val locationInput: JHAutoCompleteTextView get() = actvJobCategory

    companion object {
        @JvmStatic
        fun bind(view: View) = NewWorkExperienceBinding(
            view as LinearLayout, view.findViewById(R.id.ivClose), view.findViewById(R.id.actvJobTitle),
            view.findViewById(R.id.companyInput), view.findViewById(R.id.actvJobCategory),
            view.findViewById(R.id.actvYears), view.findViewById(R.id.actvMonths),
            view.findViewById(R.id.checkCurrentJob), view.findViewById(R.id.chipSave),
        )
    }
}
