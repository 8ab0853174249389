/*
 * Wraps an optional RegistrationBasicsBody, and equality and hashing use that object's own equals
 * and hashCode.
 */
package app.requestbody

class RegistrationUserBody(
        var BASICS:RegistrationBasicsBody?=null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationUserBody) return false

        if (BASICS != other.BASICS) return false

        return true
    }

    override fun hashCode(): Int {
        // A null BASICS hashes to 0.
        return BASICS.hashCode()
    }

    override fun toString(): String {
        return "RegistrationUserBody(BASICS=$BASICS)"
    }


}
