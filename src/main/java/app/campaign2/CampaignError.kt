/*
 * Holds an error's message, numeric code and a flag for whether a parsing exception occurred, as a
 * value type. Equality compares all three fields, and the hash and the text form are built from
 * those same three fields.
 */
package app.campaign2

import app.errors.ErrorDialogUtils
import util.StringUtils

class CampaignError(val message: String, val code: Int, val hasParsingException: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignError) return false

        if (code != other.code) return false
        if (message != other.message) return false
        return hasParsingException == other.hasParsingException
    }

    override fun hashCode(): Int {
        val result = StringUtils.combineHash(message, code * 31, 31)
        return result + if (hasParsingException) 1 else 0
    }

    override fun toString(): String {
        return ErrorDialogUtils.appendAndBuild(
            StringBuilder("CampaignError(code=").append(code).append(", message=").append(message)
                .append(", hasParsingException="),
            hasParsingException,
            ')'
        )
    }
}
