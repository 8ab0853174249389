package app.interview

import androidx.core.os.bundleOf
import app.dialog.BottomSheetFragment
import app.errors.ErrorDialogUtils
import com.lanletra.jobs.data.entities.ShareData
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess

/**
 * The Hilt base of the interview-success sheet: a bottom sheet that offers the app's invite and
 * shows it once the invite link has come.
 */
abstract class InviteBaseFragment : BottomSheetFragment() {

    /** The sheet may be swiped away, as the app's other sheets. */
    fun initSheet() = setHideable(true)

    /** 1 opens the sheet fully expanded; 0 leaves it at its peek height. */
    fun setSheetMode(mode: Int) {
        if (mode == 1) setExpanded()
    }

    fun setSheetCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    /**
     * The invite link's answer: the progress popup closes; a link opens the invite dialog (through
     * WhatsApp to [phoneNumber] where one was chosen, else through the app that [withApp] asks
     * the chooser for) and then [onShown] runs; an error is shown.
     */
    fun handleResult(result: NetworkResult<ShareData?>?, withApp: Boolean, phoneNumber: String?, onShown: () -> Unit) {
        cancelTimer()
        when (result) {
            is NetworkError -> context?.let { ErrorDialogUtils.showError(result, it) }
            is NetworkSuccess -> {
                val data = result.data ?: return
                InviteDialogFragment().apply {
                    arguments = bundleOf(
                        "share_content" to data.shareContent,
                        "channel" to if (phoneNumber != null || !withApp) "whatsapp" else "app",
                        "phone_number" to phoneNumber
                    )
                }.show(childFragmentManager, "InviteDialogFragment")
                onShown()
            }
            else -> {}
        }
    }
}
