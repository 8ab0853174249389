package app.work

import app.db.update.WorkSpecId

/**
 * Holds a WorkSpecId fixed at construction. workId cannot be reassigned.
 */
class WorkIdHolder(id: WorkSpecId) {
    val workId: WorkSpecId = id
}
