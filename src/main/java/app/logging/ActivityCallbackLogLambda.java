/*
 * Produces a log line for one activity lifecycle callback, chosen by id, when invoked as a Kotlin
 * Function0. invoke switches on id, but every branch returns message(), which does the real
 * selection. The text therefore depends only on the id, the owner's tag and the activity's class.
 */
package app.logging;

import android.app.Activity;

import app.common.LogTagHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityCallbackLogLambda extends Lambda implements Function0 {
    /**
     * Selects the callback name: 0 created, 1 destroyed, 2 paused, 3 resumed, 4
     * save-instance-state, 5 started, and any other value stopped.
     */
    public final int id;
    public final LogTagHolder owner;
    public final Activity activity;

    public ActivityCallbackLogLambda(LogTagHolder holder, Activity activity, int id) {
        super(0);
        this.id = id;
        this.owner = holder;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                return this.message();
            }
            case 1: {
                return this.message();
            }

            case 2: {
                return this.message();
            }

            case 3: {
                return this.message();
            }
            case 4: {
                return this.message();
            }
            case 5: {
                return this.message();
            }
            default: {
                return this.message();
            }
        }
    }

    /**
     * Joins the tag, the callback name and the activity's simple class name; for example, id 2
     * with tag "Lc" and a MainActivity gives "Lc onActivityPaused(): MainActivity".
     */
    public final String message() {
        switch (this.id) {
            case 0: {
                return (String) owner.tag + " onActivityCreated(): " + this.activity.getClass().getSimpleName();
            }
            case 1: {
                return (String) owner.tag + " onActivityDestroyed(): " + this.activity.getClass().getSimpleName();
            }

            case 2: {
                return (String) owner.tag + " onActivityPaused(): " + this.activity.getClass().getSimpleName();
            }

            case 3: {
                return (String) owner.tag + " onActivityResumed(): " + this.activity.getClass().getSimpleName();
            }
            case 4: {
                return (String) owner.tag + " onActivitySaveInstanceState(): " + this.activity.getClass().getSimpleName();
            }
            case 5: {
                return (String) owner.tag + " onActivityStarted(): " + this.activity.getClass().getSimpleName();
            }
            // Negative ids and ids above 5 all land here.
            default: {
                return (String) owner.tag + " onActivityStopped(): " + this.activity.getClass().getSimpleName();
            }
        }
    }
}
