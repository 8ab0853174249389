/*
 * Function0 that hands back the fragment it was built with, whatever the variant;
 * StoreOwnerProvider takes it as its producer and casts the result to ViewModelStoreOwner.
 */
package app.profile;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final int variant;
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment, int variant) {
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Fragment fragment = this.fragment;
        switch (variant) {
            default:
                return fragment;
        }
    }
}
