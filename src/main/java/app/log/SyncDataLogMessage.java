/*
 * Lazily builds a syncData() log line that reports the connection-cache state of a
 * DataSyncManager.
 */
package app.log;

import java.util.List;

import strings.StringUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncDataLogMessage extends Lambda implements Function0 {

    /**
     * Only its size goes into the message, so it must not be null when the message is built.
     */
    public final List batches;

    public final int batchIndex;

    public final boolean closeConnection;

    public final DataSyncManager cacheData;

    public final long pendingCount;

    public SyncDataLogMessage(DataSyncManager cacheData, boolean closeConnection, int batchIndex, List batches, long pendingCount) {
        super(0);
        this.cacheData = cacheData;
        this.closeConnection = closeConnection;
        this.batchIndex = batchIndex;
        this.batches = batches;
        this.pendingCount = pendingCount;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder = new StringBuilder();
        // Appends the tag, the close flag, the batch index and the batch list size in that order,
        // then hands the pending count and a trailing separator to StringUtils.appendTail.
        return StringUtils.appendTail(builder.append(this.cacheData.tag).append(" syncData() : Connection Cache Data : closeConnection = ").append(this.closeConnection)
                .append(", currentBatchIndex = ").append(this.batchIndex).append("batchedDataSize = ").append(this.batches.size())
                .append(", pendingBatchCount = "), this.pendingCount, ", ");
    }
}
