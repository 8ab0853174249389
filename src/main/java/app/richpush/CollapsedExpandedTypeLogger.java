/*
 * A deferred log message naming the collapsed or the expanded template type lookup. Variant 0
 * names the collapsed lookup, and any other variant names the expanded one.
 */
package app.richpush;

import app.bindings.RadioRowBinding;
import app.lambdas.Lambda;
import app.errors.ErrorDialogUtils;

import kotlin.jvm.functions.Function0;

public final class CollapsedExpandedTypeLogger extends Lambda implements Function0 {
    public final int variant;
    public final RadioRowBinding payload;

    public CollapsedExpandedTypeLogger(RadioRowBinding messagePayload, int n) {
        super(0);
        this.variant = n;
        this.payload = messagePayload;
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

    public final String buildMessage() {
        switch (variant) {
            case 0:
                // payload.tag is cast to String only when invoke runs, so a tag of another type
                // throws ClassCastException at that point. Both variants pass a fresh
                // StringBuilder, the tag and a method label to ErrorDialogUtils.concat.
                return ErrorDialogUtils.concat(new StringBuilder(), (String) payload.tag, " getCollapsedType() : ");
            default:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) payload.tag, " getExpandedType() : ");
        }
    }
}
