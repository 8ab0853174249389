/*
 * A deferred log message about an action update. Variant 0 labels the action as a coupon action,
 * and any other variant labels it as a navigation action.
 */
package app.richpush;

import app.model.Action;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ActionUpdateLogger extends Lambda implements Function0 {
    public final int variant;
    public final Action Action;

    public ActionUpdateLogger(Action action, int variant) {
        super(0);
        this.variant = variant;
        this.Action = action;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return buildMessage();
            default:
                return buildMessage();
        }
    }

    /**
     * The action is appended through string concatenation, so its toString output appears in the
     * message, or "null" when the action is null.
     */
    public final String buildMessage() {
        int variant = this.variant;
        Action obj = Action;
        switch (variant) {
            case 0:
                return "RichPush_4.7.1_DefaultActionUpdater updateCouponActionInPayload() : Coupon Action: " + obj;
            default:
                return "RichPush_4.7.1_DefaultActionUpdater updateNavigationAction() : Navigation Action: " + obj;
        }
    }
}
