package dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A progress popup that the user cannot cancel; the screen dismisses it when its load ends. */
class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext()).setView(ProgressBar(requireContext())).create()
    }

    companion object {
        /** Shows a new progress popup on [manager] (none when it is null) and returns it. */
        @JvmStatic
        fun showDialog(manager: FragmentManager?): ProgressDialogFragment {
            val dialog = ProgressDialogFragment()
            manager?.let { dialog.show(it, "ProgressDialogFragment") }
            return dialog
        }
    }
}
