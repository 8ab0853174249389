/*
 * Value pair of a WorkManager state and a string id, with equality, hashing and text built from
 * both fields so instances can be compared or used as keys.
 */
package app.db.update

import androidx.work.WorkInfo.State as WorkState

class IdAndState (
    val state : WorkState,
    val id : String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IdAndState) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return state == other.state
    }

    override fun hashCode(): Int {
        val i = id.hashCode() * 31
        return state.hashCode() + i
    }

    override fun toString(): String {
        return "IdAndState(id=" + id + ", state=" + state + ")"
    }
}
