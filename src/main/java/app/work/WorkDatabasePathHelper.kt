package app.work

import androidx.work.Logger

/**
 * Abstract with no members, so it only holds the constants below.
 */
abstract class WorkDatabasePathHelper {

    companion object {
        @JvmField
        val TAG = Logger.tagWithPrefix("WrkDbPathHelper")
        /**
         * Suffixes of the files that may exist next to the database file.
         */
        @JvmField
        val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
    }
}
