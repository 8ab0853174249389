/*
 * An OutputStream whose mode decides where bytes go and which calls pass through to the target.
 */
package app.jobs.work

import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Mode 0 wraps a [FileOutputStream] that is never closed through this stream,
 * mode 1 forwards writes to a `ck.c4_2` sink and mode 2 writes into an `hp.g_2` buffer.
 */
class SwitchableOutputStream(
    @JvmField val target: Any,
    @JvmField val mode: Int,
) : OutputStream() {

    constructor(fileOutputStream: FileOutputStream) : this(fileOutputStream, 0)

    constructor(target: ck.c4_2) : this(target, 1)

    override fun write(b: Int) {
        when (mode) {
            0 -> (target as FileOutputStream).write(b)
            // The single byte is wrapped in a one-element array, so the sink receives h(array, 0,
            // 1).
            1 -> write(byteArrayOf(b.toByte()), 0, 1)
            else -> (target as hp.g_2).L(b)
        }
    }

    override fun write(b: ByteArray) {
        when (mode) {
            // Other modes use OutputStream.write(b), which forwards to the three-argument write
            // over the whole array.
            0 -> (target as FileOutputStream).write(b)
            else -> super.write(b)
        }
    }

    override fun write(b: ByteArray, startIndex: Int, endIndex: Int) {
        when (mode) {
            0 -> (target as FileOutputStream).write(b, startIndex, endIndex)
            1 -> (target as ck.c4_2).h(b, startIndex, endIndex)
            else -> (target as hp.g_2).I(b, startIndex, endIndex)
        }
    }

    override fun flush() {
        when (mode) {
            0 -> (target as FileOutputStream).flush()
            // Flushing the buffer does nothing; mode 1 uses OutputStream.flush, which also does
            // nothing.
            2 -> {}
            else -> super.flush()
        }
    }

    override fun close() {
        when (mode) {
            // Modes 0 and 2 leave their target open on close; mode 1 falls back to
            // OutputStream.close, which does nothing.
            0, 2 -> {}
            else -> super.close()
        }
    }

    override fun toString(): String =
        if (mode == 2) "${target as hp.g_2}.outputStream()"
        else super.toString()
}
