/*
 * A deferred supplier for logging about clearing notifications and alarms. Variant 0 yields a
 * message with the number of campaigns. Every other variant returns the campaign list itself.
 */
package app.richpush;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ClearAlarmsLogger extends Lambda implements Function0 {
    public final int variant;
    public final List campaigns;

    public ClearAlarmsLogger(int n, List payloads) {
        super(0);
        this.variant = n;
        this.campaigns = payloads;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // campaigns.size() is called while the message is built, so a null list throws at
                // that point rather than when the logger is created.
                return "RichPush_4.7.1_RichPushUtils clearNotificationsAndCancelAlarms() : active " +
                        "template campaigns: " + campaigns.size();
            case 1:
                return campaigns;
            case 2:
                return campaigns;
            case 3:
                return campaigns;
            case 4:
                return campaigns;
            default:
                return campaigns;
        }
    }
}
