// Stands in for the attribute builder of MoEngage's core SDK (com.moengage.core.Properties), which no registry serves.
package app.attributes

import org.json.JSONObject

/** Collects attributes into the JSON that an attribute event carries. */
class AttributeBuilder {
    private val json = JSONObject()

    fun addLong(value: Long, name: String): AttributeBuilder {
        json.put(name, value)
        return this
    }

    fun addValue(value: Any?, name: String): AttributeBuilder {
        json.put(name, value)
        return this
    }

    fun build(): JSONObject = json
}
