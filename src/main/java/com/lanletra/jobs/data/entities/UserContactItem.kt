/*
 * Carries sets of names, phone numbers and emails plus an optional WhatsApp flag, all mutable and
 * null unless given.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserContactItem(
    @Json(name = "name")
    var name: Set<String?>? = null,
    @Json(name = "phone_number")
    var phoneNumber: Set<String?>? = null,
    @Json(name = "email")
    var email: Set<String?>? = null,
    @Json(name = "isWhatsapp")
    var isWhatsapp: Boolean? = null) {

    // Equality, hash and text leave out isWhatsapp.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserContactItem
        // Set equality ignores element order, so contacts listing the same numbers in a different
        // order compare equal.
        if (name != other.name) return false
        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false
        return true
    }

    override fun hashCode(): Int {
        // Null properties hash as 0, and the multipliers by 31 mix the three sets in the same
        // fields and order that equals compares.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "UserContactItem(name=$name, phoneNumber=$phoneNumber, email=$email)"
}
