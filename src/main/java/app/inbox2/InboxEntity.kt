/*
 * Holds one inbox message's campaign, tag, timing and payload, with value equality over every
 * field.
 */
package app.inbox2

class InboxEntity(
    val campaignId: String,
    val tag: String,
    val receivedTime: Long,
    val expiry: Long,
    val payload: String,
) {
    /**
     * id and isClicked are fixed at -1 and 0 for every instance, so in practice equality and
     * hashing depend only on the five constructor values.
     */
    val id: Long = -1L
    val isClicked: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InboxEntity) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (campaignId != other.campaignId) {
            return false
        }
        if (isClicked != other.isClicked) {
            return false
        }
        if (tag != other.tag) {
            return false
        }
        if (receivedTime != other.receivedTime) {
            return false
        }
        if (expiry != other.expiry) {
            return false
        }
        if (payload != other.payload) {
            return false
        }
        return true
    }

    /**
     * Combines fields with multiplier 31 in the same order equals compares them, so equal entities
     * get equal hashes; isClicked is added as its raw Int.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + isClicked
        result = 31 * result + tag.hashCode()
        result = 31 * result + receivedTime.hashCode()
        result = 31 * result + expiry.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
        return "InboxEntity(id=$id, campaignId=$campaignId, isClicked=$isClicked, tag=$tag, receivedTime=$receivedTime, expiry=$expiry, payload=$payload)"
    }
}
