/*
 * Resume state for QuestionItem.call: invokeSuspend keeps the resumed value and re-enters call
 * with null for both leading arguments, so only this object's fields carry over a suspension, not
 * the arguments.
 */
package app.remoteconfig2;

import continuations.SuspendContinuation;
import coroutines.Continuation;

public final class RemoteCallContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final QuestionItem owner;

    public RemoteCallContinuation(QuestionItem owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, null, this);
    }
}
