/*
 * Holds one WorkGenerationalId, imported under the alias WorkSpecId, as the read-only workId.
 */
package app.work

import androidx.work.impl.model.WorkGenerationalId as WorkSpecId

class WorkIdHolder(id: WorkSpecId) {
    val workId: WorkSpecId = id
}
