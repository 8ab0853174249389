package app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.dialog.TimedDialogFragment;
import app.extensions.ViewExtensions;
import app.navigation.NavigationUtils;

import com.lanletra.jobs.ui.profile.GeneratedCVFragment;

/**
 * Base for GeneratedCVFragment. onAttach casts this to GeneratedCVFragment, so only that subclass
 * may extend it.
 */
public abstract class GeneratedCVFragmentBase extends TimedDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentManager;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;
    public boolean injected;

    public final Object componentManagerLock = new Object();

    public boolean injectionDone = false;

    /**
     * Creates componentManager once from the host context. Call it only after attach, when
     * super.getContext() is set.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = ViewExtensions.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile read skips the lock once the field is set, and the
        // lock stops two threads from building separate instances.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null. Once injected is true it keeps returning
        // componentManager even after super.getContext() becomes null.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Both onAttach overloads can run for one attach, and injectionDone makes the casts run
        // only once. The casts check the component and subclass types and set no field.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ConfigChangeHandler tempMain = (ConfigChangeHandler) generatedComponent();
            GeneratedCVFragment generatedCVFragment = (GeneratedCVFragment) this;
            tempMain.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = getLayoutInflater(bundle);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentManager;
        // Throws when componentManager already exists and h_2.c of it differs from this activity.
        // On the first attach componentManager is null, so the check passes.
        NavigationUtils.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ConfigChangeHandler tempMain = (ConfigChangeHandler) generatedComponent();
            GeneratedCVFragment generatedCVFragment = (GeneratedCVFragment) this;
            tempMain.getClass();
        }
    }
}
