/*
 * Supplies the CreationExtras for a view model whose owner comes from a Lazy: invoke calls extras,
 * which resolves the owner through DebugFlags.ownerOf and asks it for its default creation extras.
 * Every variant runs the same code, so the int chosen at construction does not change the result.
 * It reads the same kind of lazy owner as ViewModelStoreProvider but, unlike that class, copes
 * with an owner that offers no default factory.
 */
package app.profile;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.debug.DebugFlags;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    /**
     * Selects a switch branch in extras and invoke; values 0 to 4 and any other value all end in
     * identical code.
     */
    public final int variant;
    /**
     * Passed to DebugFlags.ownerOf on every extras call; the result is not kept here.
     */
    public final Lazy lazyOwner;

    public CreationExtrasProvider(Lazy lazy, int variant) {
        super(0);
        this.variant = variant;
        this.lazyOwner = lazy;
    }

    public final CreationExtras extras() {
        int variant = this.variant;
        HasDefaultViewModelProviderFactory factoryOwner = null;
        Lazy lazyOwner = this.lazyOwner;
        switch (variant) {
            case 0: {
                ViewModelStoreOwner owner = DebugFlags.ownerOf(lazyOwner);
                // A null owner fails the instanceof test too, so it falls through to
                // CreationExtras.Empty rather than throwing.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                }
                // Example: a Fragment owner implements HasDefaultViewModelProviderFactory and
                // returns its own default extras; any other owner gets the shared empty instance.
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 1: {
                ViewModelStoreOwner owner = DebugFlags.ownerOf(lazyOwner);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                }
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 2: {
                ViewModelStoreOwner owner = DebugFlags.ownerOf(lazyOwner);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                }
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 3: {
                ViewModelStoreOwner owner = DebugFlags.ownerOf(lazyOwner);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                }
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 4: {
                ViewModelStoreOwner owner = DebugFlags.ownerOf(lazyOwner);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                }
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            default: {
                ViewModelStoreOwner owner = DebugFlags.ownerOf(lazyOwner);
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                }
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Each case returns extras(), so invoke equals a direct extras call for any variant.
        switch (this.variant) {
            case 0:
                return extras();
            case 1:
                return extras();
            case 2:
                return extras();
            case 3:
                return extras();
            case 4:
                return extras();
            default:
                return extras();
        }
    }
}
