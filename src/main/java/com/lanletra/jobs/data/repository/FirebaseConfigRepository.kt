package com.lanletra.jobs.data.repository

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
        /** The remote config's in-app defaults, as strings. */
        val DEFAULTS = mapOf(
            "is_impression_logs_enable" to "true",
            "impression_batch_size" to "15",
            "impression_time_span_in_min" to "15",
            "is_event_logging_enabled" to "true",
            "event_log_batch_size" to "15",
            "event_log_time_span_in_min" to "15",
            "js_restricted_event" to "[]",
            "contact_max_batch_size" to "100",
            "ab_network_type" to "5",
            "ab_keyword_search_logic_percent" to "5",
            "ab_app_security" to "false",
            "ab_app_security_number" to "10",
            "ab_seekho_shorts_percent" to "4",
            "ab_seekho_preview_percent" to "10",
            "ab_seekho_preview_eligible" to "4",
            "ab_seekho_widget" to "1"
        )
    }
}
