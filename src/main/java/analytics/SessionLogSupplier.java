/*
 * Provides per-handler session log messages as Kotlin zero-argument functions. Each instance pairs
 * an index with an AnalyticsHandler. invoke() calls describe(), which switches on the index and
 * prefixes the chosen text with the handler's tag. The handler's fields are read when the message
 * is built rather than at construction, so a message that includes currentSession shows the
 * session as it stands when the logger evaluates it. An instance built before a session update
 * therefore prints the updated session if it is invoked afterwards.
 */
package analytics;

import kotlin.jvm.functions.Function0;

import util.StringConcat;
import kotlin.jvm.internal.Lambda;

public final class SessionLogSupplier extends Lambda implements Function0 {
    /**
     * Selects one of the messages in describe(). Indexes 0 to 23 each have their own case, and 24
     * and any other value share the updateUserSessionIfRequired text.
     */
    public final int index;
    /**
     * Handler whose tag and currentSession are read every time describe() runs. The reference is
     * kept, not a snapshot of its values.
     */
    public final AnalyticsHandler sessionManager;

    public SessionLogSupplier(AnalyticsHandler analyticsHandler, int i) {
        // Arity 0 matches Function0's parameterless invoke() on the Kotlin Lambda base.
        super(0);
        this.index = i;
        this.sessionManager = analyticsHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All branches call describe(), so this switch does not affect the result.
        switch (this.index) {
            case 0:
                return describe();
            case 1:
                return describe();
            case 2:
                return describe();
            case 3:
                return describe();
            case 4:
                return describe();
            case 5:
                return describe();
            case 6:
                return describe();
            case 7:
                return describe();
            case 8:
                return describe();
            case 9:
                return describe();
            case 10:
                return describe();
            case 11:
                return describe();
            case 12:
                return describe();
            case 13:
                return describe();
            case 14:
                return describe();
            case 15:
                return describe();
            case 16:
                return describe();
            case 17:
                return describe();
            case 18:
                return describe();
            case 19:
                return describe();
            case 20:
                return describe();
            case 21:
                return describe();
            case 22:
                return describe();
            case 23:
                return describe();
            case 24:
                return describe();
            default:
                return describe();
        }
    }

    // Builds the log message selected by this supplier's index.
    public final String describe() {
        // Both fields are copied to locals once, so every branch reads the same handler reference
        // for the tag and the session.
        int i = this.index;
        AnalyticsHandler analyticsHandler = this.sessionManager;
        switch (i) {
            case 0:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " batchPreviousDataAndCreateNewSession() : Will batch data and create a new session.");
            case 1:
                // Plain concatenation turns currentSession into text through its toString(), and a
                // null session prints as "null". Cases 3, 18 and 20 embed the session in the same
                // way.
                return analyticsHandler.tag + " createAndPersistNewSession() : " + analyticsHandler.currentSession;
            case 2:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " deleteUserSession() : ");
            case 3:
                return analyticsHandler.tag + " onActivityStart() : Existing session: " + analyticsHandler.currentSession;
            case 4:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onActivityStart() : App Open already processed.");
            case 5:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onAppClose() : ");
            case 6:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onEventTracked() : Non interactive event, return");
            case 7:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onEventTracked() : User attribute tracked, return");
            case 8:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onEventTracked() : Source not processed yet, creating a new session.");
            case 9:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onEventTracked() : App is in foreground, return");
            case 10:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onEventTracked() : No existing session, creating new one.");
            case 11:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onEventTracked() : Session expired.");
            case 12:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onEventTracked() : ");
            case 13:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onLogout() : ");
            case 14:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onNotificationClicked() : ");
            case 15:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onNotificationClickedForAnotherInstance() : ");
            case 16:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " onSdkDisabled() : ");
            case 17:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " updateSessionIfRequired() : No saved session, creating a new session.");
            case 18:
                return analyticsHandler.tag + " updateSessionIfRequired() : Current Session: " + analyticsHandler.currentSession;
            case 19:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " updateSessionIfRequired() : updating traffic source");
            case 20:
                // Paired with case 18, this lets a log reader compare the session before and after
                // updateSessionIfRequired() changes it.
                return analyticsHandler.tag + " updateSessionIfRequired() : Updated Session: " + analyticsHandler.currentSession;
            case 21:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " updateSessionIfRequired() : Cannot update existing session, will create new session if required.");
            case 22:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " updateSessionIfRequired() : Previous session expired, creating a new one.");
            case 23:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " updateSessionIfRequired() : Source changed, will create a new session");
            case 24:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " updateUserSessionIfRequired() : ");
            // Returns the same text as case 24, so an unexpected index still yields a tagged
            // message instead of throwing.
            default:
                return StringConcat.concat(new StringBuilder(), analyticsHandler.tag, " updateUserSessionIfRequired() : ");
        }
    }
}
