/*
 * Turns a producer into a ViewModelStoreOwner: invoke calls owner, which runs the producer and
 * casts what it returns. The constructor only accepts a FragmentProvider, whose fragment satisfies
 * the cast since Fragment implements ViewModelStoreOwner.
 */
package app.profile;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    /**
     * Picks a branch in owner and invoke, but every branch makes the same call, so any value gives
     * the same owner.
     */
    public final int variant;
    public final Function0 producer;

    public StoreOwnerProvider(int variant, FragmentProvider provider) {
        super(0);
        this.variant = variant;
        this.producer = provider;
    }

    public final ViewModelStoreOwner owner() {
        int variant = this.variant;
        Function0 producer = this.producer;
        switch (variant) {
            case 0:
                // The producer runs again on each call; nothing is cached here.
                return (ViewModelStoreOwner) producer.invoke();
            case 1:
                return (ViewModelStoreOwner) producer.invoke();
            case 2:
                return (ViewModelStoreOwner) producer.invoke();
            case 3:
                return (ViewModelStoreOwner) producer.invoke();
            case 4:
                return (ViewModelStoreOwner) producer.invoke();
            default:
                return (ViewModelStoreOwner) producer.invoke();
        }
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return owner();
            case 1:
                return owner();
            case 2:
                return owner();
            case 3:
                return owner();
            case 4:
                return owner();
            default:
                return owner();
        }
    }
}
