package contacts

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet that asks for the contacts permission; [onContactsPermissionGranted] runs once the user
 * allows it.
 */
abstract class ContactSyncPermissionFragment : BottomSheetDialogFragment() {
    abstract fun onContactsPermissionGranted()
}
