package app.bottomsheets

/**
 * The sheets of this package that open expanded, with a peek height and hideable
 * (setExpanded, setPeekHeight, setHideable): app.dialog's BottomSheetFragment under the name
 * they extend.
 */
typealias BaseBottomSheet = app.dialog.BottomSheetFragment
