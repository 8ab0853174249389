/*
 * Handles a NetworkResult for the splash screen as a one-argument function, with kind choosing
 * between two flows. Kind 0 logs an API warning on error and stores the deviceMarked flag on
 * success; in both cases it then moves the activity to the next screen. Any other kind logs the
 * same way on error and stores the fcmPushed flag on success, but never navigates. Loading
 * results, and any other subtype, do nothing in either flow.
 */
package app.ui.splash;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.config.AppPreferences;
import app.models.AnalyticsEvent;
import app.util.AppUtilsKt;
import app.util2.CommonUtilsKt;

import com.lanletra.jobs.data.network.NetworkError;
import com.lanletra.jobs.data.network.NetworkLoading;
import com.lanletra.jobs.data.network.NetworkResult;
import com.lanletra.jobs.data.network.NetworkSuccess;
import com.lanletra.jobs.ui.activities.SplashActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NetworkResultHandler extends Lambda implements Function1 {
    /**
     * 0 selects the navigating flow; every other value selects the flag-only flow.
     */
    public final int kind;
    public final SplashActivity activity;

    public NetworkResultHandler(SplashActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    public final void handleResult(NetworkResult result) {
        switch (this.kind) {
            case 0:
                if (result instanceof NetworkError) {
                    AnalyticsEvent event = AnalyticsEvent.API_WARNING;
                    Bundle bundle = new Bundle();
                    // The error text goes into the event bundle under the key "message".
                    bundle.putString("message", CommonUtilsKt.getErrorMessage(((NetworkError) result).getError()));
                    Unit unit = Unit.INSTANCE;
                    AppUtilsKt.logEventWithDefaults(this.activity, event, bundle, false, false, 12);
                    int defaultFlag = SplashActivity.defaultFlag;
                    // Navigation happens even after an error, so a failed call does not hold up
                    // the splash.
                    this.activity.continueToNextScreen();
                } else if (!(result instanceof NetworkLoading) && result instanceof NetworkSuccess) {
                    AppPreferences appPreferences = AppPreferences.INSTANCE;
                    SharedPreferences.Editor editor = appPreferences.getPreferences().edit();
                    // The key is the first element of the preference pair and true is stored.
                    // apply() writes asynchronously, so this path does not block on disk.
                    editor.putBoolean((String) AppPreferences.deviceMarked.getFirst(), true);
                    editor.apply();
                    int defaultFlag = SplashActivity.defaultFlag;
                    this.activity.continueToNextScreen();
                }
                return;
            default:
                // This flow never calls continueToNextScreen; it only logs or stores fcmPushed.
                if (result instanceof NetworkError) {
                    AnalyticsEvent event = AnalyticsEvent.API_WARNING;
                    Bundle bundle = new Bundle();
                    bundle.putString("message", CommonUtilsKt.getErrorMessage(((NetworkError) result).getError()));
                    Unit unit = Unit.INSTANCE;
                    AppUtilsKt.logEventWithDefaults(this.activity, event, bundle, false, false, 12);
                } else if (!(result instanceof NetworkLoading) && result instanceof NetworkSuccess) {
                    AppPreferences appPreferences = AppPreferences.INSTANCE;
                    SharedPreferences.Editor editor = appPreferences.getPreferences().edit();
                    editor.putBoolean((String) AppPreferences.fcmPushed.getFirst(), true);
                    editor.apply();
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches do the same thing, and handleResult does the real switch on kind. An
        // argument that is not a NetworkResult throws ClassCastException.
        switch (kind) {
            case 0:
                handleResult((NetworkResult) obj);
                return Unit.INSTANCE;
            default:
                handleResult((NetworkResult) obj);
                return Unit.INSTANCE;
        }
    }
}
