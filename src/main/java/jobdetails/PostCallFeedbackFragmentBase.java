/*
 * Provides a BottomSheetFragment subclass with Hilt's fragment component, a component-bound
 * context wrapper and Hilt's view-model factory. Both onAttach paths create the wrapper through
 * ensureContext and then, once per instance, cast the component to JobDetailsSheetInjector and the
 * fragment to PostCallFeedbackBottomSheet. A mismatched type throws ClassCastException on the
 * first attach. The component manager is built lazily under componentLock.
 */
package jobdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.dialog.BottomSheetFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.lanletra.jobs.ui.talrara.jobdescription.PostCallFeedbackBottomSheet;

public abstract class PostCallFeedbackFragmentBase extends BottomSheetFragment implements GeneratedComponentManager {
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean contextFlag;

  public android.content.ContextWrapper contextWrapper;

  @Override
  public final Context getContext() {
    // Null is returned only when the base context is missing and contextFlag is false. With the
    // flag true, the cached wrapper is returned instead.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }

    ensureContext();

    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    // androidx may call onAttach(Activity) from inside this super call. The injected flag then
    // makes the casts below a no-op.
    super.onAttach(context);

    ensureContext();

    if (!injected) {
      injected = true;
      JobDetailsSheetInjector component = (JobDetailsSheetInjector) generatedComponent();
      PostCallFeedbackBottomSheet sheet = (PostCallFeedbackBottomSheet) this;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a reattach to a different activity with IllegalStateException. With no wrapper yet,
    // it always passes.
    Preconditions.checkState(
        contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    if (!injected) {
      injected = true;
      JobDetailsSheetInjector component = (JobDetailsSheetInjector) generatedComponent();
      PostCallFeedbackBottomSheet sheet = (PostCallFeedbackBottomSheet) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Uses a separate wrapper for each inflater so inflated views reach the fragment component.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the base context once, at the moment the wrapper is created, and is
      // not refreshed later.
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The outer check avoids locking after the first call. The inner check stops a racing thread
    // from building a second manager.
    if (componentHolder == null) {
      synchronized (componentLock) {
        if (componentHolder == null) {
          componentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentHolder.generatedComponent();
  }
}
