/*
 * Handles a click in an option group by unchecking the group's none chip, then clearing the option
 * at selectedIndex and rebinding the owner's options with it. Nothing beyond the uncheck happens
 * when the group has no none chip or no index was given.
 */
package app.profile.edit

import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.OptionDetails
import com.lanletra.jobs.data.network.responsebody.OtherDetails2
import kotlin.jvm.functions.Function1

class NoneChipClickHandler(
    val group: ChipGroup,
    val selectedIndex: Int?,
    val details: OptionDetails,
    val owner: QualificationGroupViewHolder,
    val otherDetails: OtherDetails2,
    unused: Int?
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        group.findViewById<Chip>(R.id.none_chip)?.isChecked = false
        if (group.findViewById<View>(R.id.none_chip) == null) return

        // A null selectedIndex skips the rebind. An index outside the options list throws from
        // get, while a null options list only yields a null option.
        selectedIndex?.let { index ->
            val selectedOption = details.options?.get(index)
            selectedOption?.selected = false

            // Here OtherDetails2 holds the options themselves, not their groups: the group rebound is
            // the one that holds the option.
            owner.bindOptions(
                listOf(details),
                selectedOption
            )
        }
    }
}
