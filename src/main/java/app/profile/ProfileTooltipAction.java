package app.profile;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.models.AnalyticsEvent;
import app.navigation.NavigationUtils;
import app.util.AppUtilsKt;
import app.util.EventParams;

import com.lanletra.jobs.R;
import com.lanletra.jobs.ui.profile.ProfileFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Tooltip callback. The variant picks the branch and decides which fragment type the stored
 * fragment must be.
 */
public final class ProfileTooltipAction extends Lambda implements Function0 {
    public final int variant;
    public final Fragment fragment;

    public ProfileTooltipAction(Fragment fragment, int variant) {
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }

    public final void run() {
        int variant = this.variant;
        Fragment fragment = this.fragment;
        switch (variant) {
            case 0: {
                // Variant 0 needs a ProfileFragment. The click is logged before the add-photo
                // screen opens with the source "photo_tooltip".
                ProfileFragment profileFragment = (ProfileFragment) fragment;
                AppUtilsKt.logFragmentEvent(profileFragment, AnalyticsEvent.ADD_PHOTO_TOOLTIP_CLICKED, null, false, 6);
                ProfileFragment.openAddPhoto(profileFragment, "photo_tooltip");
                return;
            }
            default: {
                /* Another version's audio update screen: AudioUpdateFragment is not in the tree.
                // Any other variant needs an AudioUpdateFragment, or the cast throws.
                Fragment audioFragment = (AudioUpdateFragment) fragment;
                Context context = audioFragment.getContext();
                // The confirm event is skipped when the fragment is detached and has no context.
                // The navigation below still runs.
                if (context != null) {
                    AppUtilsKt.logEvent(context, AnalyticsEvent.AUDIO_UPDATE_CONFIRMED, null, false, false, 14);
                }
                androidx.navigation.NavDestination destination = NavigationUtils.findNavController(audioFragment).i();
                // Only navigate while the profile screen is the current destination
                if (destination != null && destination.h == R.id.profileFragment) {
                    NavigationUtils.findNavController(audioFragment)
                            .p(R.id.audioIntroductionFragment2, EventParams.bundleOf(new Pair<>("source", "profile")), null);
                }
                */
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Both branches do the same work because run already switches on the variant.
        switch (this.variant) {
            case 0:
                run();
                return Unit.INSTANCE;
            default:
                run();
                return Unit.INSTANCE;
        }
    }
}
