package com.lanletra.jobs.ui.base;

import androidx.fragment.app.Fragment;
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
public abstract class BaseFragment extends Fragment {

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
}
