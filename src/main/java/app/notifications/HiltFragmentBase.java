package app.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f2_2;

import app.dialog.TimedDialogFragment;

import com.lanletra.jobs.ui.notifications.NotificationsFragment;
import com.squareup.moshi.b0_2;

import app.config.NetworkUtils;
import app.config.RecorderLiveData;
import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;

import ko.j0_2;

import zj.b_2;

/**
 * The casts in injectFragment require that the only subclass is NotificationsFragment.
 */
public abstract class HiltFragmentBase extends TimedDialogFragment implements b_2 {
    public boolean contextInjected;
    public volatile dagger.hilt.android.internal.managers.h_2 componentManager;
    public dagger.hilt.android.internal.managers.k_2 contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initContextWrapper() {
        // Built once. contextInjected is taken from the base context at the time of that first
        // build.
        if (this.contextWrapper == null) {
            this.contextWrapper = new dagger.hilt.android.internal.managers.k_2(super.getContext(), this);
            this.contextInjected = ma.g_2.b0(super.getContext());
        }
    }

    @Override
    public final Object b() {
        // Double-checked locking; the volatile field ensures the component is created only once
        // across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless contextInjected was set earlier.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final f2_2 getDefaultViewModelProviderFactory() {
        return j0_2.D(this, super.getDefaultViewModelProviderFactory());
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
        // Each call clones the given inflater with a new wrapper. Nothing is cached.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.k_2(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void injectFragment() {
        // Both onAttach overloads call this method. The flag makes every call after the first do
        // nothing.
        if (!this.injected) {
            this.injected = true;
            NotificationsFragment_GeneratedInjector injector = (NotificationsFragment_GeneratedInjector) b();
            NotificationsFragment fragment = (NotificationsFragment) this;
            ApplicationComponentImpl applicationComponent = ((FragmentComponentImpl) injector).applicationComponent;
            fragment.networkUtils = (NetworkUtils) applicationComponent.networkUtilsProvider.get();
            fragment.moshi = (b0_2) applicationComponent.moshiProvider.get();
            fragment.recorderLiveData = (RecorderLiveData) applicationComponent.recorderLiveDataProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.k_2 k_2Var = this.contextWrapper;
        // A second attach must be to the same activity the existing wrapper was made with.
        // Otherwise the check fails with this message.
        s5.k_2.f(k_2Var == null || dagger.hilt.android.internal.managers.h_2.c(k_2Var) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
