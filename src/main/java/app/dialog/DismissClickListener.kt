package app.dialog

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog; [kind] names the dialog.
 */
class DismissClickListener(val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
