package dialogs

import androidx.core.os.bundleOf
import app.interview.InviteDialogFragment

/** The invite dialog for [shareContent]; [channel] is where the invite came from. */
fun newInviteDialog(shareContent: String?, channel: String?, isUserOnboarded: Boolean): InviteDialogFragment =
    InviteDialogFragment().apply {
        arguments = bundleOf("share_content" to shareContent, "channel" to channel, "is_user_onboarded" to isUserOnboarded)
    }
