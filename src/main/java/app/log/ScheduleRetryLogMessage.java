package app.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily builds the retry scheduling log line from an attempt count and an interval.
 */
public final class ScheduleRetryLogMessage extends Lambda implements Function0 {

    public final long intervalMillis;

    public final int attempt;

    /**
     * Takes the attempt count first and the interval second, while the message prints the interval
     * first.
     */
    public ScheduleRetryLogMessage(int attempt, long intervalMillis) {
        super(0);
        this.intervalMillis = intervalMillis;
        this.attempt = attempt;
    }

    @Override
    public final Object invoke() {
        // Example: attempt 3 with interval 5000 yields "...Interval: 5000, attempt count: 3".
        return "Core_ReportsManager scheduleRetry() : Scheduling retry. Interval: " + this.intervalMillis + ", attempt count: " + this.attempt;
    }
}
