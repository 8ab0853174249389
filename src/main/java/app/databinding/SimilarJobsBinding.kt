package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The binding of bottomsheet_work_ex_company_update (kind 15): the company chips, the close icon,
 * the title and the cancel and update chips.
 */
class SimilarJobsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val cancelChip: Chip,
    @JvmField val chipGroup: ChipGroup,
    @JvmField val ivClose: AppCompatImageView,
    @JvmField val tvTitle: AppCompatTextView,
    @JvmField val updateChip: Chip,
    @JvmField val kind: Int
) {
    val root: View get() = rootView
}
