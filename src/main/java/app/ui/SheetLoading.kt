package app.ui

import androidx.fragment.app.DialogFragment
import app.dialog.showProgressDialog

/** Shows the sheet's progress bar while its save runs. */
fun DialogFragment.showLoading() = showProgressDialog()
