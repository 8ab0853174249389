/*
 * Builds log lines about one nudge position: whether it is being processed (code 0), whether it is
 * visible (code 1), or, for any other code, which layout gravity is being found for it. The
 * position is appended through string concatenation, so a null position yields "null".
 */
package app.inapp2;

import inapp.model.enums.NudgePosition;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NudgePositionStateLogger extends Lambda implements Function0 {
    // Selects which log message is built.
    public final int type;
    public final NudgePosition position;

    public NudgePositionStateLogger(NudgePosition position, int type) {
        super(0);
        this.type = type;
        this.position = position;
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
     * The default message uses a different prefix from codes 0 and 1, naming a view utility rather
     * than the module manager.
     */
    public final String buildMessage() {
        switch (this.type) {
            case 0:
                return "InApp_7.1.0_InAppModuleManager isNudgePositionProcessing(): " + this.position;
            case 1:
                return "InApp_7.1.0_InAppModuleManager isNudgePositionVisible(): " + this.position;
            default:
                return "InApp_7.1.0_ViewEngineUtils getLayoutGravityFromPosition(): will try to provide gravity for position: "
                        + this.position;
        }
    }
}
