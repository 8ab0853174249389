/*
 * Lazily builds a log line from a SyncScheduler's tag and a SyncMeta, with the wording chosen by
 * kind.
 */
package app.log;

import sync.SyncMeta;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncJobLogMessage extends Lambda implements Function0 {
    
    public final int kind;
    public final SyncScheduler manager;
    /**
     * Rendered through string concatenation, so its toString output, or "null", appears in the
     * message.
     */
    public final SyncMeta meta;

    public SyncJobLogMessage(SyncScheduler manager, SyncMeta meta, int kind) {
        super(0);
        this.kind = kind;
        this.manager = manager;
        this.meta = meta;
    }

    @Override
    public final Object invoke() {
        // Both branches call buildMessage, which makes the choice.
        switch (kind) {
            case 0:
                return buildMessage();
            default:
                return buildMessage();
        }
    }

    public final String buildMessage() {
        switch (kind) {
            case 0:
                // Kind 0 names scheduleBackgroundSync(); any other kind names
                // scheduleDataSendingJob().
                return this.manager.tag + " scheduleBackgroundSync() : Scheduling background sync, type: " + this.meta;
            default:
                return this.manager.tag + " scheduleDataSendingJob() : Sync Meta " + this.meta;
        }
    }
}
