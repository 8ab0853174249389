/*
 * Wraps a buffered source behind a lock so that reading source fails once close has run; close
 * marks it closed and closes the wrapped source.
 */
package app.image.decode

import okio.BufferedSource
import s3.closeQuietly
import ve.MoEngageTracker

class BufferedFileSource(
    private var bufferedSource: BufferedSource?,
    private val closer: () -> Unit,
    override val fileSystem: MoEngageTracker,
) : ImageSource() {

    override val source: BufferedSource
        get() = synchronized(this) {
            // This is checked under the same lock as close, so a read after close throws
            // IllegalStateException.
            check(!isClosed) { "closed" }
            bufferedSource!!
        }

    private var isClosed: Boolean = false

    @Synchronized
    override fun close() {
        isClosed = true
        bufferedSource?.closeQuietly()
    }
}
