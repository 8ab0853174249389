// Stands in for the special attribute builder of MoEngage's core SDK (location and date attributes), which no registry serves.
package app.di

import android.location.Location
import app.attributes.AttributeBuilder
import app.logout.LogoutInfo
import java.util.Date

/** Builds the attribute JSON of a location or date attribute. */
class ComponentInfo(private val kind: Int) {
    val builder = AttributeBuilder()

    /** A date is sent as epoch milliseconds, a location as "latitude,longitude". */
    fun setAttribute(value: Any, name: String) {
        when (value) {
            is Date -> builder.addLong(value.time, name)
            is Location -> builder.addValue("${value.latitude},${value.longitude}", name)
            is LogoutInfo -> builder.addValue("${value.latitude},${value.longitude}", name)
            else -> builder.addValue(value.toString(), name)
        }
    }
}
