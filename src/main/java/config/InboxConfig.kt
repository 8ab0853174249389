package config

/**
 * Holds fixed inbox display settings, and toString lists each of them; every value is a constant.
 */
class InboxConfig {
    val cardsDateFormat = "MMM dd, hh:mm a"
    val cardPlaceHolderImage = -1
    val isSwipeRefreshEnabled = true
    val inboxEmptyImage = -1

    override fun toString(): String {
        return "(cardPlaceHolderImage=$cardPlaceHolderImage, inboxEmptyImage=$inboxEmptyImage," +
            " cardsDateFormat='$cardsDateFormat', isSwipeRefreshEnabled=$isSwipeRefreshEnabled)"
    }
}
