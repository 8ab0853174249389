/*
 * Lazily produces one of four log lines for a BatchUpdater, combining its tag with a fixed suffix
 * chosen by kind.
 */
package app.log;

import batch.BatchUpdater;

import app.errors.ErrorDialogUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BatchLogMessage extends Lambda implements Function0 {

    public final int kind;
    public final BatchUpdater batchMeta;

    public BatchLogMessage(BatchUpdater batchMeta, int kind) {
        super(0);
        this.kind = kind;
        this.batchMeta = batchMeta;
    }

    @Override
    public final Object invoke() {
        // Every branch calls buildMessage; the kind is only acted on there.
        switch (kind) {
            case 0:
                return buildMessage();
            case 1:
                return buildMessage();
            case 2:
                return buildMessage();
            default:
                return buildMessage();
        }
    }

    public final String buildMessage() {

        StringBuilder builder = new StringBuilder();

        switch (kind) {
            case 0:
                // Kinds 1 and 2 report that the batch was already updated or is being updated; 0
                // names savedBatchMeta, and 3 or any other value gives the bare
                // updateBatchIfRequired() text.
                return ErrorDialogUtils.format(builder, this.batchMeta.tag, " savedBatchMeta() : ");
            case 1:
                return ErrorDialogUtils.format(builder, this.batchMeta.tag, " updateBatchIfRequired() : Batch already updated.");
            case 2:
                return ErrorDialogUtils.format(builder, this.batchMeta.tag, " updateBatchIfRequired() : Updating batch.");
            default:
                return ErrorDialogUtils.format(builder, this.batchMeta.tag, " updateBatchIfRequired() : ");
        }
    }
}
