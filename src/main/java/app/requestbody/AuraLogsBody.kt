/*
 * Carries one log message with its file, function, error details and level.
 */
package app.requestbody

data class AuraLogsBody(
    private val log: String?,
    private val fileName: String = "JsApp",
    private val functionName: String? = "JsApp",
    private val errorObj: ErrorObject = ErrorObject(),
    private val logLevel: String = "error"
)
