/*
 * A zero-argument function object that builds a diagnostic string only when invoke is called. The
 * string combines value with a field of source, which is cast to the class each type in 0 to 6
 * expects. Any other type instead returns the entry of the source's fields() at index value.
 */
package app.log

import account.DeactivateQuestionBinding
import app.inapp2.ControllerWidgetCreator
import com.google.firebase.messaging.t_2
import com.google.firebase.messaging.u_2
import inapp.model.MediaManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import profile.ProfileFieldsController

/**
 * Lazily builds a log message (or, for the last type, looks up a list entry);
 * [type] selects the call site.
 */
class LogMessageSupplier(@JvmField val value: Int, @JvmField val type: Int, @JvmField val source: Any) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // Each branch casts source differently, so pairing a type with a source of another class
        // throws ClassCastException on invocation.
        return when(type) {
            0-> "${(source as OptionExperienceItem).tag} scheduleDataSendingJob() : Schedule Result: ${value}"
            // With value 3 the text reads "requestCount:  3 >= 2"; the comparison is fixed
            // wording, not checked here.
            1-> "${(source as ControllerWidgetCreator).tag} requestNotificationPermissionAction() : requestCount:  ${value} >= 2, " +
                "redirecting user to Notification Settings page."
            2-> "${(source as u_2).b} update() : State Updates: ${(source).a}, Count: ${value}"
            3-> "${(source as t_2).d} handleProgressUpdateAction() : Notification: $value is in dismissed state, " +
                "cancelling the progress update."
            // Source is not cast here; its toString supplies the notification id.
            4-> "RichPush_4.7.1_RichPushTimerUtils cancelTimerAlarmIfAny(): notificationId:${source}, timerAlarmId: $value"
            5-> "${(source as DeactivateQuestionBinding).tag} removeFailedImagesFromPayload() : " +
                "Removing card as image download failed. Index: $value"
            6-> "${(source as MediaManager).tag} scaleBitmap() : Max height: ${value}"
            else -> (source as ProfileFieldsController).fields()[value]
        }
    }
}
