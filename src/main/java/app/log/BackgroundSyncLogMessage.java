/*
 * Lazily produces a log line for a SyncScheduler from its tag, a fixed text chosen by kind, and
 * the sync type.
 */
package app.log;

import strings.StringUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackgroundSyncLogMessage extends Lambda implements Function0 {

    public final int kind;

    /**
     * Appended last to the message in both variants.
     */
    public final String syncType;

    public final SyncScheduler manager;

    public BackgroundSyncLogMessage(SyncScheduler manager, String syncType, int kind) {
        super(0);
        this.kind = kind;
        this.manager = manager;
        this.syncType = syncType;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return buildMessage();
            default:
                return buildMessage();
        }
    }

    public final String buildMessage() {

        StringBuilder builder = new StringBuilder();

        switch (kind) {
            case 0:
                // Kind 0 describes scheduling a background sync; any other kind describes the
                // check for whether one is required.
                return StringUtils.appendAll(builder, manager.tag, " scheduleBackgroundSync() : Scheduling background sync, type: ", syncType);
            default:
                return StringUtils.appendAll(builder, manager.tag, " scheduleBackgroundSyncIfRequired() : SyncType: ", syncType);
        }
    }
}
