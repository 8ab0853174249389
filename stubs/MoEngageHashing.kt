// Stands in for the hashing utility of MoEngage's core SDK, which no registry serves.
package app.security

import java.security.MessageDigest

object CharTable {
    /** The SHA-1 hash of [text] as lower-case hex. */
    @JvmStatic
    fun sha1(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
