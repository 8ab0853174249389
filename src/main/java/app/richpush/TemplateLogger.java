/*
 * A deferred log message about progress or timer properties. Variant 0 covers the progress update
 * setup, variant 1 the timer expiry alarm, and any other variant an expired template.
 */
package app.richpush;

import app.lambdas.Lambda;
import app.templates.ProgressProperties;

import kotlin.jvm.functions.Function0;

public final class TemplateLogger extends Lambda implements Function0 {
    public final int variant;
    public final ProgressProperties properties;

    public TemplateLogger(ProgressProperties timerProperties, int n) {
        super(0);
        this.variant = n;
        this.properties = timerProperties;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return buildMessage();
            case 1:
                return buildMessage();
            default:
                return buildMessage();
        }
    }

    /**
     * properties is concatenated, so its toString output is embedded in the message, or "null"
     * when the properties are null.
     */
    public final String buildMessage() {
        switch (variant) {
            case 0:
                return "setProgressUpdateProperties() : " + properties;
            case 1:
                return "setTimerExpiryAlarm() : progressProperties: " + properties;
            default:
                return " shouldBuildTemplate() : template has expired " + properties + ".";
        }
    }
}
