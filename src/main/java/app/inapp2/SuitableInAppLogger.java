/*
 * Builds the log line naming the campaign picked as suitable by a self-handled (code 0), general
 * (code 1) or triggered (any other code) in-app task. Each line is the task handler's logTag cast
 * to String, then the method name, then the campaign appended through its toString, so a null
 * campaign prints as "null".
 */
package app.inapp2;

import app.campaign.InAppCampaign2;
import app.task.TaskHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuitableInAppLogger extends Lambda implements Function0 {
    // Selects which log message is built.
    public final int type;
    public final TaskHandler handler;
    /**
     * Appended whole, so its toString decides what the log shows.
     */
    public final InAppCampaign2 inApp;

    public SuitableInAppLogger(TaskHandler handler, InAppCampaign2 inApp, int type) {
        super(0);
        this.type = type;
        this.handler = handler;
        this.inApp = inApp;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.buildMessage();
            case 1:
                return this.buildMessage();
            default:
                return this.buildMessage();
        }
    }

    public final String buildMessage() {
        switch (this.type) {
            case 0:
                return (String) this.handler.logTag + " getSelfHandledInApp() : Suitable InApp: " + this.inApp;
            case 1:
                return (String) this.handler.logTag + " showGeneralInApp() : Suitable InApp " + this.inApp;
            default:
                return (String) this.handler.logTag + " showTriggeredInApp() : suitable campaign: " + this.inApp;
        }
    }
}
