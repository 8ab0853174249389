package com.lanletra.jobs.data.repository

import app.config.RemoteConfigDefaults

/**
 * The remote config's values as the app's start has fetched them; a key that was never fetched
 * reads as its default.
 */
class FirebaseConfigRepository {

    private val values = HashMap<String, String>()

    private val defaults = HashMap<String, String>()

    /** Sets the in-app defaults, which a key reads as until a fetched set holds it. */
    @Synchronized
    fun initialize() {
        defaults.clear()
        defaults.putAll(DEFAULTS)
    }

    /** Replaces the stored values with a newly fetched set. */
    @Synchronized
    fun setValues(fetched: Map<String, String>) {
        values.clear()
        values.putAll(fetched)
    }

    @Synchronized
    fun getString(key: String): String = values[key] ?: defaults[key] ?: ""

    /** "true" (any case) reads as true, anything else as false. */
    fun getBoolean(key: String): Boolean = getString(key).equals("true", ignoreCase = true)

    private companion object {
        /** The remote config's in-app defaults (RemoteConfigDefaults), as strings. */
        val DEFAULTS: Map<String, String>
            get() = (RemoteConfigDefaults.defaults as Map<*, *>).entries.associate { it.key.toString() to it.value.toString() }
    }
}
