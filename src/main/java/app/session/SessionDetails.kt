/*
 * Immutable value that wraps one session id and is compared by that id.
 */
package app.session

data class SessionDetails(
    val sessionId: String,
)
