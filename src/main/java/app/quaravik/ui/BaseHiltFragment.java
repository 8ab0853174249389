/*
 * Hilt injection support for a dialog fragment. Attaching the fragment wraps the host context in a
 * Hilt context wrapper and then runs injection once. The component manager is built lazily under
 * double-checked locking on a shared lock. After that, getContext, the layout inflater and the
 * default view model factory all go through Hilt wrappers. The two variant branches of most
 * methods run the same steps, and only the injection cast differs between them.
 */
package app.quaravik.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.config.NetworkUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.ActivityComponentImpl;
import app.di.ApplicationComponentImpl;
import app.talrara.TalraRaInjector;
import app.navigation.NavigationUtils;
import app.views.ViewExtensions;
import com.lanletra.jobs.ui.quaravik.FFJFragment;
import com.squareup.moshi.Moshi;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * Hilt base shared by two fragments; {@link #variant} selects which fragment is being injected.
 */
public abstract class BaseHiltFragment extends DialogFragment implements GeneratedComponentManager {
    /**
     * This is the Hilt wrapper around the host context. It is created on the first attach or
     * getContext call and never replaced. onAttach(Activity) compares its activity with the new
     * one to reject a re-attach to a different activity.
     */
    public ContextWrapper componentManager;
    /**
     * This flag is set from the FragmentGetContextFix flag when the wrapper is created. While it
     * is true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    public boolean contextPending;
    /**
     * This field is volatile so that the unlocked first check in the double-checked locking sees a
     * fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object lock;
    /**
     * This flag guards injection. Both onAttach overloads can run on one attach, and without the
     * flag the component would be fetched twice.
     */
    public boolean injected;
    /**
     * 0 injects as FFJFragment, any other value as TalraRaFragment; the subclass must match or the
     * cast in injectFragment() throws ClassCastException.
     */
    public final int variant;

    /**
     * Both branches create a fresh lock and clear the injection flag, so the variant only affects
     * later method calls.
     */
    public BaseHiltFragment(int variant) {
        this.variant = variant;
        switch (variant) {
            case 0:
                lock = new Object();
                injected = false;
                return;
            default:
                lock = new Object();
                injected = false;
        }
    }

    /**
     * This uses double-checked locking. The second null check inside the lock stops two threads
     * from each building a manager, because one of them might otherwise overwrite the other's.
     */
    private FragmentComponentManager lazyComponentManager() {
        if (generatedComponentManager == null) {
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = buildComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        switch (variant) {
            case 0:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    @Override
    public final Context getContext() {
        switch (variant) {
            case 0:
                if (super.getContext() == null && !contextPending) return null;
                setupContextManager();
                return componentManager;
            default:
                if (super.getContext() == null && !contextPending) return null;
                initContextManager();
                return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variant) {
            case 0:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (variant) {
            case 0:
                super.onAttach(context);
                setupContextManager();
                injectFragment();
                break;
            default:
                super.onAttach(context);
                initContextManager();
                injectFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (variant) {
            case 0: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            default: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
        }
    }

    /**
     * Both branches lazily build the same manager, one inline and one through
     * lazyComponentManager, with identical locking.
     */
    public final FragmentComponentManager getComponentManager() {
        switch (variant) {
            case 0:
                if (generatedComponentManager == null) {
                    synchronized (lock) {
                        if (generatedComponentManager == null) {
                            generatedComponentManager = buildComponentManager();
                        }
                    }
                }
                return generatedComponentManager;
            default:
                return lazyComponentManager();
        }
    }

    private FragmentComponentManager buildComponentManager() {
        switch (variant) {
            case 0:
            default:
                return new FragmentComponentManager(this);
        }
    }

    /**
     * The wrapper and the flag are set only once. A later call after the wrapper exists changes
     * neither of them, even if the host context has changed.
     */
    private void setupContextManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextPending = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void initContextManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextPending = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The injected flag is set before the component is fetched. A second call, for example from
     * the other onAttach overload, therefore does nothing.
     */
    public final void injectFragment() {
        switch (variant) {
            case 0:
                if (!injected) {
                    injected = true;
                    QuaravikInjector injector = (QuaravikInjector) generatedComponent();
                    FFJFragment fragment = (FFJFragment) this;
                }
                break;
            default:
                if (!injected) {
                    injected = true;
                    TalraRaInjector component = (TalraRaInjector) generatedComponent();
                    ActivityComponentImpl component2 = (ActivityComponentImpl) component;
                    ApplicationComponentImpl singletonC = component2.singletonComponent;
                    NetworkUtils preferences = (NetworkUtils) singletonC.preferencesProvider.get();
                }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (variant) {
            case 0: {
                super.onAttach(activity);
                boolean sameContext = true;
                ContextWrapper contextWrapper = componentManager;
                if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
                    sameContext = false;
                }
                dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                setupContextManager();
                injectFragment();
                break;
            }
            default: {
                super.onAttach(activity);
                boolean sameContext = true;
                ContextWrapper contextWrapper = componentManager;
                if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
                    sameContext = false;
                }
                dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextManager();
                injectFragment();
            }
        }
    }
}
