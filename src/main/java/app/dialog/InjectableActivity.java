/*
 * Gives a Hilt activity lazy access to its generated component and routes default ViewModel
 * factory requests through Hilt's activity factory; subclasses supply inject.
 */
package app.dialog;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public InjectableActivity() {
        addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that two threads racing past the first check
                // create only one manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's getActivityFactory together with this
        // activity.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    public abstract void inject();
}
