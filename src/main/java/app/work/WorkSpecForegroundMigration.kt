package app.work

import b2.a_2
import f2.c_2

object WorkSpecForegroundMigration : a_2(8, 9) {
    override fun a(db: c_2) {
        // SQLite needs the DEFAULT for a NOT NULL column, so existing rows get 0.
        db.A("${"ALTER TABLE " + "workspec"} " +
            "ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
