package loginui

import android.view.View
import android.text.style.ClickableSpan
import app.util2.openUrlInCustomTab
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.login.LoginFragment

/**
 * The links in the sign-in screen's consent line: kind 0 opens the terms and conditions, kind 1
 * the privacy policy, each in a custom tab.
 */
class SpanClickListener(private val fragment: LoginFragment, private val kind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        val context = fragment.context ?: return
        val url = if (kind == 0) context.getString(R.string.terms_url) else context.getString(R.string.privacy_url)
        context.openUrlInCustomTab(url, null)
    }
}
