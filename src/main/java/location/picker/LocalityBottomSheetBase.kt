package location.picker

import app.dialog.BaseBottomSheet

/**
 * The base of the locality picker: a bottom sheet of the app's (see [BaseBottomSheet]); the picker
 * takes nothing from a Hilt component, its view models build without one.
 */
abstract class LocalityBottomSheetBase : BaseBottomSheet()
