/*
 * Builds log lines recording a nudge position together with the name of the activity it belongs
 * to. Code 0 logs adding a position being processed, and any other code logs an update to the
 * visible position. Both values are joined with string concatenation, so a null position or
 * activity name prints as "null" rather than failing.
 */
package app.inapp2;

import inapp.model.enums.NudgePosition;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NudgePositionLogger extends Lambda implements Function0 {
    // Selects which log message is built.
    public final int type;
    public final NudgePosition position;
    public final String activityName;

    public NudgePositionLogger(NudgePosition position, String activityName, int type) {
        super(0);
        this.type = type;
        this.position = position;
        this.activityName = activityName;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.buildMessage();
            default:
                return this.buildMessage();
        }
    }

    /**
     * Only code 0 picks the processing wording; every other value, negatives included, picks the
     * visible-position wording.
     */
    public final String buildMessage() {
        switch (this.type) {
            case 0:
                return "InApp_7.1.0_InAppModuleManager addProcessingNudgePosition(): position=" + this.position
                        + " activity=" + this.activityName;
            default:
                return "InApp_7.1.0_InAppModuleManager updateVisibleNudgePosition(): position=" + this.position
                        + " activity=" + this.activityName;
        }
    }
}
