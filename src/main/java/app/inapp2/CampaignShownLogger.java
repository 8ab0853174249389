/*
 * Builds log lines about showing a campaign: adding it to the view hierarchy, refusing it because
 * another campaign is visible, and steps of a delayed show. Unlike the handler-based loggers it
 * holds only the campaign, and each message is fixed text plus the campaign id.
 */
package app.inapp2;

import inapp.model.Campaign;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CampaignShownLogger extends Lambda implements Function0 {
    // Selects which log message is built.
    public final int type;
    public final Campaign campaign;

    public CampaignShownLogger(Campaign campaign, int type) {
        super(0);
        this.type = type;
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
            default:
                return this.buildMessage();
        }
    }

    /**
     * Codes 2 and 4 differ only by a space after the colon. Type 5 and any value outside 0 to 4
     * give the cache-removal message. For example, type 3 with id "c1" gives "showDelayInApp():
     * Module disabled. Cannot show campaign: c1.".
     */
    public final String buildMessage() {
        switch (this.type) {
            case 0:
                return "InApp_7.1.0_InAppModuleManager addInAppToViewHierarchy(): showing campaign "
                        + this.campaign.getCampaignId() + " ";
            case 1:
                return "InApp_7.1.0_InAppModuleManager addInAppToViewHierarchy(): another campaign visible, cannot show campaign "
                        + this.campaign.getCampaignId();
            case 2:
                return "showDelayInApp(): Executing for campaignId:" + this.campaign.getCampaignId();
            case 3:
                return "showDelayInApp(): Module disabled. Cannot show campaign: " + this.campaign.getCampaignId() + ".";
            case 4:
                return "showDelayInApp(): Executing for campaignId: " + this.campaign.getCampaignId();
            default:
                return "showDelayInApp(): Remove campaignId:" + this.campaign.getCampaignId() + " from cache";
        }
    }
}
