/*
 * Builds a log line that puts an action handler's log tag, then a method name, then the Action
 * object itself, chosen by the type code given at construction. invoke routes every code to
 * buildMessage, which uses string concatenation, so the action's toString output is appended and a
 * null action shows as "null".
 */
package app.inapp2;

import inapp.model.actions.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionResultLogger extends Lambda implements Function0 {
    // Selects which log message is built.
    public final int type;
    public final FilterItemHolder handler;
    /**
     * Held by reference; its toString is taken each time a message is built, so later changes to
     * the action show up in later messages.
     */
    public final Action action;

    public ActionResultLogger(FilterItemHolder handler, Action action, int type) {
        super(0);
        this.type = type;
        this.handler = handler;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.buildMessage();
            case 1:
                return this.buildMessage();
            case 2:
                return this.buildMessage();
            case 3:
                return this.buildMessage();
            case 4:
                return this.buildMessage();
            case 5:
                return this.buildMessage();
            default:
                return this.buildMessage();
        }
    }

    /**
     * Codes 0 to 5 each name one action method: call, condition, copy, navigate, share and SMS.
     * Code 6 and any other value fall to the user-input message.
     */
    public final String buildMessage() {
        switch (this.type) {
            case 0:
                return this.handler.logTag + " callAction() : " + this.action;
            case 1:
                return this.handler.logTag + " conditionAction() : Condition Action: " + this.action;
            case 2:
                return this.handler.logTag + " copyAction() : " + this.action;
            case 3:
                return this.handler.logTag + " navigateAction() : " + this.action;
            case 4:
                return this.handler.logTag + " shareAction() : " + this.action;
            case 5:
                return this.handler.logTag + " smsAction() : Sms Action: " + this.action;
            default:
                return this.handler.logTag + " userInputAction() : User input action: " + this.action;
        }
    }
}
