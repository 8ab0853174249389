/*
 * A Room migration from schema 7 to 8 that indexes workspec by period_start_time; IF NOT EXISTS
 * makes running it again harmless.
 */
package app.work

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object WorkSpecIndexMigration : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("\n" +
            "    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` " +
            "ON `workspec`(`period_start_time`)\n" +
            "    ")
    }
}
