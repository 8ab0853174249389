package bottomsheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that SheetDispatchCallback closes once the sheet is dragged. */
abstract class SheetFragment : BottomSheetDialogFragment()
