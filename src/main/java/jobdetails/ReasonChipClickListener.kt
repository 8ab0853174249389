/*
 * Handles a tap on a feedback reason chip in the post-call bottom sheet. It marks the chip
 * selected, records its id on the sheet, restyles its close icon, then shows the input fields that
 * match the selection: amount and details when the id equals position, details only for 8 or any
 * other id, and none for -1, which also clears the saved reason. Each input branch disables submit
 * and attaches text watchers tagged with a distinct number.
 */
package jobdetails

import android.view.View
import androidx.core.content.ContextCompat
import app.bottomsheets.KeyboardUtils
import app.util2.dpToPixels
import app.util2.hideView
import app.util2.showView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.HrFeedbackOptions
import com.lanletra.jobs.ui.talrara.jobdescription.PostCallFeedbackBottomSheet
import views.attachResetHandler

/**
 * position is the id that selects the amount-and-details branch, and it is also passed to the
 * reset handler for the chip group.
 */
class ReasonChipClickListener(
    val chip: Chip,
    val bottomSheet: PostCallFeedbackBottomSheet,
    val reason: HrFeedbackOptions,
    val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        chip.isSelected = true
        chip.isChecked = true
        // selectedChipId is written before the checks below, so every branch is chosen from this
        // chip's id.
        bottomSheet.selectedChipId = chip.id
        val icon = bottomSheet.toNullableInt(reason.iconRes)
        // The close icon shows unless the reason's iconRes equals position; a null from
        // toNullableInt leaves the current icon drawable unchanged.
        chip.isCloseIconVisible = reason.iconRes != position

        icon?.toInt()?.let { iconRes ->
            val closeIcon = ContextCompat.getDrawable(bottomSheet.requireContext(), iconRes)
            chip.closeIcon = closeIcon
        }
        // Sizes and paddings are reapplied on every tap from fixed dimension resources.
        chip.setCloseIconSizeResource(R.dimen.default_13dp)
        chip.setCloseIconEndPaddingResource(R.dimen.default_6dp)
        chip.setCloseIconStartPaddingResource(R.dimen.default_2dp)
        chip.setTextEndPaddingResource(R.dimen.default_4dp)
        chip.setTextStartPaddingResource(R.dimen.default_5dp)

        val binding = bottomSheet.binding!!

        // This block runs only when the chip's id is -1, scrolling back by 300dp, hiding the
        // keyboard and enabling submit.
        if (bottomSheet.selectedChipId == -1) {
            binding.text3Drawable.scrollBy(0, dpToPixels(-300f, bottomSheet.requireContext()))
            KeyboardUtils.hide(chip.context, binding.optionsChipGroup)
            bottomSheet.setSubmitEnabled(true)
        }

        binding.optionsChipGroup.attachResetHandler(ChipResetHandler(bottomSheet, position))

        // All input views are hidden first, so only the chosen branch decides which views
        // reappear.
        binding.lly2.hideView()
        binding.rupeeText.hideView()
        binding.rupeeEdit.hideView()
        binding.detailText.hideView()
        binding.detailTextEdit.hideView()

        when(bottomSheet.selectedChipId) {
            // The option at this position also asks for an amount
            position -> {
                binding.lly2.showView()
                binding.rupeeText.showView()
                binding.rupeeEdit.showView()
                binding.detailText.showView()
                binding.detailTextEdit.showView()

                binding.detailText.setText(R.string.anything_else_you_want_to_tell_us)
                // hasScrolled limits the 150dp scroll to the first time this branch is shown on
                // the sheet.
                if (!bottomSheet.hasScrolled) {
                    binding.text3Drawable.smoothScrollBy(0, dpToPixels(150f, chip.context))
                    bottomSheet.hasScrolled = true
                }
                binding.rupeeEdit.requestFocus()
                KeyboardUtils.show(bottomSheet.requireContext(), binding.rupeeEdit)
                // Submit is disabled here; the two watchers, tagged 1 and 2, receive later edits
                // of the amount and details fields.
                bottomSheet.setSubmitEnabled(false)

                binding.rupeeEdit.addTextChangedListener(FeedbackTextWatcher(bottomSheet, 1))
                binding.detailTextEdit.addTextChangedListener(FeedbackTextWatcher(bottomSheet, 2))
            }
            8 -> {
                binding.lly2.showView()
                binding.rupeeText.hideView()
                binding.rupeeEdit.hideView()
                binding.detailText.showView()
                binding.detailTextEdit.showView()
                binding.detailText.setText(R.string.please_tell_us_more)
                binding.detailTextEdit.requestFocus()
                KeyboardUtils.show(binding.detailTextEdit.context, binding.detailTextEdit)
                bottomSheet.setSubmitEnabled(false)
                binding.detailTextEdit.addTextChangedListener(FeedbackTextWatcher(bottomSheet, 3))

                binding.jobCard.isEnabled = true
            }
            -1 -> {
                binding.lly2.hideView()
                binding.rupeeText.hideView()
                binding.rupeeEdit.hideView()
                binding.detailText.hideView()
                binding.detailTextEdit.hideView()
                binding.jobCard.isEnabled = false
                // Deselection clears the stored detail, text and reason, then scrolls back by
                // 330dp.
                bottomSheet.reasonDetail = ""
                bottomSheet.reasonText = ""
                bottomSheet.selectedReason = null
                binding.text3Drawable.scrollBy(0, dpToPixels(-330f, bottomSheet.requireContext()))
                KeyboardUtils.hide(chip.context, binding.optionsChipGroup)
                bottomSheet.setSubmitEnabled(true)
            }
            else -> {
                binding.lly2.showView()
                binding.rupeeText.hideView()
                binding.rupeeEdit.hideView()
                binding.detailText.showView()
                binding.detailTextEdit.showView()

                binding.detailText.text = bottomSheet.getString(R.string.please_tell_us_more)
                binding.detailTextEdit.requestFocus()
                KeyboardUtils.show(binding.detailTextEdit.context, binding.detailTextEdit)
                bottomSheet.setSubmitEnabled(false)
                binding.detailTextEdit.addTextChangedListener(FeedbackTextWatcher(bottomSheet, 4))

                binding.jobCard.isEnabled = true
            }
        }
    }

}
