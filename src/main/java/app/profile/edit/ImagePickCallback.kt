/*
 * Handles the result of an image pick for an AboutUserBottomSheet. On an error it prints an
 * UploadException's stack trace, or shows a retry toast for any other error, and then stops;
 * otherwise it hands the returned URI to the sheet.
 */
package app.profile.edit

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.util2.showTextToast
import com.lanletra.jobs.ui.profile.edit.AboutUserBottomSheet
import upload.UploadException
import upload.UploadResult

class ImagePickCallback(
    private val sheet: AboutUserBottomSheet
): ActivityResultCallback<UploadResult> {
    override fun onActivityResult(result: UploadResult) {
        if (result.error != null) {
            when(result.error) {
                is UploadException -> {
                    (result.error as UploadException).printStackTrace()
                }
                else -> {
                    sheet.context?.showTextToast("Try again later")
                }
            }

            return
        }
        try {
            val uri = result.uri
            // requireContext throws when the sheet is detached; the catch below then prints the
            // error, and handleImageUri is not called.
            val fileName = result.displayName(sheet.requireContext()).toString()
            // Any URI, a content one too, is passed on as returned, keeping its real location.
            sheet.handleImageUri(uri)
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

}
