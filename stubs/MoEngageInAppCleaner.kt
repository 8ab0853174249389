// Stands in for the data clean-up of MoEngage's in-app module, which no registry serves.
package app.logging

import app.inapp2.InAppManager
import reporting.ErrorReporter

object InAppCleaner {
    /** Clears the in-app data that [manager] holds; the stand-in module holds none. */
    @JvmStatic
    fun clear(manager: InAppManager) {
        ErrorReporter.log(4) { "InApp_InAppManager clear() : " }
    }
}
