/*
 * Gives a DialogFragment a Hilt fragment component, a context wrapped around that component, and
 * Hilt's view-model factory. ensureContext builds the wrapper once and getContext serves it, while
 * every inflater gets its own fresh wrapper. Each onAttach overload creates the wrapper and then
 * runs a step guarded by the injected flag, which casts the component to JobDetailsDialogInjector.
 * The component manager is created lazily under componentLock.
 */
package jobdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.DialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltInjectedDialogFragment extends DialogFragment implements GeneratedComponentManager {
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean contextFlag;

  public android.content.ContextWrapper contextWrapper;

  @Override
  public final Context getContext() {
    // Returns null only when the base context is gone and contextFlag is false. With the flag
    // true, the cached wrapper is returned even after detach. contextFlag is set only together
    // with contextWrapper, so it is true only once a wrapper exists.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }

    ensureContext();

    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    // On androidx, super.onAttach(Context) also calls onAttach(Activity) when the host has an
    // activity. The injected flag stops the cast below from running a second time.
    super.onAttach(context);

    ensureContext();

    if (!injected) {
      injected = true;
      JobDetailsDialogInjector component = (JobDetailsDialogInjector) generatedComponent();
      // The dialog this base serves is not in this version, so there is no subclass to check.
      /* CheckBoxOptionsAdapter fragment = (CheckBoxOptionsAdapter) this; */
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet or the wrapper belongs to this same activity. Attaching to
    // a different activity throws IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    if (!injected) {
      injected = true;
      JobDetailsDialogInjector component = (JobDetailsDialogInjector) generatedComponent();
      // The dialog this base serves is not in this version, so there is no subclass to check.
      /* CheckBoxOptionsAdapter fragment = (CheckBoxOptionsAdapter) this; */
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps each inflation in a new wrapper, separate from contextWrapper, so views inflated here
    // resolve against the fragment component.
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
    // Double-checked locking. volatile lets a thread that skips the lock still see a fully built
    // manager.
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
