/*
 * Coroutine body that calls SplashActivity.updateSession once for the captured activity and
 * returns Unit without suspending. create builds a fresh instance bound to the same activity for
 * each continuation, and invoke runs that instance's body straight away.
 */
package app.ui.splash;

import com.lanletra.jobs.ui.activities.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SplashStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public SplashStartCoroutine(SplashActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashStartCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the update, so updateSession does not run on
        // that path.
        ResultKt.throwOnFailure(obj);
        // updateSession is static and receives the activity as an argument.
        SplashActivity.updateSession(activity);
        return Unit.INSTANCE;
    }
}
