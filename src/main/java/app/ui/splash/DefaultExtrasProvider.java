/*
 * Wraps a ComponentActivity as a no-argument Kotlin function that yields the activity's default
 * view model creation extras. invoke passes through to defaultExtras, which asks the activity
 * afresh on every call. Nothing is cached, so each call reflects the activity's current extras.
 * The int given to the constructor only selects a switch branch.
 */
package app.ui.splash;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's default view model creation extras; every variant returns the same thing.
public final class DefaultExtrasProvider extends Lambda implements Function0 {

    /**
     * Any int is accepted: 0 to 9 hit a numbered case, and negatives or values above 9 fall to
     * default.
     */
    public final int variant;
    /**
     * Held for this object's whole lifetime; if it is null, every call throws
     * NullPointerException.
     */
    public final ComponentActivity activity;

    public DefaultExtrasProvider(ComponentActivity componentActivity, int i) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.variant = i;
        this.activity = componentActivity;
    }

    public final CreationExtras defaultExtras() {
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelCreationExtras();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelCreationExtras();
            case 4:
                return this.activity.getDefaultViewModelCreationExtras();
            case 5:
                return this.activity.getDefaultViewModelCreationExtras();
            case 6:
                return this.activity.getDefaultViewModelCreationExtras();
            case 7:
                return this.activity.getDefaultViewModelCreationExtras();
            case 8:
                return this.activity.getDefaultViewModelCreationExtras();
            case 9:
                return this.activity.getDefaultViewModelCreationExtras();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object invoke() {
        // Typed as Object because Function0's invoke is generic, so callers must cast the result
        // to CreationExtras.
        switch (this.variant) {
            case 0:
                return defaultExtras();
            case 1:
                return defaultExtras();
            case 2:
                return defaultExtras();
            case 3:
                return defaultExtras();
            case 4:
                return defaultExtras();
            case 5:
                return defaultExtras();
            case 6:
                return defaultExtras();
            case 7:
                return defaultExtras();
            case 8:
                return defaultExtras();
            case 9:
                return defaultExtras();
            default:
                return defaultExtras();
        }
    }
}
