/*
 * Builds the log line for the in-app meta fetch, reporting either the sync interval or the global
 * delay from a CampaignPayload. invoke forwards to message, which picks the label by kind.
 */
package inapp.campaign;

import app.campaign2.CampaignPayload;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Log messages for campaign sync operations
 */
public final class CampaignSyncLogMessage extends Lambda implements Function0 {

    public final int kind;
    public final InAppRepository module;
    public final CampaignPayload config;

    public CampaignSyncLogMessage(InAppRepository inAppRepository, CampaignPayload campaignPayload, int kind) {
        super(0);
        this.kind = kind;
        this.module = inAppRepository;
        this.config = campaignPayload;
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
        CampaignPayload campaignPayload = this.config;
        InAppRepository inAppRepository = this.module;
        // Uses plain string concatenation, so the value is converted by Java's usual string
        // conversion. For example, kind 0 with tag "InApp" and syncInterval 900 gives "InApp
        // fetchInAppCampaignMeta() : Sync Interval 900". Any kind other than 0 reports
        // globalDelay.
        switch (kind) {
            case 0:
                label = " fetchInAppCampaignMeta() : Sync Interval ";
                return inAppRepository.tag + label + campaignPayload.syncInterval;
            default:
                label = " fetchInAppCampaignMeta() : Global Delay ";
                return inAppRepository.tag + label + campaignPayload.globalDelay;
        }
    }
}
