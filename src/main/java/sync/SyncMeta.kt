/*
 * Holds the id, interval, type and optional PersistableBundle extras describing one sync job. It
 * includes a readable toString for logging.
 */
package sync

import android.os.PersistableBundle

class SyncMeta(
    val id: Int,
    val syncInterval: Long,
    val syncType: String,
    val extras: PersistableBundle?,
) {

    /**
     * This convenience constructor takes its arguments in a different order from the primary one
     * and always leaves extras null.
     */
    constructor(syncType: String, id: Int, syncInterval: Long) : this(
        id = id,
        syncType = syncType,
        syncInterval = syncInterval,
        extras = null
    )

    override fun toString(): String {
        return "SyncMeta(id=$id, syncInterval=$syncInterval, syncType='$syncType', extras=$extras)"
    }

}
