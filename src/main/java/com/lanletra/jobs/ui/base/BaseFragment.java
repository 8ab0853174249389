package com.lanletra.jobs.ui.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanletra.jobs.ui.talrara.TalraRaFragment;
import com.squareup.moshi.Moshi;

import app.di.ActivityComponentImpl;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The base of the app's screens. Work that a screen starts with {@link #launchInViewScope} is
 * cancelled with the screen's view.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public BaseFragment() {
        super();
    }

    /** Runs block in the scope of the view's lifecycle; it ends when the view is destroyed. */
    public final Job launchInViewScope(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                block);
    }

    /** The fragment's component, built below its activity's (Hilt's), on first use. */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** View models with injected constructors come from Hilt's factory. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The search results screen's injected field (its Moshi) is filled once, on the first attach. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected && this instanceof TalraRaFragment) {
            injected = true;
            ActivityComponentImpl component = (ActivityComponentImpl) generatedComponent();
            ((TalraRaFragment) this).moshi = (Moshi) component.singletonComponent.jobsApiProvider.get();
        }
    }
}
