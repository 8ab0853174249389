/*
 * Handles clicks on the deactivation question sheet: kinds 0 and 1 only dismiss it, while any
 * other kind collects the answers and opens DeactivateOtpSheet before dismissing.
 */
package app.bottomsheets

import android.os.Bundle
import com.lanletra.jobs.utils.custom.JHTextInputEditText
import com.lanletra.jobs.utils.custom.NonIconChoiceChip
import org.json.JSONArray

class SheetClickListener(
    val owner: app.bottomsheets.DeactivateQuestionBottomSheet,
    val kind: Int,
) : Function1<android.view.View, Unit> {

    override operator fun invoke(v: android.view.View) {
        when (kind) {
        0 -> {
        owner.dismiss()
        }
        1 -> {
        owner.dismiss()
        }
        else -> {
        val array = JSONArray()
        val b = owner.binding!!
        // Each checked chip adds its fixed code in order. For example, options 1 and 3 checked
        // give the JSON string [20,22].
        if ((b.cbOption1 as NonIconChoiceChip).isChecked) array.put(20)
        if ((b.cbOption2 as NonIconChoiceChip).isChecked) array.put(21)
        if ((b.cbOption3 as NonIconChoiceChip).isChecked) array.put(22)
        val text = (b.editText as JHTextInputEditText).text.toString()
        // With no activity attached, no OTP sheet appears, but this sheet still dismisses.
        owner.activity?.supportFragmentManager?.let { fm ->
            DeactivateOtpSheet().apply {
                arguments = Bundle().apply {
                    putString("Extra_Data", text)
                    putString("Parcelable_Data", array.toString())
                }
            }.show(fm, "DeactivateBottomSheet")
        }
        owner.dismiss()
        }
        }
    }
}
