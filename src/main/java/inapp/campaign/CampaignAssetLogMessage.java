/*
 * Produces campaign-asset log texts from three pieces: a MediaManager tag, a fixed step
 * description and the string passed in as campaignId. invoke forwards to message, which chooses
 * the description by kind and passes all three pieces to StringUtils.concat.
 */
package inapp.campaign;

import inapp.model.MediaManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import text.StringUtils;

/**
 * Log messages for campaign assets
 */
public final class CampaignAssetLogMessage extends Lambda implements Function0 {

    public final int kind;
    public final MediaManager module;
    /**
     * Stored as given and appended last; a null here reaches StringUtils.concat unchanged.
     */
    public final String campaignId;

    public CampaignAssetLogMessage(MediaManager mediaManager, String campaignId, int kind) {
        super(0);
        this.kind = kind;
        this.module = mediaManager;
        this.campaignId = campaignId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return message();
            case 1:
                return message();
            case 2:
                return message();
            case 3:
                return message();
            default:
                return message();
        }
    }

    public final String message() {
        String campaignId = this.campaignId;
        MediaManager mediaManager = this.module;
        // Example: kind 2 with id "c1" yields the tag, then "  downloadAndSaveFiles() :
        // downloading files for campaignId: ", then "c1". Kind 1 prints the same value after
        // "file:". Any kind above 3 gives the getVideoFromUrl() text.
        switch (kind) {
            case 0:
                return StringUtils.concat(new StringBuilder(), (String) mediaManager.tag, " deleteHtmlAssetsForCampaignIds() : campaignId:", campaignId);
            case 1:
                return StringUtils.concat(new StringBuilder(), (String) mediaManager.tag, "  downloadAndSaveFiles() : file already exists. file:", campaignId);
            case 2:
                return StringUtils.concat(new StringBuilder(), (String) mediaManager.tag, "  downloadAndSaveFiles() : downloading files for campaignId: ", campaignId);
            case 3:
                return StringUtils.concat(new StringBuilder(), (String) mediaManager.tag, " getVideo(): will try to fetch video from the url for campaignId: ", campaignId);
            default:
                return StringUtils.concat(new StringBuilder(), (String) mediaManager.tag, " getVideoFromUrl(): will try fetch video from url for campaignId: ", campaignId);
        }
    }
}
