package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.dialog.DashboardNavigator;
import app.dialog.InjectableActivity;

/**
 * Injects a Hilt activity once its context is available, before onCreate. Kind 2 is the step of
 * InjectableActivity itself; kinds 1, 3, 4 and 5 are the screens' own steps below
 * DashboardNavigator.
 */
public final class l_2 implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;

    public l_2(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (kind == 2) {
            ((InjectableActivity) activity).inject();
        } else {
            ((DashboardNavigator) activity).injectDependencies();
        }
    }
}
