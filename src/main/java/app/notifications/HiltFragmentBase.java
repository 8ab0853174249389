/*
 * Hilt setup for a dialog fragment: it lazily builds one fragment component, wraps the host
 * context through FragmentComponentManager, and on attach fills the dependencies of the
 * NotificationsFragment subclass. Both onAttach overloads run initContextWrapper and then
 * injectFragment, and the injected flag keeps injection to one pass. Layout inflaters and the
 * view-model factory also go through Hilt, so inflated views and view models can be injected.
 */
package app.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.TimedDialogFragment;

import com.lanletra.jobs.ui.notifications.NotificationsFragment;
import com.squareup.moshi.Moshi;

import app.config.NetworkUtils;
import app.config.RecorderLiveData;
import app.di.ApplicationComponentImpl;
import app.di.ActivityComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragmentBase extends TimedDialogFragment implements GeneratedComponentManager {
    public boolean contextInjected;
    /**
     * volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public android.content.ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once along with the wrapper; when true, getContext keeps returning the wrapper
            // even after the fragment's own context is gone.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Checked again under componentLock so that two threads racing here create only one
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with the flag false, callers get null rather than a
        // wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = getLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void injectFragment() {
        // Both onAttach overloads can run for one attach, so this flag stops the fields from being
        // set twice.
        if (!this.injected) {
            this.injected = true;
            Object injector = generatedComponent();
            // Because of this cast, only NotificationsFragment can extend this class; any other
            // subclass throws ClassCastException here.
            NotificationsFragment fragment = (NotificationsFragment) this;
            ApplicationComponentImpl applicationComponent = ((ActivityComponentImpl) injector).singletonComponent;
            fragment.utils = (NetworkUtils) applicationComponent.preferencesProvider.get();
            fragment.moshi = (Moshi) applicationComponent.jobsApiProvider.get();
            fragment.liveData = (RecorderLiveData) applicationComponent.localeProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper k_2Var = this.contextWrapper;
        // Throws IllegalStateException if an existing wrapper belongs to a different activity,
        // because the wrapper was built from the earlier host.
        dagger.hilt.internal.Preconditions.checkState(k_2Var == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(k_2Var) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
