package app.analytics2

/**
 * singleSession and key default to false and null, so only name is required.
 */
data class MoEngageEvent(
    val name: String,
    val singleSession: Boolean = false,
    val key: String? = null
) {
    /** The form the event list is written in: the key property, and enableCaching for singleSession. */
    constructor(name: String, key: String? = null, enableCaching: Boolean) : this(name, enableCaching, key)
}
