/*
 * Wraps other details as a profile item whose equality, hash code and text form all come from
 * those details alone.
 */
package app.profile.edit

import com.lanletra.jobs.data.network.responsebody.OtherDetails2

class OtherDetailsModel( val details: OtherDetails2
) : ProfileItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherDetailsModel) return false

        // Two separate instances with equal details count as the same item.
        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        return details.hashCode()
    }

    override fun toString(): String {
        return "OtherDetailsModel(details=$details)"
    }
}
