package jobdetails

import com.google.android.material.chip.Chip
import com.lanletra.jobs.ui.talrara.jobdescription.PostCallFeedbackBottomSheet
import app.util2.hideView
import kotlin.jvm.internal.Lambda

/**
 * Unchecks the given option chip, hides and empties the extra detail inputs of the
 * feedback sheet and then passes the tag number on to the sheet.
 */
class ChipResetHandler(
    private val sheet: PostCallFeedbackBottomSheet,
    private val tagNo: Int
) : Lambda<Unit>(1),
    Function1<Chip, Unit> {
    override fun invoke(chip: Chip) {
        // The index is reset here and then given to the sheet together with tagNo at the end.
        sheet.selectedChipIndex = -1
        chip.isChecked = false


        val fragment = this.sheet

        val binding = fragment.binding!!
        val lly2 = binding.lly2
        lly2.hideView()
        val rupeeText = binding.rupeeText
        rupeeText.hideView()
        val rupeeEdit = binding.rupeeEdit
        rupeeEdit.hideView()
        val detailText = binding.detailText
        detailText.hideView()
        val detailTextEdit = binding.detailTextEdit
        detailTextEdit.hideView()

        // Hiding does not clear an EditText, so the old amount and detail are emptied explicitly.
        rupeeEdit.text?.clear()
        detailTextEdit.text?.clear()

        binding.jobCard.isEnabled = false

        // This runs last, after the inputs are reset and the job card is disabled.
        PostCallFeedbackBottomSheet.setSelectedChipIndex(sheet, tagNo)
    }
}
