/*
 * On app start-up, logs the call and asks PelroTroJobScheduler to schedule a background sync if
 * one is needed.
 */
package pelrotro

import android.content.Context
import appinit.AppInitializer
import app.logging2.AppLogger

object PelroTroAppInitializer : AppInitializer {

    private val lock = Any()

    override fun onInitialise(context: Context) {
        AppLogger.print { "PelroTro onInitialise() : " }
        PelroTroJobScheduler.scheduleSyncIfRequired(context)
    }
}
