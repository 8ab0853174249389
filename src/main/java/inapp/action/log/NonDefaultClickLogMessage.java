/*
 * Builds log lines for click redirection on demand, chosen by an index fixed at construction.
 * Indices 0 to 4 give handleNonDefaultClickAction() messages, 5 to 8 give onHandleRedirection()
 * messages, and every other value gives a bare onHandleRedirection() prefix. Each line starts with
 * the MediaManager's tag cast to String.
 */
package inapp.action.log;

import inapp.model.MediaManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NonDefaultClickLogMessage extends Lambda implements Function0 {
    public final MediaManager context;
    /**
     * Read only by logMessage(). Out-of-range values are not rejected and fall to the default
     * branch.
     */
    public final int index;

    public final String logMessage() {
        int i = this.index;
        MediaManager mediaManager = this.context;
        switch (i) {
            case 0:
                return ((String) mediaManager.tag) + " handleNonDefaultClickAction() : Not a valid action";
            case 1:
                return ((String) mediaManager.tag) + " handleNonDefaultClickAction() : Web View Disabled";
            case 2:
                // Differs from case 0 only by the trailing period, so the two indices stay
                // distinguishable in logs.
                return ((String) mediaManager.tag) + " handleNonDefaultClickAction() : Not a valid action.";
            case 3:
                return ((String) mediaManager.tag) + " handleNonDefaultClickAction() : synthesizing back-stack";
            case 4:
                // Ends after the label with nothing appended, unlike the other messages.
                return ((String) mediaManager.tag) + " handleNonDefaultClickAction() : ";
            case 5:
                return ((String) mediaManager.tag) + " onHandleRedirection() : Will redirect user";
            case 6:
                return ((String) mediaManager.tag) + " onHandleRedirection() : Processing default notification click";
            case 7:
                return ((String) mediaManager.tag) + " onHandleRedirection() : Will inflate deeplink";
            case 8:
                return ((String) mediaManager.tag) + " onHandleRedirection() : building back-stack";
            // Catches 9 and any value outside 0 to 8, for example -1, giving a label with an empty
            // suffix.
            default:
                return ((String) mediaManager.tag) + " onHandleRedirection() : ";
        }
    }

    /**
     * All branches return logMessage(), so adding a message needs only a new case there.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return logMessage();
            case 1:
                return logMessage();
            case 2:
                return logMessage();
            case 3:
                return logMessage();
            case 4:
                return logMessage();
            case 5:
                return logMessage();
            case 6:
                return logMessage();
            case 7:
                return logMessage();
            case 8:
                return logMessage();
            default:
                return logMessage();
        }
    }

    /**
     * The argument order is MediaManager then index, which differs from the field order.
     */
    public NonDefaultClickLogMessage(MediaManager mediaManager, int i) {
        super(0);
        this.index = i;
        this.context = mediaManager;
    }
}
