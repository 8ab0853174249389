/*
 * Runs one of several unrelated jobs, chosen by type, using any, any2 and bool as that job's
 * arguments. The casts in run depend on type, so a caller that passes mismatched objects gets a
 * ClassCastException when the runnable executes. Case 1 sets a messaging proxy flag in shared
 * preferences, adjusts the notification delegate and always completes the given
 * TaskCompletionSource. The fallback case sends a dialog bundle through a DialogSender for every
 * registered instance.
 */
package app.work

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.d1_2
import app.db.update.WorkSpecId
import app.dialog.DialogSender
import app.logging2.AppLogger
import app.message.LogMessageSupplier
import app.push2.InstanceRegistry
import app.push2.LogoutSession
import reporting.ErrorReporter
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.internal.x_2
import sdk.SdkInstance

class DispatchRunnable(val type: Int, val any: Any, val any2: Any, val bool: Boolean) : Runnable {

    /**
     * The arguments are reordered: attestation becomes type, context becomes any, tracker becomes
     * any2 and crash becomes bool.
     */
    constructor(context: Context, crash: Boolean, tracker: Any, attestation: Int): this(attestation, context, tracker, crash)

    override fun run() {
        // The expected pairs are: 0 for QuestionItem and WorkSpecId, 1 for Context and
        // TaskCompletionSource, 2 for LogoutSession and Context, and 3 for SdkInstance and
        // Context. Any other value expects Context and Bundle.
        when (this.type) {
            0 -> {
                val item = this.any as QuestionItem
                item.handle(this.any2 as WorkSpecId, this.bool)
            }
            1 -> {
                val context = this.any as Context
                val taskCompletionSource = this.any2 as TaskCompletionSource<Void>
                try {
                    // A caller uid that differs from the app's uid only logs and returns, but the
                    // finally block still completes the task.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e(
                            "FirebaseMessaging", "error configuring notification delegate for package " +
                                context.packageName
                        )
                        return
                    } else {
                        // The code falls back to the given context when no application context is
                        // available.
                        var applicationContext: Context? = context.applicationContext
                        if (applicationContext == null) {
                            applicationContext = context
                        }
                        val editor = applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()
                        val notificationManager = x_2.n(context) as NotificationManager
                        // bool chooses d1_2.l. Otherwise d1_2.z is called, but only when the
                        // current delegate equals "com.google.android.gms".
                        if (this.bool) {
                            d1_2.l(notificationManager)
                        } else {
                            val packageName = "com.google.android.gms"
                            if (packageName == notificationManager.notificationDelegate) {
                                d1_2.z(notificationManager)
                            }
                        }
                    }
                } finally {
                    // The finally block completes the task on an early return or an exception too;
                    // trySetResult does not throw if the task is already complete.
                    taskCompletionSource.trySetResult(null as Void?)
                }
            }
            2 -> {
                val session = this.any as LogoutSession
                session.controller.handle(
                    this.any2 as Context, this.bool)
            }
            3 -> {
                val instance = this.any as SdkInstance
                instance.process(this.any2 as Context, this.bool)
            }
            else -> {
                val context2 = this.any as Context
                val obj = this.any2 as Bundle
                try {
                    // An exception from any sender ends the loop, so the remaining instances are
                    // skipped and one error is reported with level 1.
                    for (enum in InstanceRegistry.instances.values) {
                        DialogSender(enum).send(context2, this.bool, "dialog", obj)
                    }
                } catch (throwable: Throwable) {
                    val logger = AppLogger.instance
                    ErrorReporter.log(1, throwable, LogMessageSupplier.dialogFailed)
                }
            }
        }
    }
}
