/*
 * Saves the value delivered on resumption in result and keeps label as the suspension state that
 * KeyboardUtils.call reads back on re-entry.
 */
package app.config;

import app.bottomsheets.KeyboardUtils;
import ll.a_2;
import nl.c_2;

// Continuation that re-enters KeyboardUtils.call when resumed.
public final class SuspendCall extends c_2 {
    public int label;
    public final KeyboardUtils owner;

    public Object result;
    public SuspendCall(KeyboardUtils owner, a_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so that owner.call reuses this
        // object instead of starting fresh. The null arguments are ignored on that path.
        this.label |= Integer.MIN_VALUE;
        return owner.call(null, null, this);
    }

}
