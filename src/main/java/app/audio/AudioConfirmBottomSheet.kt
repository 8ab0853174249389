package app.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet that asks the user to confirm a change to the audio introduction: its confirm button runs
 * [onConfirm] and closes the sheet; its cancel button only closes it.
 */
open class AudioConfirmBottomSheet(
    private val layoutId: Int,
    private val confirmId: Int,
    private val cancelId: Int,
) : BottomSheetDialogFragment() {

    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(confirmId).setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        view.findViewById<View>(cancelId).setOnClickListener { dismiss() }
    }
}
