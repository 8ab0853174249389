/*
 * Supplies either the activity's default ViewModel factory or its ViewModelStore as a no-argument
 * function, chosen by the index given at construction. invoke maps even indices 0 to 20 to the
 * factory, and odd indices plus any value outside 0 to 20 to the store. The helper methods also
 * switch on index, but every branch in each returns the same activity call. The index therefore
 * affects only which of the two helpers invoke calls.
 */
package app.ui.splash;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ComponentViewModelSupplier extends Lambda implements Function0 {
    /**
     * The index is final, so one instance returns the same kind of object on every invoke.
     */
    public final int index;
    /**
     * The factory or store is fetched from the activity on each invoke, not at construction.
     */
    public final ComponentActivity activity;

    public ComponentViewModelSupplier(ComponentActivity componentActivity, int i) {
        // Arity 0 matches Function0.
        super(0);
        this.index = i;
        this.activity = componentActivity;
    }

    /**
     * Every index, including unlisted ones, yields getDefaultViewModelProviderFactory(). For
     * example, index 7 reaches the odd-case branch and still returns the factory.
     */
    public final ViewModelProvider.Factory viewModelFactory() {
        switch (this.index) {
            case 0:
            case 10:
            case 12:
            case 14:
            case 16:
            case 18:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
            case 15:
            case 17:
            case 19:
                return this.activity.getDefaultViewModelProviderFactory();
            case 2:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getDefaultViewModelProviderFactory();
            case 6:
                return this.activity.getDefaultViewModelProviderFactory();
            case 8:
                return this.activity.getDefaultViewModelProviderFactory();
            default:
                return this.activity.getDefaultViewModelProviderFactory();
        }
    }

    /**
     * The ViewModelStore is returned for every index, listed or not.
     */
    public final ViewModelStore viewModelStore() {
        switch (this.index) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
            case 14:
            case 16:
            case 18:
                return this.activity.getViewModelStore();
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
            case 15:
            case 17:
            case 19:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getViewModelStore();
        }
    }

    @Override
    public final Object invoke() {
        // For example, index 4 returns viewModelFactory(), index 5 returns viewModelStore(), and
        // index 25 falls to default and returns the store. The return type is Object, so callers
        // must cast to the type their index selects.
        switch (this.index) {
            case 0:
                return viewModelFactory();
            case 1:
                return viewModelStore();
            case 2:
                return viewModelFactory();
            case 3:
                return viewModelStore();
            case 4:
                return viewModelFactory();
            case 5:
                return viewModelStore();
            case 6:
                return viewModelFactory();
            case 7:
                return viewModelStore();
            case 8:
                return viewModelFactory();
            case 9:
                return viewModelStore();
            case 10:
                return viewModelFactory();
            case 11:
                return viewModelStore();
            case 12:
                return viewModelFactory();
            case 13:
                return viewModelStore();
            case 14:
                return viewModelFactory();
            case 15:
                return viewModelStore();
            case 16:
                return viewModelFactory();
            case 17:
                return viewModelStore();
            case 18:
                return viewModelFactory();
            case 19:
                return viewModelStore();
            case 20:
                return viewModelFactory();
            default:
                return viewModelStore();
        }
    }
}
