package impression

import java.io.File

/**
 * Where learn-feed (Seekho) impressions are written as JSON files until a worker sends them in
 * batches. Writing is on once the directory is set.
 */
object SeekhoImpressionLogger {

    lateinit var seekhoImpressionDir: File

    val isEnabled: Boolean
        get() = ::seekhoImpressionDir.isInitialized

    /** How many files make a batch. */
    var batchSize = 15

    /** Called while at least [batchSize] files wait, e.g. to schedule the sending worker. */
    var onBatchReady: (() -> Unit)? = null
}
