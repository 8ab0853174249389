/*
 * Click handler for one radio button of a question: it records the button's checked state on the
 * option at position, clears every other option of the QuestionAnswer at the holder's adapter
 * position, hides the keyboard and notifies the adapter's answer listener.
 */
package app.screening

import android.view.View
import android.widget.RadioGroup
import app.bottomsheets.KeyboardUtils
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.utils.custom.CustomRadioButton

class RadioSelectLambda(
    val adapter: ScreeningAdapter,
    val holder: ChipViewHolder,
    val radioButton: CustomRadioButton,
    val position: Int
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        adapter.payload.let { answerList ->

            val item = (answerList as ArrayList<QuestionAnswer>?)?.get(holder.adapterPosition)
            // Nothing is written when the payload or the item is null.
            item?.options?.forEachIndexed { index, t ->
                if (index == position) {
                    t?.selected = radioButton.isChecked
                } else {
                    t?.selected = false
                }

            }
        }

        KeyboardUtils.hideKeyboard(radioButton.context, holder.binding.tertiary as RadioGroup)
        (adapter.extraPayload as OnAnswerChangedListener?)?.onAnswerChanged()

    }
}
