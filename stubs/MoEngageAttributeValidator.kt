// Stands in for the attribute validator of MoEngage's core SDK, which no registry serves.
package app.validation

import sdk.UserAttribute

class AttributeValidator(private val kind: Int) {

    /** An attribute without a value is invalid. */
    fun isInvalidAttributeValue(attribute: UserAttribute): Boolean =
        attribute.value.toString().isBlank()

    /** A unique id must not be blank and must match [allowed], when there is a pattern. */
    fun isUniqueIdValid(uniqueId: String, allowed: Regex?): Boolean =
        uniqueId.isNotBlank() && (allowed == null || allowed.matches(uniqueId))
}
