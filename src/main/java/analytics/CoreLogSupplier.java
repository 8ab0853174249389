/*
 * Provides fixed log messages as Kotlin zero-argument functions, so a message string is only built
 * when a logger actually calls invoke(). Each shared static instance carries an int index.
 * invoke() hands off to describe(), which switches on that index to pick one constant string.
 * Because the strings are fixed, one instance per index can be shared by every caller, and no
 * state changes after construction.
 */
package analytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CoreLogSupplier extends Lambda implements Function0 {
    /**
     * The shared constants cover indexes 0 to 7 and 9 to 29. None carries index 8, so the
     * user-deletion message in describe() is produced only by an instance built with new
     * CoreLogSupplier(8).
     */
    public static final CoreLogSupplier userSessionFromJsonString = new CoreLogSupplier(0);
    public static final CoreLogSupplier userSessionToJson = new CoreLogSupplier(1);
    public static final CoreLogSupplier loadHandler = new CoreLogSupplier(2);
    public static final CoreLogSupplier syncCampaignsIfRequired = new CoreLogSupplier(3);
    /**
     * Indexes 4 and 5 fall through to the same case in describe(), so getDeviceId and
     * getDeviceIdAlt yield identical text.
     */
    public static final CoreLogSupplier getDeviceId = new CoreLogSupplier(4);
    public static final CoreLogSupplier getDeviceIdAlt = new CoreLogSupplier(5);
    public static final CoreLogSupplier isArrayOf = new CoreLogSupplier(6);
    public static final CoreLogSupplier writeDataPointToStorage = new CoreLogSupplier(7);
    public static final CoreLogSupplier getActivities = new CoreLogSupplier(9);
    public static final CoreLogSupplier transformEventAttributes = new CoreLogSupplier(10);
    public static final CoreLogSupplier runBackgroundInitiation = new CoreLogSupplier(11);
    public static final CoreLogSupplier backgroundSync = new CoreLogSupplier(12);
    public static final CoreLogSupplier batchAndSyncDataAsync = new CoreLogSupplier(13);
    public static final CoreLogSupplier batchData = new CoreLogSupplier(14);
    /**
     * Indexes 15 and 16 share one case, so onAppClose and onAppCloseAlt print the same message.
     */
    public static final CoreLogSupplier onAppClose = new CoreLogSupplier(15);
    public static final CoreLogSupplier onAppCloseAlt = new CoreLogSupplier(16);
    public static final CoreLogSupplier onAppOpen = new CoreLogSupplier(17);
    /**
     * Indexes 18, 19 and 21 all return the same schedulePeriodicFlushIfRequired text. Index 20 is
     * the only variant of that method's message, adding "Will sync data.".
     */
    public static final CoreLogSupplier schedulePeriodicFlushIfRequired = new CoreLogSupplier(18);
    public static final CoreLogSupplier schedulePeriodicFlushIfRequiredAlt = new CoreLogSupplier(19);
    public static final CoreLogSupplier schedulePeriodicFlushWillSync = new CoreLogSupplier(20);
    public static final CoreLogSupplier schedulePeriodicFlushAlt = new CoreLogSupplier(21);
    public static final CoreLogSupplier scheduleRetryIfRequired = new CoreLogSupplier(22);
    public static final CoreLogSupplier scheduleRetryFirstAttempt = new CoreLogSupplier(23);
    public static final CoreLogSupplier scheduleRetrySecondAttempt = new CoreLogSupplier(24);
    public static final CoreLogSupplier backgroundSyncMaxRetryExceeded = new CoreLogSupplier(25);
    public static final CoreLogSupplier shutDownPeriodicFlush = new CoreLogSupplier(26);
    public static final CoreLogSupplier shutDownScheduler = new CoreLogSupplier(27);
    public static final CoreLogSupplier syncData = new CoreLogSupplier(28);
    /**
     * Index 29 has no case of its own in describe() and is served by its default branch.
     */
    public static final CoreLogSupplier syncDataAsync = new CoreLogSupplier(29);
    /**
     * Selects the message in describe(). It is fixed at construction, so a shared instance always
     * returns the same string.
     */
    public final int index;

    public CoreLogSupplier(int i) {
        // Arity 0 tells the Kotlin Lambda base that this function takes no arguments, which
        // matches Function0's parameterless invoke().
        super(0);
        this.index = i;
    }

    // Returns the fixed log message selected by this supplier's index.
    public final String describe() {
        // Labels with no return of their own fall into the next label. For example, index 4 runs
        // on into case 5 and returns the getDeviceId text.
        switch (this.index) {
            case 0:
                return "Core_AnalyticsParser userSessionFromJsonString() : ";
            case 1:
                return "Core_AnalyticsParser userSessionToJson() : ";
            case 2:
                return "Core_CardManager loadHandler() : Card module not found.";
            case 3:
                return "Core_CardManager syncCampaignsIfRequired(): ";
            case 4:
            case 5:
                return "Core_DataUtils getDeviceId() : ";
            case 6:
                return "Core_DataUtils isArrayOf() : ";
            case 7:
                return "Core_DataUtils writeDataPointToStorage(): isStorageAndAPICallEnabled: false";
            case 8:
                return "Core_DataUtils writeDataPointToStorage(): User Deletion is in progress, Cannot Write Data Point To Storage";
            case 9:
                return "getActivities() : ";
            case 10:
                return "Core_EventUtil transformEventAttributesForEvaluationPackage() : ";
            case 11:
                return "Core_ReportsManager run() : Initiating background for all instances";
            case 12:
                return "Core_ReportsManager backgroundSync() : ";
            case 13:
                return "Core_ReportsManager batchAndSyncDataAsync() : ";
            case 14:
                return "Core_ReportsManager batchData() : ";
            case 15:
            case 16:
                return "Core_ReportsManager onAppClose() : ";
            case 17:
                return "Core_ReportsManager onAppOpen() : ";
            case 18:
            case 19:
                return "Core_ReportsManager schedulePeriodicFlushIfRequired() : ";
            case 20:
                return "Core_ReportsManager schedulePeriodicFlushIfRequired() : Will sync data.";
            case 21:
                return "Core_ReportsManager schedulePeriodicFlushIfRequired() : ";
            case 22:
                return "Core_ReportsManager scheduleRetry() : Will schedule retry if required.";
            case 23:
                return "Core_ReportsManager scheduleRetry() : Scheduling 1st attempt retry";
            case 24:
                return "Core_ReportsManager scheduleRetry() : Scheduling 2nd attempt retry";
            case 25:
                return "Core_ReportsManager backgroundSync() : Max retry exceeded. stopping";
            case 26:
                return "Core_ReportsManager shutDownPeriodicFlush() : ";
            case 27:
                return "Core_ReportsManager shutDownPeriodicFlush() : Shutting down scheduler.";
            case 28:
                return "Core_ReportsManager syncData() : ";
            // Catches 29 and every index without its own case, including negatives or values above
            // 29, so describe() always returns a string and never throws for an out-of-range
            // index.
            default:
                return "Core_ReportsManager syncDataAsync() : ";
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch, default included, calls describe(), so the result depends only on
        // describe()'s own switch. The String is returned typed as Object to satisfy Function0.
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
            case 25:
                return describe();
            case 26:
                return describe();
            case 27:
                return describe();
            case 28:
                return describe();
            default:
                return describe();
        }
    }
}
