package sheets

import app.dialog.BottomSheetFragment

/**
 * The base of the profile sheets whose save FragmentResultHandler answers (type 1): the progress
 * popup closes when the server has answered.
 */
abstract class ProfileUpdateSheet : BottomSheetFragment() {
    fun dismissProgress() = cancelTimer()
}
