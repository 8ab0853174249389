package app.profile.edit

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.lanletra.jobs.ui.profile.edit.UpdateWorkExperienceBottomSheet
import app.bottomsheets.KeyboardUtils
import app.screening.ScreeningAdapter
import app.util2.computeMonthsValue
import app.util2.hideView
import app.util2.showView
import app.util2.toNullableInt

/**
 * With id 0: owner is a ChipSelectionViewHolder, first is a ScreeningAdapter, and second is the
 * month labels. With any other id: owner is an UpdateWorkExperienceBottomSheet, first is an
 * AutoCompleteTextView, and second is a WorkExperienceItem.
 */
class ItemClickListener(
    val owner: Any,
    val first: Any?,
    val second: Any?,
    val id: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        when (id) {
            0 -> {
                // The category experience rows' pick (ScreeningAdapter's mode 1) waits on CategoryCountListener
                // and another JobCategory shape (experience, maxExperience), not in the tree; see the README.
                /*

                with(owner as ChipSelectionViewHolder) {
                    val adapter = first as ScreeningAdapter
                    val list = second as List<String>?
                    selectedPosition = position

                    // Experience becomes null only when neither the year nor the month is set. If
                    // just one is set, the other counts as 0.
                    if (selectedPosition.computeMonthsValue() == null && lastSelectedPosition.toNullableInt() == null) {
                        adapter.items?.get(absoluteAdapterPosition)
                            ?.experience = null
                    } else {
                        adapter.items?.get(absoluteAdapterPosition)
                            ?.experience = (selectedPosition.computeMonthsValue() ?: 0) +
                                (lastSelectedPosition.toNullableInt() ?: 0)
                    }


                    // A maxExperience of exactly 0 marks experience as not allowed. A null
                    // maxExperience leaves it allowed.
                    val isMaxExp = adapter.items
                            ?.get(absoluteAdapterPosition)
                            ?.maxExperience == 0

                    adapter.items
                        ?.get(absoluteAdapterPosition)
                        ?.experienceAllowed = !isMaxExp

                    // Selections 10 and 11 lock the month picker and reset it to the first label.
                    // Passing false to setText stops the dropdown from filtering.
                    if (selectedPosition == 10 || selectedPosition == 11) {
                        binding.monthAutoComplete.isEnabled = false
                        binding.monthAutoComplete.setText(
                            if (list != null) {
                                list[0]
                            } else null,
                            false
                        )
                    } else {
                        binding.monthAutoComplete.isEnabled = true
                    }

                    // The warning shows when experience exceeds maxExperience. A null on either
                    // side counts as 0.
                    val isAlert = (adapter.items
                        ?.get(absoluteAdapterPosition)
                        ?.experience
                        ?: 0) > (adapter.items
                        ?.get(absoluteAdapterPosition)
                        ?.maxExperience
                        ?: 0)
                    if (isAlert) {
                        binding.textViewWarning.showView()
                    } else {
                        binding.textViewWarning.hideView()
                    }

                    (adapter.payload as CategoryCountListener?)
                        ?.onCategoryCountChanged()
                }


                */
            }


            else -> {

                val sheet = owner as UpdateWorkExperienceBottomSheet

                val iGroupNew = first as AutoCompleteTextView

                val model = second as WorkExperienceItem?

                KeyboardUtils.hideKeyboard(
                    sheet.requireContext(),
                    iGroupNew
                )

                // The item is stored under its id, or 0 when the id is null. The map is then set
                // again so observers of workExperienceData see the change.
                sheet.jobTitles?.get(position)?.let {
                    model?.jobTitleId = it.category_id

                    model?.let {
                        val map = sheet.workExperiences
                        map[model.id ?: 0] = model
                        sheet.workExperienceData.setValue(map)
                    }
                }
            }


        }


    }

}
