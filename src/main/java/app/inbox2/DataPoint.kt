/*
 * Immutable record of an id, a timestamp and details text, printed readably.
 */
package app.inbox2

class DataPoint(
    val id: Long,
    val time: Long,
    val details: String
) {
    override fun toString(): String {
        return "DataPoint(id=$id, time=$time, details='$details')"
    }
}
