/*
 * Hands account metadata to its base class; toString shows the inherited b value.
 */
package app.logout

import b7.b_2
import q0.k_2

class LogoutData(
    accountMeta: b_2
) : k_2(accountMeta) {

    override fun toString(): String {
        return "LogoutData(accountMeta=$b)"
    }
}
