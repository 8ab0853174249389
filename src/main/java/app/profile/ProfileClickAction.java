package app.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.LifecycleOwnerKt;
import app.callbacks2.FunctionObserver;
import app.dialog.BottomSheetFragment;
import app.models.AnalyticsEvent;
import app.navigation.NavigationUtils;
import app.util.AppUtilsKt;
import app.util.DispatcherHolder;
import app.util.EventParams;

import kotlinx.coroutines.BuildersKt;
import com.lanletra.jobs.R;
import com.lanletra.jobs.data.network.NetworkResult;
import com.lanletra.jobs.data.network.NetworkSuccess;
import com.lanletra.jobs.data.network.responsebody.GenerateCVResponse;
import com.lanletra.jobs.ui.profile.ProfileFragment;
import com.lanletra.jobs.ui.viewModel.UserViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback shared by three actions. The variant picks the branch and fixes what target must
 * be.
 */
public final class ProfileClickAction extends Lambda implements Function0 {
    public final int variant;
    public final ProfileFragment profileFragment;
    public final Object target;

    /**
     * This constructor always selects variant 1, the referral dialog, with a NetworkResult as
     * target.
     */
    public ProfileClickAction(ProfileFragment profileFragment, NetworkResult networkResult) {
        super(0);
        this.variant = 1;
        this.profileFragment = profileFragment;
        this.target = networkResult;
    }

    public final void run() {
        int variant = this.variant;
        ProfileFragment profileFragment = this.profileFragment;
        Object target = this.target;
        switch (variant) {
            case 0: {
                // Variant 0 needs target to be a NetworkSuccess. A null response still navigates,
                // with a null "url" in the bundle.
                GenerateCVResponse response = (GenerateCVResponse) ((NetworkSuccess) target).getData();
                String url = response != null ? response.getUrl() : null;
                Bundle bundle = EventParams.bundleOf(new Pair("url", url));
                androidx.navigation.NavDestination destination = NavigationUtils.findNavController(profileFragment).getCurrentDestination();
                // Only navigate while the profile screen is the current destination
                if (destination != null && destination.getId() == R.id.profileFragment) {
                    NavigationUtils.findNavController(profileFragment)
                            .navigate(R.id.action_profileFragment_to_generatedCVBottomSheet, bundle, null);
                }
                return;
            }
            case 1:
                // Variant 1 needs a NetworkSuccess carrying ShareData, because
                // ReferralDialogAction casts it. The dialog work is tied to the profile fragment's
                // lifecycleScope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(profileFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ReferralDialogAction((NetworkResult) target, profileFragment, null));
                return;
            default: {
                /* Another version's audio delete: its sheet (AudioFragment) is not in the tree and UserLoadCoroutine is out.
                // Any other variant needs an AudioFragment target, or the cast throws.
                AudioFragment audioFragment = (AudioFragment) target;
                audioFragment.requireActivity().getSupportFragmentManager().b0(EventParams.resultBundle(), "load_dashboard_data");
                Context context = audioFragment.getContext();
                // The delete event is skipped if the audio fragment is detached. The remaining
                // steps still run.
                if (context != null) {
                    AppUtilsKt.logEvent(context, AnalyticsEvent.AUDIO_DELETE_CONFIRM, null, false, false, 14);
                }
                BottomSheetFragment.buildAndShowDialog(audioFragment);
                String str = ProfileFragment.TAG;
                UserViewModel userViewModel = profileFragment.getUserViewModel();
                userViewModel.getClass();
                // A fresh liveData is made per click and handed to UserLoadCoroutine on the
                // background dispatcher. The observer is bound to the profile fragment's view
                // lifecycle, not the audio fragment's.
                androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
                BuildersKt.launch$default(DispatcherHolder.viewModelScope(userViewModel), CoroutineDispatchers.background, null, new UserLoadCoroutine(liveData, userViewModel, null), 2, null);
                LifecycleOwner viewLifecycleOwner = profileFragment.getViewLifecycleOwner();
                FunctionObserver functionObserver = new FunctionObserver(4, new ProfileCallback(audioFragment, profileFragment, 2));
                liveData.observe(viewLifecycleOwner, functionObserver);
                */
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                run();
                return Unit.INSTANCE;
            case 1:
                run();
                return Unit.INSTANCE;
            default:
                run();
                return Unit.INSTANCE;
        }
    }

    /**
     * The caller picks the variant: 0 for the generated CV result, 2 or above for the audio delete
     * confirmation.
     */
    public ProfileClickAction(Object target, ProfileFragment profileFragment, int variant) {
        super(0);
        this.variant = variant;
        this.target = target;
        this.profileFragment = profileFragment;
    }
}
