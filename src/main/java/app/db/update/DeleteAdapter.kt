package app.db.update

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.Locality
import com.lanletra.jobs.data.entities.LocationCity
import com.lanletra.jobs.data.entities.Session

/**
 * DELETE adapter shared by the DAOs of the app database. [tableKind] selects the table: 3 `jobs`,
 * 4 `location_city`, 5 `locality` and 6 `session`. Each row is matched by its key (`id`, for
 * session `sessionId`); [converters] is the owning DAO.
 */
class DeleteAdapter(
    val converters: Any,
    database: RoomDatabase,
    val tableKind: Int,
) : EntityDeletionOrUpdateAdapter<Any>(database) {

    override fun createQuery(): String {
        return when (tableKind) {
            3 -> "DELETE FROM `jobs` WHERE `id` = ?"
            4 -> "DELETE FROM `location_city` WHERE `id` = ?"
            5 -> "DELETE FROM `locality` WHERE `id` = ?"
            6 -> "DELETE FROM `session` WHERE `sessionId` = ?"
            else -> throw IllegalStateException("No table for delete kind $tableKind")
        }
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (tableKind) {
            3 -> statement.bindString(1, (entity as Job).id)
            4 -> statement.bindString(1, (entity as LocationCity).id)
            5 -> statement.bindString(1, (entity as Locality).id)
            6 -> statement.bindString(1, (entity as Session).sessionId)
            else -> throw IllegalStateException("No table for delete kind $tableKind")
        }
    }
}
