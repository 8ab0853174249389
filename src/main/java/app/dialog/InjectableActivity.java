package app.dialog;

import android.app.Activity;

import androidx.lifecycle.f2_2;

import app.base.BaseActivity;
import app.bindings.ChipFooterBinding;
import app.di.ViewModelComponentImpl;
import app.inject.DebugFlags;

import java.util.Objects;
import java.util.Set;

public abstract class InjectableActivity extends BaseActivity implements zj.b_2 {

    public volatile dagger.hilt.android.internal.managers.e_2 componentManager;
    public final Object componentLock = new Object();

    public InjectableActivity() {
        addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 2));
    }

    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.e_2((Activity) this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final f2_2 getDefaultViewModelProviderFactory() {
        f2_2 defaultFactory = super.getDefaultViewModelProviderFactory();
        ChipFooterBinding binding = ((ViewModelComponentImpl) (xj.a_2) DebugFlags.getEntryPoint(xj.a_2.class, this)).a();
        return new xj.f_2((Set) binding.viewModelKeys, Objects.requireNonNull(defaultFactory), (wj.a_2) binding.componentBuilder);
    }

    public abstract void inject();
}
