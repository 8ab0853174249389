/*
 * Lazily builds the periodic-flush scheduling log line with the given time; for example, 60000
 * yields a line ending in "time: 60000".
 */
package app.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SchedulePeriodicLogMessage extends Lambda implements Function0 {

    public final long timeMillis;

    public SchedulePeriodicLogMessage(long timeMillis) {
        super(0);
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke() {
        return "Core_ReportsManager schedulePeriodicFlushIfRequired() : Scheduling sync, time: " + this.timeMillis;
    }
}
