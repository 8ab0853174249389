// Stands in for the module check of MoEngage's push base module, which no registry serves.
package app.header

object HeaderValidator {
    /** The push base module is part of the app here, so there is nothing to check. */
    @JvmStatic
    fun validate() {
    }
}
