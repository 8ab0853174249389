package contacts

import androidx.activity.result.ActivityResultCallback
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.logEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanletra.jobs.workers.ContactSyncWorker
import java.util.concurrent.TimeUnit

/**
 * A sheet that asks for the contacts permission; [onContactsPermissionGranted] runs once the user
 * allows it.
 */
abstract class ContactSyncPermissionFragment : BottomSheetDialogFragment() {
    abstract fun onContactsPermissionGranted()
}

/**
 * The answer to the contacts permission request of [fragment]: allowed, the fragment goes on and
 * the contacts are synced every 30 days from now (ContactSyncWorker); refused, only the refusal is
 * logged.
 */
class ContactsPermissionResult(private val fragment: ContactSyncPermissionFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            fragment.logEvent(
                AnalyticsEvent.CS_PERMISSION_ALLOWED,
                mapOf("SCREEN_NAME" to AppPreferences.getContactSyncAb())
            )
            fragment.onContactsPermissionGranted()
            // REPLACE means granting again restarts the 30-day schedule; the class name as the
            // unique name keeps at most one such periodic job.
            WorkManager.getInstance(fragment.requireContext()).enqueueUniquePeriodicWork(
                ContactSyncWorker::class.java.name,
                ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequest.Builder(ContactSyncWorker::class.java, 30, TimeUnit.DAYS)
                    .addTag(ContactSyncWorker::class.java.name).build()
            )
        } else {
            fragment.logEvent(
                AnalyticsEvent.CS_PERMISSION_NOT_ALLOWED,
                mapOf("SCREEN_NAME" to AppPreferences.getContactSyncAb())
            )
        }
    }
}
