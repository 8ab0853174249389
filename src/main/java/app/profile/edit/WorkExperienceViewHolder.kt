/*
 * Binds a work-experience header row and shows its error text when the sheet's total experience is
 * set but below the summed experience of all entries, with missing values counted as 0; for
 * example, 24 against 12 plus 18 shows the error.
 */
package app.profile.edit

import androidx.recyclerview.widget.RecyclerView
import app.work.WorkExperienceHeaderBinding as ChoiceItemBinding
import extensions.gone as makeGone
import extensions.visible as makeVisible

class WorkExperienceViewHolder(val adapter: WorkExperienceAdapter, val binding: ChoiceItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun updateHeaderErrorVisibility() {
        if (adapter.sheet.totalExperience != null && (adapter.sheet.totalExperience ?: 0) < adapter.sheet.workExperiences.values.sumBy { experienceItem ->
                experienceItem.experience ?: 0
            }) binding.tvHeaderExpError.makeVisible() else binding.tvHeaderExpError.makeGone()
    }

}
