package app.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanletra.jobs.R

/**
 * Asks the user whether to replace the audio introduction: Record again runs [onConfirm] and
 * closes the sheet; Cancel only closes it.
 */
class UploadConfirmAudioBottomSheet : BottomSheetDialogFragment() {

    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_update_audio, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.updateAudioConfirm).setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        view.findViewById<View>(R.id.updateAudioCancel).setOnClickListener { dismiss() }
    }
}
