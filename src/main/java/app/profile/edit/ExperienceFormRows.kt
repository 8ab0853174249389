package app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.lanletra.jobs.ui.profile.edit.UpdateWorkExperienceBottomSheet
import kotlin.jvm.internal.Ref

/** The work experience form's entry row, under the name its listeners give it (its binding as `views`). */
typealias ExperienceFormBinding = AnswerViewHolder

/** The picked count in a years or months box (refs.MonthHolder). */
var Ref.ObjectRef<Int?>.value: Int?
    get() = element
    set(value) { element = value }

/** An entry row's text watcher, under the name its holder gives it. */
typealias AnswerOption = ExperienceTextWatcher

/**
 * Keeps an entry's edited text: kind 0 its company name, kind 1 its job title; the entry is
 * stored under its id (0 for a new one) and the map posted again.
 */
class ExperienceTextWatcher(
    val item: WorkExperienceItem?,
    val sheet: UpdateWorkExperienceBottomSheet,
    val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        val model = item ?: return
        if (kind == 0) model.companyName = s?.toString() else model.jobTitle = s?.toString()
        sheet.workExperiences[model.id ?: 0] = model
        sheet.workExperienceData.value = sheet.workExperiences
    }
}

/** Kind 2: an entry's "currently working here" box; the entry is stored and the map posted again. */
class ChipClickListener(
    val kind: Int,
    val item: WorkExperienceItem?,
    val sheet: UpdateWorkExperienceBottomSheet
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val model = item ?: return
        model.isCurrent = isChecked
        model.currentlyWorking = isChecked
        sheet.workExperiences[model.id ?: 0] = model
        sheet.workExperienceData.value = sheet.workExperiences
    }
}
