// Stands in for the location model of MoEngage's core SDK (com.moengage.core.model.GeoLocation), which no registry serves.
package app.logout

/** A point as a user attribute takes it. */
class LogoutInfo(val latitude: Double, val longitude: Double) {
    override fun toString(): String = "GeoLocation(latitude=$latitude, longitude=$longitude)"
}
