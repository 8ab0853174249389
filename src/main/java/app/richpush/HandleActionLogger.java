/*
 * A deferred log message for action handling. Variants 0 to 2 each have their own text, and any
 * higher value falls to the timer expiry text. Every message starts with the string held in the
 * message's field d.
 */
package app.richpush;

import app.lambdas.Lambda;
import app.errors.ErrorDialogUtils;

import com.google.firebase.messaging.t_2;

import kotlin.jvm.functions.Function0;

public final class HandleActionLogger extends Lambda implements Function0 {
    public final int variant;
    public final t_2 message;

    public HandleActionLogger(t_2 message, int variant) {
        super(0);
        this.variant = variant;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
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

    /**
     * Variant 0 joins field d and field a with plain concatenation, and both fields are cast to
     * String. Variants 1 and 2 and the default build their text through ErrorDialogUtils.concat,
     * each with a different method label.
     */
    public final String buildMessage() {
        switch (variant) {
            case 0: {
                t_2 message = this.message;
                return (String) message.d + " handleAction(): will process " + (String) message.a;
            }
            case 1:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) message.d, " handleAction() : ");
            case 2:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) message.d, " handleProgressUpdateAction() : will update progress value in the notification");
            default:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) message.d, " handleTimerExpiryAction() : ");
        }
    }
}
