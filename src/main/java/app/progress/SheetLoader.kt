package app.progress

import app.dialog.BottomSheetFragment

/** Shows the sheet's progress popup while a call runs (BottomSheetFragment.buildAndShowDialog). */
fun BottomSheetFragment.showLoader() = BottomSheetFragment.buildAndShowDialog(this)
