package app.profile.edit

import app.bottomsheets.DeactivateQuestionBottomSheet
import app.bottomsheets.DeactivateTextWatcher
import com.google.android.material.chip.ChipGroup

/**
 * A chip group's change of checked chips, for [owner]; [kind] 3 is the deactivation question
 * sheet's reasons, whose Next goes on once a reason is chosen.
 */
@Suppress("DEPRECATION")
class ChipGroupListener(
    private val owner: Any,
    private val kind: Int,
) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        if (kind == 3) DeactivateTextWatcher.enableNext(owner as DeactivateQuestionBottomSheet)
    }
}
