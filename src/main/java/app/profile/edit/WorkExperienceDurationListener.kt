/*
 * Reacts to picks in the years and months drop-downs of a work-experience row, writing the choice
 * into shared Ref holders and the sheet's totalExperience. The public constructor used decides the
 * kind and so the branch. Both branches then enable the save chip and refresh the header error
 * through the view holder.
 */
package app.profile.edit

import android.view.View
import android.widget.AdapterView
import app.util2.computeMonthsValue
import app.util2.toNullableInt
import com.lanletra.jobs.ui.profile.edit.UpdateWorkExperienceBottomSheet
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView
import kotlin.jvm.internal.Ref

class WorkExperienceDurationListener private constructor(
    val kind: Int,
    val holder: WorkExperienceViewHolder,
    val sheet: UpdateWorkExperienceBottomSheet,
    val years: Ref.ObjectRef<Int?>,
    val months: Ref.ObjectRef<Int?>
) : AdapterView.OnItemClickListener {

    constructor(
        holder: WorkExperienceViewHolder,
        sheet: UpdateWorkExperienceBottomSheet,
        years: Ref.ObjectRef<Int?>,
        months: Ref.ObjectRef<Int?>
    ) : this(0, holder, sheet, years, months)

    // Months picker: the first reference receives the picked months, the second one holds the years
    constructor(
        sheet: UpdateWorkExperienceBottomSheet,
        months: Ref.ObjectRef<Int?>,
        holder: WorkExperienceViewHolder,
        years: Ref.ObjectRef<Int?>
    ) : this(1, holder, sheet, months, years)

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                (holder.binding.actvMonths as JHAutoCompleteTextView).isEnabled =
                    position != 10 && position != 11
                // Finds the index of the currently held months value among the month options; it
                // stays -1 when none matches.
                var selectedMonthIndex = -1
                sheet.monthOptions.forEachIndexed { index, _ ->
                    if (months.element == index.toNullableInt()) {
                        selectedMonthIndex = index
                    }
                }
                (holder.binding.actvMonths as JHAutoCompleteTextView).isEnabled = position < 10
                // Positions 10 and above force months to 0. The isEnabled value written after the
                // total is computed, true only while that total stays under 120, is the one left
                // in effect.
                val monthsValue = (if (position >= 10) 0 else selectedMonthIndex).toNullableInt() ?: 0
                val selectedYearsPos = position.computeMonthsValue() ?: 0
                // Integer division turns the picked value into whole years; for example, 30 gives
                // 2.
                years.element = selectedYearsPos / 12
                sheet.totalExperience = monthsValue + selectedYearsPos
                (holder.binding.actvMonths as JHAutoCompleteTextView).isEnabled =
                    monthsValue + selectedYearsPos < 120
                sheet.binding!!.chipSave.isEnabled = true
                holder.updateHeaderErrorVisibility()
            }
            else -> {
                // Here the months field holds the years reference, because the second constructor
                // swaps them. The loop finds the year option whose computed value equals that held
                // value times 12, or keeps -1.
                var selectedYearIndex = -1
                sheet.yearOptions.forEachIndexed { index, _ ->
                    if (months.element?.times(12) == index.computeMonthsValue()) selectedYearIndex = index
                }
                val yearsInMonths = selectedYearIndex.computeMonthsValue()
                years.element = position.toNullableInt() ?: 0
                // totalExperience becomes null when no computed value exists for the matched year
                // index.
                sheet.totalExperience = yearsInMonths?.plus(years.element ?: 0)
                sheet.binding!!.chipSave.isEnabled = true
                holder.updateHeaderErrorVisibility()
            }
        }
    }
}
