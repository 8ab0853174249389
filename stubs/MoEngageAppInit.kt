// Stands in for the module initialiser interface of MoEngage's core SDK (com.moengage.core.internal.initialisation), which no registry serves.
package appinit

import android.content.Context

/** A module that the SDK initialises when it starts. */
interface AppInitializer {
    fun onInitialise(context: Context)
}
