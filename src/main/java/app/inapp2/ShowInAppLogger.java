/*
 * Builds log lines for the tasks that choose and show in-app campaigns, which are self-handled,
 * general, nudge and triggered. Each line is the task handler's logTag followed by a fixed method
 * name and, for some codes, a note on the nudge filtering steps. invoke routes every code to
 * buildMessage. buildMessage hands its parts to StringBuilderUtils.appendAndBuild with a fresh
 * StringBuilder per call, so nothing is kept between calls.
 */
package app.inapp2;

import app.task.TaskHandler;
import app.util.StringBuilderUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowInAppLogger extends Lambda implements Function0 {
    // Selects which log message is built.
    public final int type;
    /**
     * Read only for its logTag, and only at build time.
     */
    public final TaskHandler handler;

    public ShowInAppLogger(TaskHandler handler, int type) {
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
            case 7:
                return this.buildMessage();
            case 8:
                return this.buildMessage();
            case 9:
                return this.buildMessage();
            case 10:
                return this.buildMessage();
            default:
                return this.buildMessage();
        }
    }

    /**
     * logTag is cast to String in every branch, so it must hold a String or null when invoke runs,
     * or a ClassCastException is thrown. Codes map to methods in ranges: 0 and 1 are self-handled,
     * 2 and 3 general, 4 to 9 nudge, and 10 and above triggered.
     */
    public final String buildMessage() {
        switch (this.type) {
            case 0:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " getSelfHandledInApp() : ");
            case 1:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " getSelfHandledInApp() : ");
            case 2:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " showGeneralInApp() : ");
            case 3:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " showGeneralInApp() : ");
            case 4:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " showNudgeInApp() : ");
            // Codes 5 to 8 trace nudge filtering in order: nothing to process, filtering start, an
            // empty filtered list, then filtering end. Codes 4 and 9 carry no note.
            case 5:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " showNudgeInApp() : No Non-intrusive nudges to process");
            case 6:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " showNudgeInApp() : filtering nudges start");
            case 7:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " showNudgeInApp() : filteredCampaignList is empty, cannot process further.");
            case 8:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " showNudgeInApp() : filtering nudges end");
            case 9:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " showNudgeInApp() : ");
            case 10:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " showTriggeredInApp() : ");
            // Also reached by negative codes, which are therefore logged as triggered.
            default:
                return StringBuilderUtils.appendAndBuild(new StringBuilder(), (String) this.handler.logTag,
                        " showTriggeredInApp() : ");
        }
    }
}
