package dialogs

import androidx.core.os.bundleOf
import app.interview.InviteDialogFragment

/** The invite dialog for [shareContent]; [phoneNumber] is the picked contact's, whom the invite goes to. */
fun newInviteDialog(shareContent: String?, phoneNumber: String?, isUserOnboarded: Boolean): InviteDialogFragment =
    InviteDialogFragment().apply {
        arguments = bundleOf("share_content" to shareContent, "phone_number" to phoneNumber, "is_user_onboarded" to isUserOnboarded)
    }
