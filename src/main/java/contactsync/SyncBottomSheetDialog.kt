package contactsync

import contacts.ContactSyncPermissionFragment

/** The contact sync sheet's base: once the contacts are allowed, the sheet shows them. */
abstract class SyncBottomSheetDialog : ContactSyncPermissionFragment() {
    override fun onContactsPermissionGranted() {
        (this as ContactSyncBottomSheet).updateLayoutForFlow()
    }
}
