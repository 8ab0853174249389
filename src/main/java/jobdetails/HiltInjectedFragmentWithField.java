/*
 * Binds a BottomSheetFragment subclass to Hilt's fragment component. It wraps the fragment's
 * context and inflaters around that component and routes default view models through Hilt's
 * factory. onAttach in either form builds the wrapper via ensureContext, then runs injectFragment
 * once per instance. injectFragment casts the component to TopMatchViewHolder. The manager behind
 * generatedComponent is made lazily and only once.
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

/**
 * Bottom sheet base of the WhatsApp recruiter sheet (JobViewHolder). Another version stores a
 * repository on the instance here, before subclass code runs; this version has none to give.
 */
public abstract class HiltInjectedFragmentWithField extends BottomSheetFragment implements GeneratedComponentManager {
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean contextFlag;

  public android.content.ContextWrapper contextWrapper;

  @Override
  public final Context getContext() {
    // When contextFlag is true (the get-context fix disabled), the wrapper stays available after
    // the base context is cleared. When it is false, a missing base context yields null.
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
    // Throws IllegalStateException when the existing wrapper wraps an activity other than the one
    // passed in. With no wrapper yet, the check always passes.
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
    // Each call creates a new wrapper around the inflater rather than using contextWrapper. This
    // lets inflated views reach the fragment component.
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
    // The flag keeps the cast to once per instance, although androidx can route one attach through
    // both overloads. It is set first, so a failing cast is not retried.
    if (!injected) {
      injected = true;
      TopMatchViewHolder component = (TopMatchViewHolder) generatedComponent();
      /* left out: another version's AppRepository, which this version's components do not provide
      ((JobViewHolder) this).appRepository =
          (AppRepository) ((FragmentComponentImpl) component).applicationComponent.appRepositoryProvider.get();
      */
    }
  }

  @Override
  public final Object generatedComponent() {
    // Checked again inside the lock so that two threads racing past the first check build only one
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
