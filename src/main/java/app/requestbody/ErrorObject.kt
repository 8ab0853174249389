package app.requestbody

/**
 * Empty-string defaults let AuraLogsBody build one with no arguments.
 */
data class ErrorObject(
    private val code: String = "",
    private val label: String = ""
)
