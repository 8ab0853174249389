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

import com.lanletra.jobs.ui.profile.PDFandDocFragment;

/**
 * Base for PDFandDocFragment. onAttach casts this to PDFandDocFragment, so only that subclass may
 * extend it.
 */
public abstract class PDFandDocFragmentBase extends TimedDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentManager;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;
    public boolean injected;

    public final Object componentManagerLock = new Object();

    public boolean injectionDone = false;

    /**
     * Builds componentManager from the host context the first time only. Call it only after
     * attach, when super.getContext() is non-null.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = ViewExtensions.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile read avoids locking once the field is set, and the
        // lock keeps concurrent callers from creating two instances.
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
        // Returns null until attached unless injected is true. In that case componentManager keeps
        // being returned after the host context is gone.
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
        // Both onAttach overloads may fire for the same attach, and injectionDone limits the casts
        // to one run. The casts only assert that b() yields a QuestionItem and that this is a
        // PDFandDocFragment.
        if (!this.injectionDone) {
            this.injectionDone = true;
            QuestionItem pdfandDocFragment = (QuestionItem) generatedComponent();
            PDFandDocFragment pDFandDocFragment = (PDFandDocFragment) this;
            pdfandDocFragment.getClass();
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
        // Fails if componentManager exists and h_2.c of it is not this activity. On first attach
        // the field is still null, so the check passes.
        NavigationUtils.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            QuestionItem pdfandDocFragment = (QuestionItem) generatedComponent();
            PDFandDocFragment pDFandDocFragment = (PDFandDocFragment) this;
            pdfandDocFragment.getClass();
        }
    }
}
