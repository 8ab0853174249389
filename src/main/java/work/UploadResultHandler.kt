package work

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.util2.getErrorMessage
import app.util2.hideView
import app.util2.logAndShowToast
import app.util2.showView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.audio.AudioRecordingPage
import java.io.File

/**
 * The result of uploading [file], the recording of [page] (NetworkResult of AudioFileResponse).
 * On success the page hands AUDIO_UPLOAD to the screen below it and closes; on an error it shows
 * the error and the recording again, to upload once more or retake. [kind] is the caller's code
 * for the upload.
 */
class UploadResultHandler(
    private val chip: Chip,
    private val page: AudioRecordingPage,
    private val file: File,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (result) {
            is NetworkSuccess<*> -> {
                page.uploadStarted = false
                if (!page.isAdded) return
                val navController = page.findNavController()
                navController.previousBackStackEntry?.savedStateHandle?.set("AUDIO_UPLOAD", true)
                navController.popBackStack()
            }
            is NetworkError -> {
                page.uploadStarted = false
                chip.context?.logAndShowToast(result.error.getErrorMessage())
                val binding = page.binding ?: return
                hideView(binding.uploadingScreen as ConstraintLayout)
                showView(binding.pageThree as View)
            }
            else -> Unit
        }
    }
}
