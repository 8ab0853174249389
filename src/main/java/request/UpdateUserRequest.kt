package request

/** The user's answer to the WhatsApp consent question. */
class WhatsappConsent {
    var consentAsked: Boolean = false
    var optedIn: Boolean = false
}

/** A change to the signed-in user's profile: here, the WhatsApp consent. */
class UpdateUserRequest(val whatsappConsent: WhatsappConsent?)
