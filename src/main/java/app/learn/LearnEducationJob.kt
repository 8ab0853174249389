package app.learn

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.lanletra.jobs.ui.learn.LearnFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Types the learn tab's title into its header one letter at a time, then colours "Seekho!" as the
 * header always shows it.
 */
class LearnEducationJob(
    private val title: String,
    private val spannable: SpannableStringBuilder,
    private val fragment: LearnFragment,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        spannable.clear()
        for (letter in title) {
            spannable.append(letter)
            fragment.binding.WelcomeHeader.setText(spannable, TextView.BufferType.SPANNABLE)
            delay(50)
        }
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#E89447")), 13, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        fragment.binding.WelcomeHeader.setText(spannable, TextView.BufferType.SPANNABLE)
    }
}
