/*
 * Gives a BottomSheetFragment subclass Hilt's fragment component, a component-bound context
 * wrapper and Hilt's view-model factory. Both onAttach overloads build the wrapper through
 * ensureContext and then call injectFragment. injectFragment casts the component to
 * JobDetailsDialogInjector and the fragment itself to CallFeedbackDialog, so an instance of
 * another type fails with ClassCastException on its first attach. The component manager is created
 * once, lazily, under componentLock.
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

public abstract class HiltInjectedFragment extends BottomSheetFragment implements GeneratedComponentManager {
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean contextFlag;

  public android.content.ContextWrapper contextWrapper;

  @Override
  public final Context getContext() {
    // Null only while no base context exists and the get-context fix is on (contextFlag false).
    // Otherwise the lazily built wrapper is returned.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }

    ensureContext();

    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    ensureContext();

    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException when a wrapper already exists for a different activity. A
    // first attach, or reattaching to the same activity, passes.
    Preconditions.checkState(
        contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater for each call, so inflated views see the fragment
    // component. contextWrapper is not reused here.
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

  public final void injectFragment() {
    // injected is set before the casts, so if a cast throws, the flag stays true and a later
    // attach does not try again. Because super.onAttach(Context) can call onAttach(Activity), this
    // is reached twice per attach but acts once.
    if (!injected) {
      injected = true;
      JobDetailsDialogInjector component = (JobDetailsDialogInjector) generatedComponent();
      CallFeedbackDialog dialog = (CallFeedbackDialog) this;
      // Dependencies are resolved but not kept.
      /* left out: another version's AppRepository, which this version's components do not provide
      AppRepository appRepository =
          (AppRepository) ((FragmentComponentImpl) component).applicationComponent.appRepositoryProvider.get();
      */
    }
  }

  @Override
  public final Object generatedComponent() {
    // The manager is published through a volatile field inside a synchronized block. Concurrent
    // first calls therefore share one manager.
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
