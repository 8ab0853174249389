/*
 * Pairs a coroutine Mutex with an optional subscriber, and compares and hashes instances by both
 * values.
 */
package app.session

import kotlinx.coroutines.sync.Mutex

class Dependency(
    val mutex: Mutex,
) {
    var subscriber: Subscriber? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Dependency) {
            return false
        }
        if (mutex != other.mutex) {
            return false
        }
        if (subscriber != other.subscriber) {
            return false
        }
        return true
    }

    /**
     * Because subscriber is mutable, setting it changes the hash, so an instance held in a hash
     * set or map key must not have its subscriber changed.
     */
    override fun hashCode(): Int = mutex.hashCode() * 31 + (subscriber?.hashCode() ?: 0)

    override fun toString(): String = "Dependency(mutex=$mutex, subscriber=$subscriber)"
}
