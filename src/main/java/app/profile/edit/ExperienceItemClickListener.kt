/*
 * Rewrites a work-experience item's total months when a month or year is picked. The month
 * listener keeps the stored whole years and adds the picked months. The year listener keeps the
 * leftover months and adds the value for the picked year. Both then store the item in
 * experienceMap under its itemId, republish the map through experienceLiveData, and show the error
 * text while the total is zero.
 */
package app.profile.edit

import android.view.View
import android.widget.AdapterView
import app.util2.computeMonthsValue
import app.util2.hideView
import app.util2.monthsFromPosition
import app.util2.showView
import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.lanletra.jobs.ui.profile.edit.UpdateWorkExperienceBottomSheet
import kotlin.jvm.internal.Ref
import learn.ItemPickerAdapter

class ExperienceItemClickListener(
    val workExperienceItem: WorkExperienceItem?,
    val monthHolder: Ref.ObjectRef<Int?>,
    val binding: ExperienceFormBinding,
    val bottomSheet: UpdateWorkExperienceBottomSheet,
) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Integer division drops the leftover months, so 29 stored months give 2 whole years.
        val currentYear = (workExperienceItem?.getTotalMonths() ?: 0) / 12
        val selectedMonths = monthsFromPosition(position)
        monthHolder.element = selectedMonths
        // With 2 years and 5 picked months the new total is 29; a null pick counts as 0.
        workExperienceItem?.setTotalMonths((currentYear * 12) + (selectedMonths ?: 0))
        if (workExperienceItem != null) {
            bottomSheet.experienceMap[workExperienceItem.itemId() ?: 0] = workExperienceItem
            // Setting the same map object again still notifies observers, since LiveData
            // dispatches on every set.
            bottomSheet.experienceLiveData.value = bottomSheet.experienceMap
        }
        if ((workExperienceItem?.getTotalMonths() ?: 0) > 0) {
            binding.views.tvExpeError.hideView()
        } else {
            binding.views.tvExpeError.showView()
        }
    }
}

class ExperienceYearsClickListener(
    val monthsAdapter: ItemPickerAdapter,
    val workExperienceItem: WorkExperienceItem?,
    val binding: ExperienceFormBinding,
    val bottomSheet: UpdateWorkExperienceBottomSheet,
) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Only the first year position leaves the month picker's selection at 0; every other
        // position clears it to -1.
        monthsAdapter.selectedPosition = if (position == 0) 0 else -1
        // Months beyond full years are kept unless the stored total is 121
        val isAtLimit = workExperienceItem?.getTotalMonths() == 121
        // For 27 stored months this keeps 3 extra months.
        var extraMonths = if (!isAtLimit) (workExperienceItem?.getTotalMonths() ?: 0) % 12 else 0
        // Picking ten or more years drops the extra months
        if (position >= 10) {
            extraMonths = 0
        }
        workExperienceItem?.setTotalMonths(extraMonths + (computeMonthsValue(position) ?: 0))
        if ((workExperienceItem?.getTotalMonths() ?: 0) > 0) {
            binding.views.tvExpeError.hideView()
        } else {
            binding.views.tvExpeError.showView()
        }
        // The months picker is only enabled below ten years
        binding.views.monthsDropDown.isEnabled = (workExperienceItem?.getTotalMonths() ?: 0) < 120
        if (workExperienceItem != null) {
            bottomSheet.experienceMap[workExperienceItem.itemId() ?: 0] = workExperienceItem
            bottomSheet.experienceLiveData.value = bottomSheet.experienceMap
        }
    }
}
