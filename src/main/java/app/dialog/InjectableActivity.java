package app.dialog;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.bindings.ChipFooterBinding;
import app.di.ViewModelComponentImpl;
import app.inject.DebugFlags;

import java.util.Objects;
import java.util.Set;

public abstract class InjectableActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public InjectableActivity() {
        addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        ChipFooterBinding binding = ((ViewModelComponentImpl) (dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint) DebugFlags.getEntryPoint(dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint.class, this)).a();
        return new xj.f_2((Set) binding.viewModelKeys, Objects.requireNonNull(defaultFactory), (wj.a_2) binding.componentBuilder);
    }

    public abstract void inject();
}
