package com.lanletra.jobs.data.database

/** Clears the app's stored data when the user is signed out. */
fun interface CommunityDao {
    /** Deletes the rows of every table; true once done. Not to be called on the main thread. */
    fun clearTable(): Boolean
}
