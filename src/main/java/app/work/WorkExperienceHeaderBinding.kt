package app.work

import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView

/** The views of include_work_experience_header_item: the category, its experience and its pickers. */
class WorkExperienceHeaderBinding(
    val root: LinearLayout,
    val expTextView: TextView,
    val floatingLabelTv: TextView,
    val headerExpLinearLayout: LinearLayout,
    val headerMonthsACTV: JHAutoCompleteTextView,
    val headerMonthsEditTextLayout: TextInputLayout,
    val headerYearsACTV: JHAutoCompleteTextView,
    val headerYearsEditTextLayout: TextInputLayout,
    val tvCategory: TextView,
    val tvHeaderExpError: TextView,
    val kind: Int,
) {
    /** The months picker, under the name the duration listener gives it. */
    val actvMonths: JHAutoCompleteTextView get() = headerMonthsACTV
}
