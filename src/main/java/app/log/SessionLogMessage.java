/*
 * Lazily produces one of seven batch and session log lines, each combining the metadata's c value
 * with a fixed suffix chosen by kind.
 */
package app.log;

import com.google.common.collect.c0_2;

import app.errors.ErrorDialogUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionLogMessage extends Lambda implements Function0 {

    public final int kind;
    /**
     * Its c field is read and cast to String each time a message is built.
     */
    public final c0_2 metadata;

    public SessionLogMessage(c0_2 metadata, int kind) {
        super(0);
        this.kind = kind;
        this.metadata = metadata;
    }

    @Override
    public final Object invoke() {
        // All branches call buildMessage; the kind is only acted on there.
        switch (kind) {
            case 0:
                return buildMessage();
            case 1:
                return buildMessage();
            case 2:
                return buildMessage();
            case 3:
                return buildMessage();
            case 4:
                return buildMessage();
            case 5:
                return buildMessage();
            default:
                return buildMessage();
        }
    }

    public final String buildMessage() {

        StringBuilder builder = new StringBuilder();

        switch (kind) {
            case 0:
                // The cast throws ClassCastException if c holds a non-String value, and the
                // message is never produced.
                return ErrorDialogUtils.format(builder, (String) this.metadata.c, " appendSessionInfo() : Appending Session Info to meta.");
            case 1:
                return ErrorDialogUtils.format(builder, (String) this.metadata.c, " batchToJson() : Mapping batch to JSON");
            case 2:
                // Kinds 2 and 5 produce the same text.
                return ErrorDialogUtils.format(builder, (String) this.metadata.c, " createAndSaveBatches() : ");
            case 3:
                // Kinds 3 and 4 report failures inside createAndSaveBatches: writing a batch, then
                // deleting data points.
                return ErrorDialogUtils.format(builder, (String) this.metadata.c, " createAndSaveBatches() : Error writing batch");
            case 4:
                return ErrorDialogUtils.format(builder, (String) this.metadata.c, " createAndSaveBatches() : Error deleting data points");
            case 5:
                return ErrorDialogUtils.format(builder, (String) this.metadata.c, " createAndSaveBatches() : ");
            default:
                // Kind 6 and any other value, negatives included, give the metaJson() text.
                return ErrorDialogUtils.format(builder, (String) this.metadata.c, " metaJson() : Building meta JSON.");

        }
    }
}
