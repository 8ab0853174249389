/*
 * Builds the log lines written when an in-app action does not match what its handler expects, each
 * ending with the campaign's id. Codes 0 to 9 each name a handler method and a reason, and any
 * other code gives the user-input "not rating" message. The constructor only stores the handler,
 * campaign and code. invoke passes straight to buildMessage, which reads the handler's logTag and
 * calls getCampaignId each time, so both objects must be non-null when invoke runs.
 */
package app.inapp2;

import inapp.model.Campaign;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CampaignActionErrorLogger extends Lambda implements Function0 {
    // Selects which log message is built.
    public final int type;
    public final FilterItemHolder handler;
    /**
     * Only getCampaignId is read from it, and the id is looked up on every build rather than
     * captured at construction.
     */
    public final Campaign campaign;

    public CampaignActionErrorLogger(FilterItemHolder handler, Campaign campaign, int type) {
        super(0);
        this.type = type;
        this.handler = handler;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.buildMessage();
            case 1:
                return this.buildMessage();
            case 2:
                return this.buildMessage();
            case 3:
                return this.buildMessage();
            case 4:
                return this.buildMessage();
            case 5:
                return this.buildMessage();
            case 6:
                return this.buildMessage();
            case 7:
                return this.buildMessage();
            case 8:
                return this.buildMessage();
            case 9:
                return this.buildMessage();
            default:
                return this.buildMessage();
        }
    }

    /**
     * Three codes share the conditionAction prefix and differ only in reason: 0 for an invalid
     * condition action, 1 when no view with the id exists, and 2 when the view is not a rating
     * widget. For example, type 1 gives logTag + " conditionAction() : Did not find view with id,
     * " + the campaign id.
     */
    public final String buildMessage() {
        switch (this.type) {
            case 0:
                return this.handler.logTag + " conditionAction() : Not a valid condition action, "
                        + this.campaign.getCampaignId();
            case 1:
                return this.handler.logTag + " conditionAction() : Did not find view with id, "
                        + this.campaign.getCampaignId();
            case 2:
                return this.handler.logTag + " conditionAction() : Given view is not a rating widget, "
                        + this.campaign.getCampaignId();
            case 3:
                return this.handler.logTag + " customAction() : Not a custom Action, " + this.campaign.getCampaignId();
            case 4:
                return this.handler.logTag + " navigateAction() : Not a navigation action, "
                        + this.campaign.getCampaignId();
            case 5:
                return this.handler.logTag
                        + " navigateToNotificationSettingsAction() : Not a NavigateToSettingsAction, "
                        + this.campaign.getCampaignId();
            case 6:
                return this.handler.logTag + " ratingChangeAction() : Not a RatingChangeAction, "
                        + this.campaign.getCampaignId();
            case 7:
                return this.handler.logTag
                        + " requestNotificationPermissionAction() : Not a RequestNotificationAction, "
                        + this.campaign.getCampaignId();
            case 8:
                return this.handler.logTag + " setTextAction() : Not a SetTextAction, " + this.campaign.getCampaignId();
            case 9:
                return this.handler.logTag + " userInputAction() : Not a valid user input action, "
                        + this.campaign.getCampaignId();
            // Covers 10 and also any negative code or any code above 10.
            default:
                return this.handler.logTag + " userInputAction() : given view is not rating, aborting, "
                        + this.campaign.getCampaignId();
        }
    }
}
