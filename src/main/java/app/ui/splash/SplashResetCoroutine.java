/*
 * Runs without suspending and returns Unit once the function has returned. create copies the
 * activity and function into a fresh instance for each continuation, and invoke runs that
 * instance's body at once with Unit as the resumed result.
 */
package app.ui.splash;

import com.lanletra.jobs.ui.activities.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that clears the activity's animationRunning flag, then runs the given function.
 */
public final class SplashResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;
    /**
     * The function is called with no arguments and its return value is discarded.
     */
    public final Function0 function;

    public SplashResetCoroutine(SplashActivity activity, Function0 function, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.function = function;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both captured values are passed on, so every created instance acts on the same activity
        // and function.
        return new SplashResetCoroutine(activity, function, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the flag is touched.
        ResultKt.throwOnFailure(obj);

        // The flag is cleared first, so the function sees animationRunning as false.
        activity.setAnimationRunning(false);
        // If the function throws, the flag has already been cleared and the exception leaves the
        // coroutine body.
        function.invoke();
        return Unit.INSTANCE;
    }
}
