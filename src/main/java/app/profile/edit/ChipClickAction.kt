package app.profile.edit

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import app.screening.ScreeningAdapter
import com.lanletra.jobs.data.entities.JobCategory
import app.util2.computeMonthsValue
import app.util2.hideView
import app.util2.logDebug
import app.util2.showView
import app.util2.toNullableInt

// Type 0 applies the picked years and months; type 1 resets the experience to zero.
class ChipClickAction private constructor(
    val type: Int,
    val chip: Chip,
    val group: ScreeningAdapter,
    val holder: ChipSelectionViewHolder
) : (View) -> Unit {

    /**
     * The argument order picks the type: (holder, group, chip) gives 0 and (chip, group, holder)
     * gives 1.
     */
    constructor(holder: ChipSelectionViewHolder, group: ScreeningAdapter, chip: Chip) :
            this(0, chip, group, holder)

    constructor(chip: Chip, group: ScreeningAdapter, holder: ChipSelectionViewHolder) :
            this(1, chip, group, holder)

    override fun invoke(p1: View) {

        when (type) {
            0 -> {

                // Experience becomes null only when both the year and the month are unset.
                // Otherwise a missing part counts as 0.
                if (holder.selectedPosition.computeMonthsValue() == null && holder.lastSelectedPosition.toNullableInt() == null) {
                    (group.items?.get(holder.absoluteAdapterPosition) as JobCategory?)
                        ?.experience = null
                } else {
                    (group.items?.get(holder.absoluteAdapterPosition) as JobCategory?)
                        ?.experience = (holder.selectedPosition.computeMonthsValue() ?: 0) +
                            (holder.lastSelectedPosition.toNullableInt() ?: 0)
                }

                /* CategoryCountListener belongs to another version's category experience sheet, whose list the built sheet does not have.
                (group.extraPayload as CategoryCountListener?)?.let { listener ->
                    val position = holder.absoluteAdapterPosition
                    // Scroll the edited row into view.
                    (listener.fragment.binding.f.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(position, 100)
                }
                */
                // Type 0 hides the spinner and type 1 shows it, so both paths must keep the chip
                // checked.
                chip.isChecked = true
                "year - ${holder.selectedPosition} month - ${holder.lastSelectedPosition}"
                    .logDebug()

                holder.setSpinnerVisible(false)

                val isAlert = ((group.items as ArrayList<JobCategory?>?)
                    ?.get(holder.absoluteAdapterPosition)
                    ?.experience
                    ?: 0) > ((group.items as ArrayList<JobCategory?>?)
                    ?.get(holder.absoluteAdapterPosition)
                    ?.maxExperience
                    ?: 0)
                if (isAlert) {
                    holder.binding.textViewWarning.showView()
                } else {
                    holder.binding.textViewWarning.hideView()
                }
            }

            else -> {

                // A reset stores 0 rather than null. The warning below then shows only if
                // maxExperience is negative.
                chip.isChecked = true
                (group.items?.get(holder.absoluteAdapterPosition) as JobCategory?)
                    ?.experience = 0

                holder.setSpinnerVisible(true)

                /* CategoryCountListener belongs to another version's category experience sheet (see above).
                (group.payload as CategoryCountListener?)
                    ?.onCategoryCountChanged()
                */

                val isAlert = ((group.items as ArrayList<JobCategory?>?)
                    ?.get(holder.absoluteAdapterPosition)
                    ?.experience
                    ?: 0) > ((group.items as ArrayList<JobCategory?>?)
                    ?.get(holder.absoluteAdapterPosition)
                    ?.maxExperience
                    ?: 0)
                if (isAlert) {
                    holder.binding.textViewWarning.showView()
                } else {
                    holder.binding.textViewWarning.hideView()
                }
            }
        }
    }


}
