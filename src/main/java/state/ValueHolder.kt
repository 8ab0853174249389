package state

/** A value that threads read and set; every read sees the last value set. */
class ValueHolder<T>(initial: T) {
    @Volatile
    var value: T = initial
        private set

    fun set(newValue: T) {
        value = newValue
    }
}
