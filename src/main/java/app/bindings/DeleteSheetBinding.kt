package app.bindings

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip

/** The views of bottomsheet_delete, the confirmation before a profile entry is deleted; [variant] is the sheet's kind. */
class DeleteSheetBinding(
    val root: ConstraintLayout,
    val cancelChip: Chip,
    val ivClose: AppCompatImageView,
    val tvDescription: AppCompatTextView,
    val dialogTitle: AppCompatTextView,
    val updateChip: Chip,
    val variant: Int,
)
