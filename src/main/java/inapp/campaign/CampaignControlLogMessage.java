/*
 * Builds one of two log texts about an in-app campaign, each made of the InAppRepository tag, a
 * step label and the given campaign id. invoke forwards to message, where the kind picks the
 * label.
 */
package inapp.campaign;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import text.StringUtils;

/**
 * Log messages for campaign error processing and control group operations
 */
public final class CampaignControlLogMessage extends Lambda implements Function0 {

    public final int kind;
    public final InAppRepository module;
    public final String campaignId;

    public CampaignControlLogMessage(InAppRepository inAppRepository, String campaignId, int kind) {
        super(0);
        this.kind = kind;
        this.module = inAppRepository;
        this.campaignId = campaignId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return message();
            default:
                return message();
        }
    }

    public final String message() {
        String label;
        String campaignId = this.campaignId;
        InAppRepository inAppRepository = this.module;
        // Only kind 0 selects the processError() label; every other value, whether 1 or -5,
        // selects the updateCampaignStateForControlGroup() label.
        switch (kind) {
            case 0:
                label = " processError() : Campaign id: ";
                // The tag is passed without a cast, unlike the MediaManager-based messages in this
                // package.
                return StringUtils.concat(new StringBuilder(), inAppRepository.tag, label, campaignId);
            default:
                label = " updateCampaignStateForControlGroup() : Updating campaign state for id: ";
                return StringUtils.concat(new StringBuilder(), inAppRepository.tag, label, campaignId);
        }
    }
}
