/*
 * Coroutine body run at splash that queues work on a FirebaseMessaging instance, attaches a
 * completion listener to the resulting task, and then sets the crash reporter's user id. The
 * messaging instance is fetched under the FirebaseMessaging class lock. A DelayedRunnable holding
 * it and a fresh TaskCompletionSource goes to messaging.f.execute, and a LogTask bound to the
 * activity listens on that source's task. The body returns Unit without waiting for the task.
 */
package app.ui.splash;

import app.config.AppPreferences;
import app.profile.edit.LogTask;
import app.util3.AppContextProvider;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanletra.jobs.ui.activities.SplashActivity;

import crashreporting.CrashReporter;
import messagingsupport.MessagingHolder;
import runnables.DelayedRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import continuations.Continuation2;
import coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import results.ResultKt;
import suspending.SuspendLambda;

public final class SplashTokenCoroutine extends SuspendLambda implements Function2 {
    public final SplashActivity activity;
    public SplashTokenCoroutine(SplashActivity activity, Continuation2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SplashTokenCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashTokenCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int defaultFlag = SplashActivity.defaultFlag;

        SplashActivity activity = this.activity;
        activity.getClass();

        MessagingHolder messagingHolder = FirebaseMessaging.k;
        FirebaseMessaging messaging;
        // getInstance runs inside a lock on FirebaseMessaging.class, so concurrent callers take
        // turns here.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(AppContextProvider.getInstance());
        }
        messaging.getClass();
        TaskCompletionSource source = new TaskCompletionSource<>();
        messaging.f.execute(new DelayedRunnable(13, messaging, source));
        // The listener runs whenever the task completes; this body does not wait for it.
        source.getTask().addOnCompleteListener(new LogTask(activity, 3));

        AppPreferences appPreferences = AppPreferences.INSTANCE;
        String userId = AppPreferences.getUserId();
        // A null or empty user id falls back to the device id, while "42" would be sent as "42".
        // String.valueOf turns a null device id into the text "null".
        if (userId != null && userId.length() != 0) {
            CrashReporter.getInstance().setUserId(String.valueOf(AppPreferences.getUserId()));
        } else {
            CrashReporter.getInstance().setUserId(String.valueOf(AppPreferences.getDeviceId()));
        }
        return Unit.INSTANCE;
    }
}
