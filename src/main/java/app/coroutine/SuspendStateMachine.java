/*
 * Holds the resumable state of one delegate.emit call: on resume it stores the incoming value and
 * re-enters emit with itself as the continuation.
 */
package app.coroutine;

import app.jobs.work.JobTypeDiffCallback;

import ll.a_2;
import nl.c_2;

public final class SuspendStateMachine extends c_2 {
    public final JobTypeDiffCallback delegate;
    public Object result;
    public int label;

    public SuspendStateMachine(JobTypeDiffCallback callback, a_2 completion) {
        super(completion);
        this.delegate = callback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while leaving the low bits of label untouched.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
