package app.work

import q2.w_2

/**
 * Abstract with no members, so it only holds the constants below.
 */
abstract class WorkDatabasePathHelper {

    companion object {
        @JvmField
        val TAG = w_2.f("WrkDbPathHelper")
        /**
         * Suffixes of the files that may exist next to the database file.
         */
        @JvmField
        val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
    }
}
