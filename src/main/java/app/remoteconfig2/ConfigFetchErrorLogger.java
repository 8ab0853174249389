/*
 * Suspend lambda of two arguments that logs a failed remote config fetch. invoke builds a fresh
 * instance holding the message and runs invokeSuspend on it, which writes the message to the error
 * log under the SessionConfigFetcher tag and returns Unit without suspending.
 */
package app.remoteconfig2;

import android.util.Log;

import continuations.SuspendLambda;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import stdlib.ResultKt;

public final class ConfigFetchErrorLogger extends SuspendLambda implements Function2 {
    public Object message;

    public ConfigFetchErrorLogger(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConfigFetchErrorLogger logger = new ConfigFetchErrorLogger(continuation);
        logger.message = obj;
        return logger;
    }

    @Override
    public final Object invoke(Object str, Object continuation) {
        // The first argument is cast to String, so any other type throws ClassCastException before
        // anything is logged.
        return ((ConfigFetchErrorLogger) create((String) str, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, so the log line is reached only on a normal
        // start.
        ResultKt.throwOnFailure(obj);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) this.message);
        return Unit.INSTANCE;
    }
}
