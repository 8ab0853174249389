package app.work

import b2.a_2
import f2.c_2

object WorkSpecIndexMigration : a_2(7, 8) {
    override fun a(db: c_2) {
        // IF NOT EXISTS keeps a rerun from failing when the index already exists.
        db.A("\n" +
            "    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` " +
            "ON `workspec`(`period_start_time`)\n" +
            "    ")
    }
}
