/*
 * Builds one log line for an action handler, chosen by an integer type code fixed at construction.
 * Each instance is a zero-argument Kotlin function: the constructor stores the handler and the
 * code, and invoke routes to buildMessage, so no string exists until invoke runs. buildMessage
 * pairs the handler's logTag with a fixed suffix naming an action method and, for some codes, a
 * short note. A new string is produced on every call, and the only shared state is the handler,
 * whose logTag is read at that moment.
 */
package app.inapp2;

import app.util.StringBuilderUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extending Lambda with arity 0 and implementing Function0 lets an instance be passed wherever a
 * no-argument Kotlin function returning a value is expected.
 */
public final class ActionLogger extends Lambda implements Function0 {
    // Selects which log message is built.
    public final int type;
    /**
     * Source of logTag, which is read at build time rather than copied, so a null handler fails
     * with a NullPointerException only when invoke runs.
     */
    public final FilterItemHolder handler;

    /**
     * The super(0) call records the arity of zero that Function0 expects; type is not
     * range-checked, so every int is accepted here.
     */
    public ActionLogger(FilterItemHolder handler, int type) {
        super(0);
        this.type = type;
        this.handler = handler;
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
            case 6:
                return this.buildMessage();
            case 8:
                return this.buildMessage();
            case 9:
                return this.buildMessage();
            case 10:
                return this.buildMessage();
            case 11:
                return this.buildMessage();
            case 12:
                return this.buildMessage();
            case 13:
                return this.buildMessage();
            case 14:
                return this.buildMessage();
            case 16:
                return this.buildMessage();
            case 17:
                return this.buildMessage();
            case 18:
                return this.buildMessage();
            case 19:
                return this.buildMessage();
            case 20:
                return this.buildMessage();
            case 21:
                return this.buildMessage();
            case 22:
                return this.buildMessage();
            case 23:
                return this.buildMessage();
            case 24:
                return this.buildMessage();
            case 25:
                return this.buildMessage();
            default:
                return this.buildMessage();
        }
    }

    /**
     * Passes a fresh StringBuilder, the handler's logTag and a constant suffix to
     * StringBuilderUtils.appendAndBuild and returns what it gives back. Several codes share one
     * suffix; for example, 1 and 2 both give " conditionAction() : ", so those cases cannot be
     * told apart from the text alone.
     */
    public final String buildMessage() {
        switch (this.type) {
            case 0:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag,
                        " callAction() : Will try to trigger call intent");
            case 1:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " conditionAction() : ");
            case 2:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " conditionAction() : ");
            case 3:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " copyAction() : ");
            case 4:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " customAction() : ");
            case 5:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " dismissAction() : ");
            case 6:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " navigateAction() : ");
            // Codes jump from 6 to 8 here and from 14 to 16 below; 7 and 15, like any negative
            // value or any value above 25, go to the default branch.
            case 8:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag,
                        " navigateAction() : Web View Disabled.");
            case 9:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag,
                        " navigateToNotificationSettingsAction() : ");
            case 10:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag,
                        " navigateToNotificationSettingsAction() : ");
            case 11:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " onActionPerformed() : ");
            case 12:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " ratingChangeAction() : ");
            case 13:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " ratingChangeAction() : ");
            case 14:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag,
                        " requestNotificationPermissionAction() : ");
            // The SDK threshold appears only in the text; nothing in this method checks the
            // platform level.
            case 16:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag,
                        " requestNotificationPermissionAction() : SDK version is < 33, redirecting to Notification Settings page.");
            case 17:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag,
                        " requestNotificationPermissionAction() : ");
            case 18:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " setTextAction() : ");
            case 19:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " setTextAction() : ");
            case 20:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag,
                        " shareAction() : Will try to share text");
            case 21:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag,
                        " smsAction() : will try to trigger sms intent");
            case 22:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " trackAction() : ");
            case 23:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " trackEvent() : ");
            case 24:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " trackUserAttribute() : ");
            case 25:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag, " userInputAction() : ");
            // Reached by every code without its own case, not only 26, so an out-of-range type
            // yields the missing-widget message.
            default:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), this.handler.logTag,
                        " userInputAction() : Did not find widget for id");
        }
    }
}
