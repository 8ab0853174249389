/*
 * Reacts to a rating change by taking the first PrimaryContainer among the widget's actions and
 * finding the view item for the rating. It passes that item's id with the container's items to
 * DeviceStorage.updateItems, then hands the container to ControllerWidgetCreator.handleAction. A
 * missing container or item stops the work early, and any throwable is logged rather than
 * propagated.
 */
package inapp.nudge.view

import android.widget.RatingBar
import campaign.PrimaryContainer
import inapp.model.InAppWidget
import utils.DeviceStorage
import viewstate.ViewState
import app.inapp2.ControllerWidgetCreator

internal class RatingChangeListener(
    private val viewEngine: ViewEngine,
    private val payload: InAppWidget,
    private val viewState: ViewState
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        viewEngine.apply {
            try {
                sdkInstance.logger.print { "Selected rating $rating" }
                val primaryContainer = payload.actions?.filterIsInstance<PrimaryContainer>()
                    ?.firstOrNull()
                    ?: run {
                        sdkInstance.logger.print { "3.1 showNudge() : card is not widget." }
                        // Inside the inline apply and run blocks, this return leaves
                        // onRatingChanged itself.
                        return
                    }
                // rating.toInt() truncates, so a rating of 3.5 looks up the item keyed 3.
                val viewItem = viewState.items.get(rating.toInt()) ?: run {
                    sdkInstance.logger.log(1, null) {
                        "Unable to find view item for rating: $rating"
                    }
                    return
                }
                DeviceStorage.updateItems(viewItem.id, primaryContainer.items)
                ControllerWidgetCreator(activity, sdkInstance).handleAction(
                    container, meta, primaryContainer
                )
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) {
                    "onRatingChanged() : "
                }
            }
        }
    }
}
