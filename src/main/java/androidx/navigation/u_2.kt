package androidx.navigation

import android.view.View
import app.profile.edit.OptionViewHolder
import com.google.android.material.chip.Chip
import com.google.android.material.internal.m_2
import com.lanletra.jobs.data.entities.Options

/**
 * A tap on the "none of these" chip of the chip adapter's question row (m_2's mode 2): when it is
 * checked, every other chip of the row is cleared, and their checked-change listeners clear their
 * options. [kind] 2 is the only one.
 */
class u_2(
    val holder: OptionViewHolder,
    val adapter: m_2,
    val option: Options?,
    val chip: Chip,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!chip.isChecked) return
        val group = holder.binding.chipGroup
        for (i in 0 until group.childCount) {
            (group.getChildAt(i) as? Chip)?.takeIf { it !== chip }?.isChecked = false
        }
    }
}
