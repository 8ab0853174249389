package app.requestbody

/**
 * The EMAIL section of a profile edit, also sent to verify the address.
 */
class EmailBody(
    var email: String? = null,
    var name: String? = null
)
