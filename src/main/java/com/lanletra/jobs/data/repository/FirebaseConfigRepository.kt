package com.lanletra.jobs.data.repository

/**
 * The remote config's values as the app's start has fetched them; a key that was never fetched
 * reads as its default.
 */
class FirebaseConfigRepository {

    private val values = HashMap<String, String>()

    /** Replaces the stored values with a newly fetched set. */
    @Synchronized
    fun setValues(fetched: Map<String, String>) {
        values.clear()
        values.putAll(fetched)
    }

    @Synchronized
    fun getString(key: String): String = values[key] ?: ""

    /** "true" (any case) reads as true, anything else as false. */
    fun getBoolean(key: String): Boolean = getString(key).equals("true", ignoreCase = true)
}
