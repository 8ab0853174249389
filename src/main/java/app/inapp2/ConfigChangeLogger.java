/*
 * Builds log lines for a configuration-change handler about saving the last shown in-app and about
 * showing an in-app after a configuration change. Each message is a fixed prefix with the campaign
 * id, and code 1 also appends the template type after a space.
 */
package app.inapp2;

import inapp.model.Campaign;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigChangeLogger extends Lambda implements Function0 {
    // Selects which log message is built.
    public final int type;
    public final ConfigChangeHandler handler;
    public final Campaign campaign;

    public ConfigChangeLogger(ConfigChangeHandler handler, Campaign campaign, int type) {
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
            default:
                return this.buildMessage();
        }
    }

    /**
     * Codes 0 and 1 both belong to saveLastInAppShownData. Code 2 and any other value give the
     * orientation message, so an unexpected code is logged as an orientation problem.
     */
    public final String buildMessage() {
        switch (this.type) {
            case 0:
                return "InApp_7.0.0_ConfigurationChangeHandler saveLastInAppShownData() : "
                        + this.campaign.getCampaignId()
                        + " is an not a HTML template, not a supported template type.";
            case 1:
                return "InApp_7.0.0_ConfigurationChangeHandler saveLastInAppShownData() : Saving last in-app shown data: "
                        + this.campaign.getCampaignId() + " " + this.campaign.getTemplateType();
            default:
                return "InApp_7.0.0_ConfigurationChangeHandler showInAppOnConfigurationChange() : "
                        + this.campaign.getCampaignId() + " is not supported in current orientation.";
        }
    }
}
