/*
 * Lazily produces a fixed log sentence chosen by checkId, with the flag appended as true or false.
 */
package app.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeatureCheckLogMessage extends Lambda implements Function0 {

    public final int checkId;

    /**
     * Rendered with Java string concatenation, so it appears as the word true or false.
     */
    public final boolean flag;

    public FeatureCheckLogMessage(int checkId, boolean flag) {
        super(0);
        this.checkId = checkId;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Each branch calls buildMessage; the checkId only matters there.
        switch (checkId) {
            case 0:
                return buildMessage();
            case 1:
                return buildMessage();
            case 2:
                return buildMessage();
            default:
                return buildMessage();
        }
    }

    public final String buildMessage() {
        switch (checkId) {
            case 0:
                // Example: checkId 1 with flag true yields "Core_Utils
                // hasStorageEncryptionRequirementsMet(): check passed? true". Ids 3 and above, and
                // negatives, all take the default isTemplateSupported text.
                return "Core_ReportsManager backgroundSync() : Did report add succeed for all instances? " + flag;
            case 1:
                return "Core_Utils hasStorageEncryptionRequirementsMet(): check passed? " + flag;
            case 2:
                return "RichPush_4.7.1_RichPushTimerUtils hasScheduleExactPermission() : " + flag;
            default:
                return "RichPush_4.7.1_RichPushUtils isTemplateSupported() : Template Supported? " + flag;
        }
    }
}
