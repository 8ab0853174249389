// Stands in for the stored attribute model of MoEngage's core SDK (com.moengage.core.internal.model.database.entity), which no registry serves.
package app.inbox2

/** An attribute as last sent: when, its name, value (hashed unless it is the unique id) and data type. */
class TrackedAttribute(val time: Long, val name: String, var value: String, val dataType: String) {
    override fun toString(): String = "TrackedAttribute(time=$time, name='$name', value='$value', dataType='$dataType')"
}
