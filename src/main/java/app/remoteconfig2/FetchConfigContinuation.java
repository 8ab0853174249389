/*
 * Resume state for FilterItemHolder.fetch: invokeSuspend stores the value it is resumed with and
 * calls fetch again with this object, whose label, payload and session fields let fetch carry on
 * from where it stopped.
 */
package app.remoteconfig2;

import continuations.SuspendContinuation;
import coroutines.Continuation;
import sessions.ConfigSession;

public final class FetchConfigContinuation extends SuspendContinuation {
    public Object payload;
    public ConfigSession session;
    public Object result;
    public int label;
    public final FilterItemHolder owner;

    public FetchConfigContinuation(FilterItemHolder owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
