/*
 * Coroutine body that measures the splash activity's display and stores it as the WebEngage user
 * attribute ScreenResolution, formatted as width x height in pixels. It runs to completion without
 * suspending. create builds a fresh instance bound to the same activity for each continuation, and
 * invoke runs that instance's body at once.
 */
package app.ui.splash;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import com.lanletra.jobs.ui.activities.SplashActivity;
import com.webengage.sdk.android.WebEngage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScreenResolutionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public ScreenResolutionCoroutine(SplashActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenResolutionCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new instance with the given continuation and runs its body with Unit as
        // the resumed result.
        return ((ScreenResolutionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here before any work.
        ResultKt.throwOnFailure(obj);
        Activity activity = this.activity;
        activity.getClass();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // At SDK 30 or above the real metrics come from activity.getDisplay(). If that returns
        // null, the fresh DisplayMetrics fields stay at 0 and the attribute becomes "0x0".
        if (Build.VERSION.SDK_INT >= 30) {
            Display display = activity.getDisplay();
            if (display != null) {
                display.getRealMetrics(displayMetrics);
            }
        } else {
            //noinspection deprecation
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        // For example, 1080 by 2400 pixels gives the string "1080x2400".
        WebEngage.get().user().setAttribute("ScreenResolution", displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
        return Unit.INSTANCE;
    }
}
