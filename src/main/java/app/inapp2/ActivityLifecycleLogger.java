/*
 * Builds lifecycle log lines for an in-app module manager, each made of a fixed prefix followed by
 * the fully qualified class name of the given Activity. The type code picks onCreate, onDestroy or
 * register wording, and any other value gives unregister wording; invoke always defers to
 * buildMessage.
 */
package app.inapp2;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityLifecycleLogger extends Lambda implements Function0 {
    // Selects which log message is built.
    public final int type;
    public final Activity activity;

    public ActivityLifecycleLogger(Activity activity, int type) {
        super(0);
        this.type = type;
        this.activity = activity;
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
            default:
                return this.buildMessage();
        }
    }

    public final String buildMessage() {
        switch (this.type) {
            case 0:
                // getClass() is called at build time, so a null activity throws
                // NullPointerException when invoke runs, not in the constructor.
                return "InApp_7.1.0_InAppModuleManager onCreateActivity(): ".concat(this.activity.getClass().getName());
            case 1:
                return "InApp_7.1.0_InAppModuleManager onDestroyActivity(): ".concat(this.activity.getClass().getName());
            case 2:
                return "InApp_7.1.0_InAppModuleManager registerActivity() : ".concat(this.activity.getClass().getName());
            default:
                return "InApp_7.1.0_InAppModuleManager unRegisterActivity() : ".concat(this.activity.getClass().getName());
        }
    }
}
