package dialogs

/** Material's bottom sheet dialog, under the name the sheets cast their dialog to. */
typealias SheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog
