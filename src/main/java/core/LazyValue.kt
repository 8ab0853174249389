package core

import kotlin.reflect.KProperty

/** A value computed by [initializer] on its first read and kept, read through `by`. */
class LazyValue<T>(initializer: () -> T) {
    private val value by lazy(initializer)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
}
