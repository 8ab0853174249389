/*
 * Wraps the basic details editor's views in one object, so the sheet's code reads a field instead
 * of looking each view up. bind takes the inflated root and fills every field with one
 * findViewById per id. The two getters give two of those views a second name, so code written
 * against either name gets the same view object.
 */
package app.bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.R

/** The views of bottomsheet_edit_basic_details, the profile's basic details editor. */
class BasicDetailsBinding(
    val root: LinearLayout,
    val scrollView: ScrollView,
    val genderChipGroup: ChipGroup,
    val ageEditTextLayout: TextInputLayout,
    val ageEditText: TextInputEditText,
    val qualificationChipGroup: ChipGroup,
    val mediumChipGroup: ChipGroup,
    val subjectEditText: TextInputEditText,
    val languageChipGroup: ChipGroup,
    val salaryTextInputLayout: TextInputLayout,
    val salaryEditText: TextInputEditText,
    val emailTV: TextView,
    val tvAddEmail: TextView,
    val updateEmailTV: TextView,
    val cancelChip: Chip,
    val updateChip: Chip,
) {
    /** The names under which the sheet's form handlers (FormTextWatcher, BasicDetailsObserver) reach the same views. */
    val saveButton: Chip get() = updateChip
    /**
     * Same object as qualificationChipGroup, not a separate group; the gender, medium and language
     * groups have no such second name.
     */
    val chipGroup: ChipGroup get() = qualificationChipGroup

    companion object {
        /**
         * Makes bind a static method of BasicDetailsBinding itself, so Java can call
         * BasicDetailsBinding.bind(view) without going through Companion. The view must be the
         * layout's LinearLayout root, or the cast throws, and each id must be found under it,
         * because every constructor parameter is non-null.
         */
        @JvmStatic
        fun bind(view: View) = BasicDetailsBinding(
            view as LinearLayout, view.findViewById(R.id.scrollView), view.findViewById(R.id.genderChipGroup),
            view.findViewById(R.id.ageEditTextLayout), view.findViewById(R.id.ageEditText),
            view.findViewById(R.id.qualificationChipGroup), view.findViewById(R.id.mediumChipGroup),
            view.findViewById(R.id.subjectEditText), view.findViewById(R.id.languageChipGroup),
            view.findViewById(R.id.salaryTextInputLayout), view.findViewById(R.id.salaryEditText),
            view.findViewById(R.id.emailTV), view.findViewById(R.id.tvAddEmail), view.findViewById(R.id.updateEmailTV),
            view.findViewById(R.id.cancelChip), view.findViewById(R.id.updateChip),
        )
    }
}
