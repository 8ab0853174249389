package oa

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The binding of a role's experience row (rv_profile_job_role_exp_item) as its holder,
 * ChipSelectionViewHolder, reads it: [rootLayout] the row and [spinnerLayout] its years and months
 * pickers, [textViewWarning] the note shown when the experience is more than the role allows.
 */
class CategoryBinding(
    val rootLayout: LinearLayout,
    val spinnerLayout: ConstraintLayout,
    val textViewWarning: TextView,
)
