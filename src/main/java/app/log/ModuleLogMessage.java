/*
 * Supplies shared, lazily evaluated log messages, one instance per id from 0 to 29, used where a
 * Function0 is expected. invoke returns a String for every id except 1, which instead creates a
 * new cached thread pool. buildMessage maps each id to a fixed text; a few pairs of ids share the
 * same text, and any id without its own case, id 29 included, falls through to a message built
 * from SecurityModuleManager.TAG. The instances hold only their id, so the shared constants can be
 * used from any caller without copying.
 */
package app.log;

import java.util.concurrent.Executors;

import security.SecurityModuleManager;

import app.errors.ErrorDialogUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModuleLogMessage extends Lambda implements Function0 {

    /**
     * Each constant has a distinct id, so reusing a constant avoids creating a new Lambda on every
     * log call.
     */
    public static final ModuleLogMessage SYNC_ALL_INSTANCES = new ModuleLogMessage(0);
    /**
     * Unlike every other constant, invoking this one returns an ExecutorService, not a String.
     */
    public static final ModuleLogMessage CACHED_EXECUTOR = new ModuleLogMessage(1);
    public static final ModuleLogMessage INAPP_HANDLER_MISSING = new ModuleLogMessage(2);
    public static final ModuleLogMessage INBOX_HANDLER_MISSING = new ModuleLogMessage(3);
    public static final ModuleLogMessage ADD_LIFECYCLE_OBSERVER = new ModuleLogMessage(4);
    public static final ModuleLogMessage ADD_LIFECYCLE_OBSERVER_ALT = new ModuleLogMessage(5);
    public static final ModuleLogMessage NOTIFY_LISTENERS = new ModuleLogMessage(6);
    public static final ModuleLogMessage NOTIFY_LISTENERS_ALT = new ModuleLogMessage(7);
    public static final ModuleLogMessage ON_APP_BACKGROUND = new ModuleLogMessage(8);
    public static final ModuleLogMessage BACKGROUND_TASK_START = new ModuleLogMessage(9);
    public static final ModuleLogMessage BACKGROUND_TASK_DONE = new ModuleLogMessage(10);
    public static final ModuleLogMessage ON_APP_FOREGROUND = new ModuleLogMessage(11);
    public static final ModuleLogMessage FOREGROUND_TASK_START = new ModuleLogMessage(12);
    public static final ModuleLogMessage FOREGROUND_TASK_DONE = new ModuleLogMessage(13);
    public static final ModuleLogMessage ON_APP_FOREGROUND_ENTRY = new ModuleLogMessage(14);
    public static final ModuleLogMessage REGISTER_ACTIVITY_OBSERVER = new ModuleLogMessage(15);
    public static final ModuleLogMessage REGISTER_ACTIVITY_OBSERVER_ALT = new ModuleLogMessage(16);
    public static final ModuleLogMessage REGISTER_APP_LIFECYCLE = new ModuleLogMessage(17);
    public static final ModuleLogMessage REGISTER_APP_LIFECYCLE_ALT = new ModuleLogMessage(18);
    public static final ModuleLogMessage REGISTER_OBSERVERS = new ModuleLogMessage(19);
    public static final ModuleLogMessage GEO_HANDLER_MISSING = new ModuleLogMessage(20);
    public static final ModuleLogMessage LOG_ON_APP_BACKGROUND = new ModuleLogMessage(21);
    public static final ModuleLogMessage PUSH_BASE_MISSING = new ModuleLogMessage(22);
    public static final ModuleLogMessage FCM_MISSING = new ModuleLogMessage(23);
    public static final ModuleLogMessage MI_PUSH_MISSING = new ModuleLogMessage(24);
    public static final ModuleLogMessage PUSHKIT_MISSING = new ModuleLogMessage(25);
    public static final ModuleLogMessage PUSH_ON_APP_OPEN = new ModuleLogMessage(26);
    public static final ModuleLogMessage PUSH_AMP_MISSING = new ModuleLogMessage(27);
    public static final ModuleLogMessage RTT_MISSING = new ModuleLogMessage(28);
    /**
     * Highest id with a constant; it reaches the default branch of buildMessage.
     */
    public static final ModuleLogMessage SECURITY_MISSING = new ModuleLogMessage(29);

    /**
     * Selects both what invoke returns and which text buildMessage picks; it is fixed at
     * construction.
     */
    public final int id;

    /**
     * Accepts any int; an id with no case of its own in buildMessage yields the security-module
     * text.
     */
    public ModuleLogMessage(int i) {
        super(0);
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Only id 1 bypasses buildMessage; every other id, listed or not, returns the message
        // text.
        switch (id) {
            case 0:
                return buildMessage();
            case 1:
                // Each call creates a separate pool, so a caller invoking this constant twice gets
                // two distinct executors.
                return Executors.newCachedThreadPool();
            case 2:
                return buildMessage();
            case 3:
                return buildMessage();
            case 4:
                return buildMessage();
            case 5:
                return buildMessage();
            case 6:
                return buildMessage();
            case 7:
                return buildMessage();
            case 8:
                return buildMessage();
            case 9:
                return buildMessage();
            case 10:
                return buildMessage();
            case 11:
                return buildMessage();
            case 12:
                return buildMessage();
            case 13:
                return buildMessage();
            case 14:
                return buildMessage();
            case 15:
                return buildMessage();
            case 16:
                return buildMessage();
            case 17:
                return buildMessage();
            case 18:
                return buildMessage();
            case 19:
                return buildMessage();
            case 20:
                return buildMessage();
            case 21:
                return buildMessage();
            case 22:
                return buildMessage();
            case 23:
                return buildMessage();
            case 24:
                return buildMessage();
            case 25:
                return buildMessage();
            case 26:
                return buildMessage();
            case 27:
                return buildMessage();
            case 28:
                return buildMessage();
            default:
                return buildMessage();
        }
    }

    public final String buildMessage() {
        // Id 1 has no case here; because invoke handles 1 separately, this method sees 1 only when
        // it is called directly, and then returns the default text.
        switch (id) {
            case 0:
                return "Core_ReportsManager syncDataForAllInstances() : ";
            // Ids 2 and 3 report a missing InApp or Inbox module.
            case 2:
                return "Core_InAppManager loadInAppHandler() : InApp Module not present ";
            case 3:
                return "Core_InboxManager loadInAppHandler() : Inbox Module not present ";
            case 4:
            // Falls through, so ids 4 and 5 produce identical text.
            case 5:
                return "Core_LifecycleManager addObserver() : ";
            case 6:
            // Ids 6 and 7 likewise share one text.
            case 7:
                return "Core_LifecycleManager notifyListeners() : ";
            case 8:
                // Ids 8 to 10 trace the background transition: entry, task start, task finished.
                return "Core_LifecycleManager onAppBackground() : Application goes to background.";
            case 9:
                return "Core_LifecycleManager onAppBackground() : Executing App background task";
            case 10:
                return "Core_LifecycleManager onAppBackground() : Executed App background task";
            case 11:
                // Ids 11 to 13 mirror 8 to 10 for the foreground transition; 14 is the bare
                // onAppForeground prefix.
                return "Core_LifecycleManager onAppForeground() : Application in foreground.";
            case 12:
                return "Core_LifecycleManager onAppForeground() : Executing App foreground task";
            case 13:
                return "Core_LifecycleManager onAppForeground() : Executed App foreground task";
            case 14:
                return "Core_LifecycleManager onAppForeground() : ";
            case 15:
            // Ids 15 and 16 share a text, as do 17 and 18 below.
            case 16:
                return "Core_LifecycleManager registerActivityLifecycleObserver() : ";
            case 17:
            case 18:
                return "Core_LifecycleManager registerForApplicationLifecycle() : ";
            case 19:
                return "Core_LifecycleManager registerForObservers() : ";
            case 20:
                return "Core_GeoManager loadHandler() :  Geofence module not found.";
            case 21:
                return "Core_LogManager onAppBackground() : ";
            case 22:
                // Ids 22 to 26 cover push handler loading, with 26 as the bare onAppOpen prefix.
                return "Core_PushManager loadBaseHandler() : PushBase module not found.";
            case 23:
                return "Core_PushManager loadFcmHandler() : FCM module not found";
            case 24:
                return "Core_PushManager loadMiPushHandler() : Mi Push module not found";
            case 25:
                return "Core_PushManager loadPushKitHandler() : PushKit module not present.";
            case 26:
                return "Core_PushManager onAppOpen() : ";
            case 27:
                return "Core_PelroTroManager loadHandler() : Push Amp Module not found.";
            case 28:
                return "Core_RttManager loadHandler() : Rtt module not found";
            default:
                // Reached by id 29 and by any value without a case, such as 1, 30 or -1; a new
                // builder is created on each call.
                return ErrorDialogUtils.format(new StringBuilder(), SecurityModuleManager.TAG, " loadHandler() : Security module not found");
        }
    }
}
