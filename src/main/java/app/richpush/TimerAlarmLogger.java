package app.richpush;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * A deferred log message that records which notification and which progress alarm are involved
 * when a progress alarm is cancelled.
 */
public final class TimerAlarmLogger extends Lambda implements Function0 {
    public final int notificationId;
    public final int progressAlarmId;

    public TimerAlarmLogger(int notificationId, int progressAlarmId) {
        super(0);
        this.notificationId = notificationId;
        this.progressAlarmId = progressAlarmId;
    }

    @Override
    public final Object invoke() {
        // Both ids are captured when the logger is created, so the message reports those values
        // even if invoke runs later.
        return "RichPush_4.7.1_RichPushTimerUtils cancelProgressAlarmIfAny(): notificationId:" +
                notificationId + ", progressAlarmId: " + progressAlarmId;
    }
}
