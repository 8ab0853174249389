package app.util2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Marks the highlighted words in bold, without an underline; a tap on them clicks [textView].
 */
class HighlightClickSpan(private val textView: TextView) : ClickableSpan() {

    override fun onClick(widget: View) {
        textView.performClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.isFakeBoldText = true
    }
}
