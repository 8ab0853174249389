package jobdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Checks;
import app.di.ApplicationComponentImpl;
import push.media.FragmentComponentImpl;
import app.dialog.TimedDialogFragment;
import extensions.ViewExtensions;
import injection.ComponentOwner;
import repository.AppRepository;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment;

/**
 * Base for the job details dialog. It provides the component, the wrapped context and the one-time
 * lookup of the repository and parser providers.
 */
public abstract class JobDetailsFragmentBase extends TimedDialogFragment implements ComponentOwner {
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public boolean contextFlag;

  public dagger.hilt.android.internal.managers.FragmentContextWrapper contextWrapper;

  @Override
  public final Context getContext() {
    // Null is returned only when detached and the first context was not a Hilt context.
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
    // Reattaching to a different activity than the wrapper's own fails this check. The message
    // states why.
    Checks.checkState(
        contextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = getLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        new dagger.hilt.android.internal.managers.FragmentContextWrapper(inflater, this));
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      // The wrapper is created once. The context flag is sampled from the first context only and
      // is not refreshed on later attaches.
      contextWrapper = new dagger.hilt.android.internal.managers.FragmentContextWrapper(super.getContext(), this);
      contextFlag = ViewExtensions.isHiltContext(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void injectFragment() {
    // Set before resolving, so calls from both attach overloads resolve the providers once.
    if (!injected) {
      injected = true;
      // This cast requires the concrete subclass to be JobDetailsFragment. Any other subclass
      // throws ClassCastException on attach.
      JobDetailsComponent component = (JobDetailsComponent) generatedComponent();
      JobDetailsFragment fragment = (JobDetailsFragment) this;
      // Dependencies are resolved but not kept.
      ApplicationComponentImpl applicationComponent = ((FragmentComponentImpl) component).applicationComponent;
      AppRepository appRepository = (AppRepository) applicationComponent.appRepositoryProvider.get();
      com.squareup.moshi.Moshi moshi = (com.squareup.moshi.Moshi) applicationComponent.moshiProvider.get();
    }
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field plus the locked recheck means one manager per fragment, even when first
    // asked for from several threads.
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
