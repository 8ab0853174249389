/*
 * A deferred log message for clearing data. It is prefixed with the handler's tag, and both
 * variants produce the same text.
 */
package app.richpush;

import kotlin.jvm.internal.Lambda;

import com.moengage.richnotification.internal.RichNotificationHandlerImpl;

import kotlin.jvm.functions.Function0;

public final class ClearDataLogger extends Lambda implements Function0 {
    public final int variant;
    public final RichNotificationHandlerImpl impl;

    public ClearDataLogger(RichNotificationHandlerImpl richNotificationHandlerImpl, int n) {
        super(0);
        this.variant = n;
        this.impl = richNotificationHandlerImpl;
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
     * The tag is read only when the message is built, so a tag that changes after the logger is
     * created shows up with its later value.
     */
    public final String buildMessage() {
        switch (variant) {
            case 0:
                return impl.tag + " clearData() : ";
            default:
                return impl.tag + " clearData() : ";
        }
    }
}
