/*
 * Sets up the AppsFlyer attribution library as a two-argument Kotlin suspend lambda. invoke copies
 * the application and its conversion listener into a fresh instance via create, then runs
 * invokeSuspend once. invokeSuspend initialises the library with a key from the app's string
 * resources, tags it with the stored device id and then starts it, returning Unit without
 * suspending.
 */
package app.di;

import android.content.Context;

import app.config.AppPreferences;

import com.appsflyer.AppsFlyerLib;
import com.lanletra.jobs.JobSeekerApplication;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AppsFlyerInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JobSeekerApplication application;

    /**
     * Receives the library's attribution callbacks; it is handed to init as it is and is not used
     * anywhere else here.
     */
    public final AttributionListener conversionListener;

    public AppsFlyerInitCoroutine(JobSeekerApplication application,
            AttributionListener conversionListener, Continuation continuation) {
        super(2, continuation);
        this.application = application;
        this.conversionListener = conversionListener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppsFlyerInitCoroutine(this.application, this.conversionListener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppsFlyerInitCoroutine coroutine = (AppsFlyerInitCoroutine) create((CoroutineScope) obj,
                (Continuation) obj2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        String string = this.application.getString(com.lanletra.jobs.R.string.af_dev_key);
        Context applicationContext = this.application.getApplicationContext();
        // The order init, setCustomerUserId, start keeps the device id in place before start runs;
        // each getInstance call returns the library's shared instance, so all three calls act on
        // one object.
        appsFlyerLib.init(string, this.conversionListener, applicationContext);
        AppsFlyerLib appsFlyerLib2 = AppsFlyerLib.getInstance();
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        String deviceId = AppPreferences.getDeviceId();
        appsFlyerLib2.setCustomerUserId(deviceId);
        AppsFlyerLib.getInstance().start(this.application.getApplicationContext());
        return Unit.INSTANCE;
    }
}
