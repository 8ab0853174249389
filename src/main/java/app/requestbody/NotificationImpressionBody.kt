/*
 * Records one notification impression by id, type, timestamp and position, with equality, hashing
 * and toString over all four fields.
 */
package app.requestbody

class NotificationImpressionBody(
        var id: String? = null,
        var type: String? = null,
        var timestamp: Long? = null,
        var position: Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationImpressionBody) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (timestamp != other.timestamp) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        // Example: id, type and timestamp null with position 2 give ((0 * 31 + 0) * 31 + 0) * 31 +
        // 2 = 2.
        result = 31 * result + (position?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NotificationImpressionBody(id=$id, type=$type, timestamp=$timestamp, position=$position)"
    }


}
