package app.analytics2

/**
 * singleSession and key default to false and null, so only name is required.
 */
data class MoEngageEvent(
    val name: String,
    val singleSession: Boolean = false,
    val key: String? = null
)
