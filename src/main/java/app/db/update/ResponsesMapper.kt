package app.db.update

/** Phone numbers as the recruiter sheet hands them to WhatsApp. */
object ResponsesMapper {

    /**
     * The number in WhatsApp's form: its digits only, with India's country code in front of a
     * ten-digit number; null for no number.
     */
    @JvmStatic
    fun toWhatsAppNumber(phone: String?): String? {
        val digits = phone?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() } ?: return null
        return if (digits.length == 10) "91$digits" else digits
    }

    /** The call state of a call response's data: the HR's number, trimmed; null for none. */
    @JvmStatic
    fun toCallState(phone: String?): String? = phone?.trim()?.takeIf { it.isNotEmpty() }
}
