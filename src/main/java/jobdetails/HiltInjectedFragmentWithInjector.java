/*
 * Attaches Hilt's fragment component to a BottomSheetFragment subclass, together with a wrapped
 * context and Hilt's view-model factory. On the first attach, whichever onAttach runs first casts
 * the component to FraudViewHolder and the fragment to ReportCallFeedbackSheet. A subclass of any
 * other type therefore throws ClassCastException there. The injected flag keeps that step to one
 * run, and the component manager is built lazily under a lock.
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

public abstract class HiltInjectedFragmentWithInjector extends BottomSheetFragment implements GeneratedComponentManager {
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean contextFlag;

  public android.content.ContextWrapper contextWrapper;

  @Override
  public final Context getContext() {
    // Yields null only when the base context is null and contextFlag is false. contextFlag is only
    // ever set while creating the wrapper.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }

    ensureContext();

    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    // super.onAttach(Context) may itself call onAttach(Activity) on androidx. The first of the two
    // to reach the injected check does the casts.
    super.onAttach(context);

    ensureContext();

    if (!injected) {
      injected = true;
      FraudViewHolder component = (FraudViewHolder) generatedComponent();
      ReportCallFeedbackSheet sheet = (ReportCallFeedbackSheet) this;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes for the first wrapper or the same activity. A different activity throws
    // IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    if (!injected) {
      injected = true;
      FraudViewHolder component = (FraudViewHolder) generatedComponent();
      ReportCallFeedbackSheet sheet = (ReportCallFeedbackSheet) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made per inflation, bound to this fragment, so inflated views use the
    // component-aware context.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
    // Double-checked creation. The volatile field makes the manager built under componentLock
    // visible to every thread.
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
