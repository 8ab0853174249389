/*
 * Produces a log line naming a lifecycle step for its LifecycleLogState owner, picked by id, when
 * invoked as a Function0. invoke switches on id, yet every branch returns message().
 */
package app.logging;

import kotlin.jvm.functions.Function0;

import app.lifecycle.LifecycleLogState;

import app.errors.ErrorDialogUtils;

import kotlin.jvm.internal.Lambda;

public final class LifecycleLogLambda extends Lambda implements Function0 {
    /**
     * Ids 0 and 1 give onResume, 2 gives onStart, 3 and 4 give onStop, and 5 or any other value
     * gives processActivityStart.
     */
    public final int id;
    public final LifecycleLogState owner;

    public LifecycleLogLambda(LifecycleLogState owner, int n) {
        super(0);
        this.id = n;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {

        switch (this.id) {
            case 0:
                return this.message();

            case 1:
                return this.message();

            case 2:
                return this.message();

            case 3:
                return this.message();

            case 4:
                return this.message();

            case 5:
                return this.message();
            default:
                return this.message();
        }
    }

    public final String message() {
        switch (this.id) {
            case 0: {
                // ErrorDialogUtils.concat receives a fresh StringBuilder, the owner's tag and the
                // step suffix.
                return ErrorDialogUtils.concat(new StringBuilder(), owner.tag, " onResume() : ");
            }
            case 1: {
                return ErrorDialogUtils.concat(new StringBuilder(), owner.tag, " onResume() : ");
            }

            case 2: {
                return ErrorDialogUtils.concat(new StringBuilder(), owner.tag, " onStart() : ");
            }
            case 3:
                // Only this case reads the owner's activityCounter, at the moment message runs; a
                // tag "Lc" with a counter of 2 gives "Lc onStop() : Activity Counter: 2".
                return owner.tag + " onStop() : Activity Counter: " + this.owner.activityCounter;
            case 4: {
                return ErrorDialogUtils.concat(new StringBuilder(), owner.tag, " onStop() : ");
            }

            case 5: {
                return ErrorDialogUtils.concat(new StringBuilder(), owner.tag, " processActivityStart() : ");
            }
            default: {
                return ErrorDialogUtils.concat(new StringBuilder(), owner.tag, " processActivityStart() : ");
            }
        }
    }

}
