package config

import android.Manifest

/**
 * Permission sets asked for together.
 */
object Permissions {
    /** Either grant gives a location fix. */
    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    /** Only the fine grant gives a precise fix. */
    val PRECISE_LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
}
