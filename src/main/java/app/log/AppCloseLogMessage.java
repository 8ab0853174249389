/*
 * Lazily produces one of two log lines from a SyncScheduler's tag and a fixed suffix, chosen by
 * kind.
 */
package app.log;

import app.errors.ErrorDialogUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppCloseLogMessage extends Lambda implements Function0 {
    
    public final int kind;
    public final SyncScheduler manager;

    public AppCloseLogMessage(SyncScheduler manager, int kind) {
        super(0);
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Both branches delegate to buildMessage, which makes the actual choice.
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
                // Kind 0 gives the onAppClose() text; every other kind, negatives included, gives
                // the scheduleAppCloseSync() text.
                return ErrorDialogUtils.format(builder, this.manager.tag, " onAppClose() : ");
            default:
                return ErrorDialogUtils.format(builder, this.manager.tag, " scheduleAppCloseSync() : ");
        }
    }
}
