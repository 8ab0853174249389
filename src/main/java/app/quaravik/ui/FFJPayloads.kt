package app.quaravik.ui

import app.models.AnalyticsEvent

/** What a tap on an FFJ card asks its holder to do (JobCardViewHolder.adjustPayload). */
sealed class FFJPayload

/** A card's apply or call has started: its apply animation starts over. */
object CallInitiated : FFJPayload()

/** The card is applied to: the apply animation plays and the card flies off (positive path). */
object ApplyLottie : FFJPayload()

/** The card is hidden: it can be undone until its action is sent (negative path). */
object MarkUnRead : FFJPayload()

/** The event of a call or apply from an FFJ card. */
val CALL_INITIATED: AnalyticsEvent = AnalyticsEvent.CALL_INITIATED

/** The event of a hidden FFJ card. */
val JOB_HIDDEN: AnalyticsEvent = AnalyticsEvent.JOB_HIDDEN

/** The interaction logged with an FFJ card's event. */
enum class FFJInteractionAction {
    CALL_INITIATED,
    CALL_TENTATIVE,
    HIDE
}
