package app.quaravik.ui

/** The server's answer to an action on a quaravik job: whether it was taken and its message. */
data class JobActionResponse(val success: Boolean?, val message: String?)
