/*
 * Launches DownloadBannerCoroutine for a PeldeRaSuccessFragment from inside a two-argument Kotlin
 * suspend lambda. invoke goes through create, which copies the fragment into a fresh instance and
 * stores the coroutine scope, then runs invokeSuspend. invokeSuspend starts the child in that
 * scope and returns Unit without waiting for it.
 */
package app.di;

import com.lanletra.jobs.PeldeRaSuccessFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PeldeRaSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PeldeRaSuccessFragment fragment;

    /**
     * Set only by create; invokeSuspend launches into it, so create must run before invokeSuspend,
     * as invoke ensures.
     */
    public Object scope;

    public PeldeRaSuccessCoroutine(PeldeRaSuccessFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PeldeRaSuccessCoroutine coroutine = new PeldeRaSuccessCoroutine(this.fragment,
                continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PeldeRaSuccessCoroutine coroutine = (PeldeRaSuccessCoroutine) create(
                (CoroutineScope) obj, (Continuation) obj2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Launches the child coroutine with the default context and start mode.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new DownloadBannerCoroutine(this.fragment, null));
        return Unit.INSTANCE;
    }
}
