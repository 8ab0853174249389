package invite

import androidx.core.os.bundleOf
import app.interview.InviteDialogFragment

/** Builds the invite dialog of a response: what it shares, the text shown with it, and whether the share names its source. */
object InviteDialogFactory {
    fun create(shareContent: String?, shareText: String, withSource: Boolean): InviteDialogFragment =
        InviteDialogFragment().apply {
            arguments = bundleOf("share_content" to shareContent, "share_text" to shareText, "with_source" to withSource)
        }
}
