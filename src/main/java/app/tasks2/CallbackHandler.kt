/*
 * Gathers many small task, stream and listener callbacks into one class, and kind chooses the body
 * each interface method runs. Kinds a method does not list fall to its else branch. Inputs arrive
 * as Any? and each branch casts them, so a value of the wrong type throws ClassCastException.
 */
package app.tasks2

import android.text.TextUtils
import android.util.Log
import callbacks.RequestCallback
import callbacks.ResponseCallback
import checks.Checker
import chips.ChipGroupCheckListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.chip.ChipGroup
import completion.CompletedSignal
import conversion.Convertible
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import functions.Filter
import functions.Mapper
import functions.Runner
import inapp.Message
import inapp.MessageType
import listeners.Listener
import logging.Logger
import reporting.Envelope
import sources.EmptySource
import streams.Source
import java.io.ByteArrayOutputStream
import java.io.IOException

// Several small callbacks share this class; kind selects which body runs.
class CallbackHandler(val kind: Int) : Mapper, Runner, Filter, Listener, ChipGroupCheckListener, OnFailureListener, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>, Checker {

    /**
     * Kind 0 maps an in-app message to a one-item source when its type is banner, image-only,
     * modal or card. Any other type maps to the empty source, so only those four types pass on.
     */
    override fun apply(value: Any?): Any? = when (kind) {
        0 -> {
            val inAppMessage = value as Message
            when (inAppMessage.payload().messageType()) {
                MessageType.BANNER,
                MessageType.IMAGE_ONLY,
                MessageType.MODAL,
                MessageType.CARD -> Source.of(inAppMessage)
                else -> {
                    Logger.debug("Filtering non-displayable message")
                    EmptySource.INSTANCE
                }
            }
        }
        // Kind 4 ignores the error value and always yields CompletedSignal.INSTANCE.
        4 -> {
            val throwable = value as Throwable
            CompletedSignal.INSTANCE
        }
        7 -> value as ByteArray
        // Kind 10 writes an envelope into an in-memory stream through the marshaller's o. The
        // bytes written before any IOException are still returned.
        10 -> {
            val envelope = value as Envelope
            val marshaller = com.google.firebase.messaging.o_2.a
            val bytes = ByteArrayOutputStream()
            try {
                marshaller.o(envelope, bytes)
            } catch (ignored: IOException) {
            }
            bytes.toByteArray()
        }
        else -> {
            val convertible = value as Convertible
            convertible.convert()
        }
    }

    /**
     * Kinds 19 and 20 ignore the failure, 15 only reports it to Crashlytics, and 16 and 18 only
     * log it. Every unlisted kind logs it under the Location tag and also reports it.
     */
    override fun onFailure(exception: Exception) {
        when (kind) {
            15 -> {
                CrashReporter.getInstance().recordException(exception)
            }
            16 -> {
                Log.w("DashboardActivity", "getDynamicLink:onFailure", exception)
            }
            18 -> {
                Log.i("LoginFragment", "failed sms retriever")
            }
            19 -> Unit
            20 -> Unit
            else -> {
                Log.d("Location", "Oops location failed with exception: $exception")
                CrashReporter.getInstance().recordException(exception)
            }
        }
    }

    override fun onCheckedIdsChanged(group: ChipGroup, checkedIds: ArrayList<*>) {
    }

    override fun run() {
        Logger.debug("Wrote to cache")
    }

    /**
     * Kind 5 passes an entry only when its title and its detail's title are both non-empty, and
     * TextUtils counts null as empty. Every other kind returns true exactly when the value is a
     * Boolean false.
     */
    override fun test(value: Any?): Boolean = when (kind) {
        2 -> true != value as Boolean
        5 -> !(TextUtils.isEmpty((value as Entry).title) || TextUtils.isEmpty(value.detail.title))
        else -> true != value as Boolean
    }

    /**
     * Both branches only check the result's type, then return an already completed task that holds
     * null.
     */
    override fun then(result: Any?): Task<Any?> {
        when (kind) {
            12 -> {
                result as RequestCallback
                return Tasks.forResult(null)
            }
            else -> {
                result as ResponseCallback
                return Tasks.forResult(null)
            }
        }
    }

    /**
     * Kind 8 yields 403 and every other kind yields -1, without reading the task.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        8 -> {
            403
        }
        else -> {
            -1
        }
    }
}
