package views

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** Hands a tap on any of the group's chips' close icons to [handler], with that chip. */
fun ChipGroup.attachResetHandler(handler: (Chip) -> Unit) {
    for (i in 0 until childCount) {
        val chip = getChildAt(i) as? Chip ?: continue
        chip.setOnCloseIconClickListener { handler(chip) }
    }
}
