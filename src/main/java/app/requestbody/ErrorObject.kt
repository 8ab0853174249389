/*
 * Holds an error code, label, transaction id and path, each defaulting to empty.
 */
package app.requestbody

data class ErrorObject(
    private val code: String = "",
    private val label: String = "",
    private val transactionId: String = "",
    private val path: String = ""
)
