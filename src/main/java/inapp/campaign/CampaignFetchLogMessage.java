/*
 * Supplies log texts for in-app campaign fetching, cache updates, logout and stats upload, each
 * beginning with the InAppRepository tag. An instance fixes the repository and a kind at
 * construction. invoke forwards to message, which chooses one literal by kind and passes it with
 * the tag to ErrorDialogUtils.concat. The text is built afresh on every invoke.
 */
package inapp.campaign;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.errors.ErrorDialogUtils;

/**
 * Log messages for campaign fetch and processing
 */
public final class CampaignFetchLogMessage extends Lambda implements Function0 {

    public final int kind;
    /**
     * Only its tag is read, and only when message runs.
     */
    public final InAppRepository module;

    public CampaignFetchLogMessage(InAppRepository inAppRepository, int kind) {
        super(0);
        this.kind = kind;
        this.module = inAppRepository;
    }

    /**
     * All fourteen branches, the default included, call message(), so the kind affects the result
     * only there.
     */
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
            case 4:
                return message();
            case 5:
                return message();
            case 6:
                return message();
            case 7:
                return message();
            case 8:
                return message();
            case 9:
                return message();
            case 10:
                return message();
            case 11:
                return message();
            case 12:
                return message();
            default:
                return message();
        }
    }

    /**
     * note receives full sentences such as " updateCache() : Updating cache", while suffix
     * receives method labels ending in " : " with nothing after them. The split has no effect on
     * the result, since both go through the same concat call.
     */
    public final String message() {
        String suffix;
        String note;
        InAppRepository inAppRepository = this.module;
        switch (kind) {
            // Kinds 0, 2 and 4 mark the start of a payload, meta or test-payload fetch, while
            // kinds 1 and 5 carry only the method label.
            case 0:
                note = " fetchCampaignPayload() : Fetching in-app campaign payload.";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, note);
            case 1:
                suffix = " fetchCampaignPayload() : ";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, suffix);
            case 2:
                note = " fetchInAppCampaignMeta() : Fetching in-app campaign meta";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, note);
            case 3:
                note = " fetchInAppCampaignMeta() : Meta API Failed.";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, note);
            case 4:
                note = " fetchTestCampaignPayload() : Fetching in-app test campaign payload.";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, note);
            case 5:
                suffix = " fetchTestCampaignPayload() : ";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, suffix);
            case 6:
                suffix = " getCampaignsForEvent() : ";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, suffix);
            case 7:
                suffix = " getPrimaryTriggerEvents() : ";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, suffix);
            case 8:
                suffix = " onLogout() : ";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, suffix);
            case 9:
                suffix = " processError() : ";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, suffix);
            case 10:
                note = " updateCache() : Updating cache";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, note);
            case 11:
                suffix = " uploadStats() : ";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, suffix);
            // Kind 12 reports "Not pending batches" for uploadStats(), while kind 11 and every
            // kind beyond 12 share the bare " uploadStats() : " label.
            case 12:
                note = " uploadStats() : Not pending batches";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, note);
            default:
                suffix = " uploadStats() : ";
                return ErrorDialogUtils.concat(new StringBuilder(), inAppRepository.tag, suffix);
        }
    }
}
