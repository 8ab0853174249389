package contactsync

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.hideView
import app.util2.openUrlInCustomTab
import app.util2.showView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.UserContactItem
import contacts.DeviceContacts
import dialogs.SheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.ScrollOffset

/**
 * The contact sync sheet's taps, by [action]: 0 a contact of the list (the sheet's result), 1 the
 * close button, 2 share and 3 WhatsApp share without a chosen contact (a null result), 4 and 5 the
 * allow chips (the permission), 6 skip, 7 the privacy note.
 */
class ContactSyncAction(private val sheet: ContactSyncBottomSheet, private val action: Int) :
    View.OnClickListener, (Any?) -> Unit {

    /** The contact list's tap on [contact]. */
    override fun invoke(contact: Any?) {
        sheet.onResult(contact as UserContactItem?)
        sheet.dismiss()
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> invoke(view.tag)
            1, 6 -> {
                sheet.onCancel()
                sheet.dismiss()
            }
            2, 3 -> invoke(null)
            4, 5 -> sheet.checkContactsPermission()
            7 -> sheet.requireContext().openUrlInCustomTab(sheet.getString(R.string.privacy_url), null)
        }
    }
}

/** Opens the sheet's dialog fully expanded. */
class BottomSheetShowListener(private val dialog: SheetDialog, private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface?) {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * The rationale dialog's buttons, by [kind]: 0 asks the system again, 2 opens the app's settings
 * (the user chose not to be asked again); 1 and 3 leave the prompt as it is.
 */
class PermissionDialogListener(private val sheet: ContactSyncBottomSheet, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> sheet.permissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
            2 -> sheet.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", sheet.requireContext().packageName, null))
            )
        }
        dialog?.dismiss()
    }
}

/** Keeps [offset] at the list's scroll; the divider under the header shows once it has scrolled. */
class ContactScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val sheet: ContactSyncBottomSheet,
    private val offset: ScrollOffset,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        offset.value += dy
        if (offset.value > 0 && layoutManager.findFirstVisibleItemPosition() > 0) sheet.binding.line.showView()
        else sheet.binding.line.hideView()
    }
}

/**
 * Lists the device's contacts in the sheet, those whose name or number holds [query] when one is
 * given.
 */
class SyncContactsJob(private val sheet: ContactSyncBottomSheet, private val query: String?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = sheet.context ?: return
        sheet.binding.progress.showView()
        val contacts = withContext(Dispatchers.IO) { DeviceContacts.read(context.applicationContext) }
        val shown = if (query.isNullOrBlank()) contacts else contacts.filter { item ->
            item.name.orEmpty().any { it?.contains(query, ignoreCase = true) == true } ||
                item.phoneNumber.orEmpty().any { it?.contains(query) == true }
        }
        sheet.contactAdapter.items = shown
        sheet.binding.progress.hideView()
    }
}
