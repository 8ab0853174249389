package app.loader

import app.dialog.BottomSheetFragment
import app.dialog.buildAndShowDialog

/** Shows the sheet's wait dialog until hideProgress. */
fun BottomSheetFragment.showProgress() = buildAndShowDialog(this)
