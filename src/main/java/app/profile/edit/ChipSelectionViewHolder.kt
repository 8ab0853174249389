/*
 * A RecyclerView view holder for a category binding that also listens to its chip group, keeping
 * every chip's checkable and checked state in line with the group's single checked id.
 */
package app.profile.edit

import androidx.recyclerview.widget.RecyclerView
import app.screening.ScreeningAdapter
import app.util2.hideView
import app.util2.showView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import oa.CategoryBinding
import com.google.android.material.chip.ChipGroup.OnCheckedChangeListener as g_2

class ChipSelectionViewHolder(val listener: ScreeningAdapter, val binding: CategoryBinding
) : RecyclerView.ViewHolder(binding.rootLayout), g_2 {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    var selectedPosition = -1
    var lastSelectedPosition = -1

    fun setSpinnerVisible(visible: Boolean) {
        if (visible) hideView(binding.spinnerLayout) else showView(binding.spinnerLayout)
    }

    override fun onCheckedChanged(chipGroup: ChipGroup, checkedId: Int) {
        for (i in 0 until chipGroup.childCount) {
            val chip = chipGroup.getChildAt(i) as Chip
            // Set the chip checkable only if it's not selected
            chip.isCheckable = chip.id != chipGroup.checkedChipId
            // When no chip is checked, checkedChipId is View.NO_ID, so no chip id matches and
            // every chip ends up checkable and unchecked.
            chip.isChecked = (chip.id == chipGroup.checkedChipId)
        }
    }
}
