package app.profile.edit

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.util2.showTextToast
import com.lanletra.jobs.ui.profile.edit.AboutUserBottomSheet
import f5.a0_2
import f5.n_2

class ImagePickCallback(
    private val sheet: AboutUserBottomSheet
): ActivityResultCallback<a0_2> {
    override fun onActivityResult(result: a0_2) {
        val bottomSheet = sheet
        // A non-null c ends handling: an n_2 is printed, any other value shows a retry toast.
        if (result.c != null) {
            when(result.c) {
                is n_2 -> {
                    (result.c as n_2).printStackTrace()
                }
                else -> {
                    bottomSheet.context?.showTextToast("Try again later")
                }
            }

            return
        }
        // Errors while reading the result are printed, never shown to the user.
        try {
            val uri = result.b
            val fileName = result.a(bottomSheet.requireContext()).toString()
            // A content URI is replaced by a file-scheme URI built from the name that a returns;
            // any other URI passes through unchanged.
            if(uri?.scheme?.startsWith("content") == true) {
                bottomSheet.handleImageUri(Uri.Builder().scheme("file")
                    .appendPath(fileName)
                    .build())
            } else {
                bottomSheet.handleImageUri(uri)
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

}
