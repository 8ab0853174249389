/*
 * Runs the application's startup work as a two-argument Kotlin suspend lambda. invoke builds a
 * fresh copy bound to the given continuation through create, then runs invokeSuspend on that copy
 * at once. invokeSuspend calls JobSeekerApplication.runStartup and turns a CancellationException
 * into a call to onStartupCancelled.
 */
package app.di;

import com.lanletra.jobs.JobSeekerApplication;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ApplicationStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JobSeekerApplication application;

    public ApplicationStartupCoroutine(JobSeekerApplication application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ApplicationStartupCoroutine coroutine = new ApplicationStartupCoroutine(this.application,
                continuation);
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplicationStartupCoroutine coroutine = (ApplicationStartupCoroutine) create(
                (CoroutineScope) obj, (Continuation) obj2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        JobSeekerApplication application = this.application;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure when the coroutine was resumed with a failed result; invoke passes
        // Unit, so a run started through invoke gets past this.
        ResultKt.throwOnFailure(obj);
        try {
            JobSeekerApplication.runStartup(application);
        } catch (CancellationException e) {
            JobSeekerApplication.onStartupCancelled(application);
        }
        return Unit.INSTANCE;
    }
}
