/*
 * Supplies the ViewModelStore of an owner held in a Lazy: invoke calls store, which resolves the
 * owner through DebugFlags.ownerOf and returns its store. All six branches run the same line, so
 * the variant has no effect on the result.
 */
package app.profile;

import androidx.lifecycle.ViewModelStore;

import app.debug.DebugFlags;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final int variant;
    /**
     * Passed to DebugFlags.ownerOf on each store call; no store is kept here.
     */
    public final Lazy lazyOwner;

    public ViewModelStoreProvider(Lazy lazy, int variant) {
        super(0);
        this.variant = variant;
        this.lazyOwner = lazy;
    }

    public final ViewModelStore store() {
        int variant = this.variant;
        Lazy lazyOwner = this.lazyOwner;
        switch (variant) {
            case 0:
                // A null owner throws at getViewModelStore, whereas CreationExtrasProvider answers
                // the same case with empty extras.
                return DebugFlags.ownerOf(lazyOwner).getViewModelStore();
            case 1:
                return DebugFlags.ownerOf(lazyOwner).getViewModelStore();
            case 2:
                return DebugFlags.ownerOf(lazyOwner).getViewModelStore();
            case 3:
                return DebugFlags.ownerOf(lazyOwner).getViewModelStore();
            case 4:
                return DebugFlags.ownerOf(lazyOwner).getViewModelStore();
            default:
                return DebugFlags.ownerOf(lazyOwner).getViewModelStore();
        }
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return store();
            case 1:
                return store();
            case 2:
                return store();
            case 3:
                return store();
            case 4:
                return store();
            default:
                return store();
        }
    }
}
