/*
 * Resume state for ViewTask.load: invokeSuspend keeps the resumed value in result and calls load
 * again with this object, which also holds a ViewTask in savedTask across the suspension.
 */
package app.remoteconfig2;

import continuations.SuspendContinuation;
import coroutines.Continuation;

public final class LoadConfigContinuation extends SuspendContinuation {
    public ViewTask savedTask;
    public Object result;
    public int label;
    public final ViewTask owner;

    public LoadConfigContinuation(ViewTask owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
