package common

import android.os.Bundle
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Gives the arguments of a screen. */
fun interface ArgumentsSource {
    fun arguments(): Bundle?
}

/** A screen's argument under the property's name, or null where it has none. */
class ArgumentDelegate<T>(private val source: ArgumentsSource) : ReadOnlyProperty<Any?, T?> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = source.arguments()?.get(property.name) as T?
}
