/*
 * Builds log text for action handlers on demand. One Function0 class covers nine messages, chosen
 * by the index given to the constructor. invoke() forwards to logMessage(), which joins the
 * instance tag, a fixed handler label and the action's string form. The string is built again on
 * each call, not when the object is constructed.
 */
package inapp.action.log;

import actions.Action;

import kotlin.jvm.functions.Function0;

import sdk.SdkInstance;

import kotlin.jvm.internal.Lambda;

public final class ActionLogMessage extends Lambda implements Function0 {
    /**
     * Selects the message. Values 0 to 7 map to their own labels. Any other value, including a
     * negative one, falls to the trackAction() text.
     */
    public final int index;
    public final SdkInstance instance;
    public final Action action;

    public final String logMessage() {
        int i = this.index;
        Action action2 = this.action;
        SdkInstance sdkInstance = this.instance;
        switch (i) {
            case 0:
                return sdkInstance.tag + " callAction() : Action: " + action2;
            case 1:
                return sdkInstance.tag + " copyAction() : Action: " + action2;
            case 2:
                return sdkInstance.tag + " customAction() : Action: " + action2;
            case 3:
                return sdkInstance.tag + " navigationAction() : Navigation action " + action2;
            case 4:
                return sdkInstance.tag + " onActionPerformed() : " + action2;
            case 5:
                return sdkInstance.tag + " remindLaterAction() : Remind Later action: " + action2;
            case 6:
                return sdkInstance.tag + " shareAction() : Action: " + action2;
            case 7:
                return sdkInstance.tag + " snoozeAction() : Action: " + action2;
            // Reached by 8 and by any out-of-range index, such as 42 or -1.
            default:
                return sdkInstance.tag + " trackAction() : Action: " + action2;
        }
    }

    /**
     * Every branch makes the same call, so the index only matters inside logMessage().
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
            default:
                return logMessage();
        }
    }

    public ActionLogMessage(SdkInstance sdkInstance, Action action2, int i) {
        // Passes an arity of zero, matching the no-argument invoke() of Function0.
        super(0);
        this.index = i;
        this.instance = sdkInstance;
        this.action = action2;
    }
}
