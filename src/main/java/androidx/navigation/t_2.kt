package androidx.navigation

import android.view.View
import app.profile.edit.OptionViewHolder
import com.google.android.material.chip.Chip
import com.google.android.material.internal.m_2
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Options

/**
 * A tap on an option chip of the chip adapter's question row (m_2's mode 2): a checked option
 * clears the row's "none of these" chip (the option at [noneIdx]), whose checked-change listener
 * clears that option. [kind] 1 is the only one.
 */
class t_2(
    val holder: OptionViewHolder,
    val noneIdx: Int?,
    val chip: Chip,
    val option: Options?,
    val adapter: m_2,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (noneIdx == null || !chip.isChecked) return
        holder.binding.chipGroup.findViewById<Chip>(R.id.none_chip)?.isChecked = false
    }
}
