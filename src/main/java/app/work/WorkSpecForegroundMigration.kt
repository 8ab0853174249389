/*
 * A Room migration from schema 8 to 9 that adds a non-null run_in_foreground integer column to
 * workspec; existing rows get 0.
 */
package app.work

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object WorkSpecForegroundMigration : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("${"ALTER TABLE " + "workspec"} " +
            "ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
