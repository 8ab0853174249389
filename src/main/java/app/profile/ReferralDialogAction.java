/*
 * Coroutine body that shows the referral-success dialog on the profile screen with the share text
 * from a network result. ProfileClickAction, in its variant 1, launches it in the fragment's
 * lifecycle scope; invoke builds a copy through create and runs invokeSuspend once, which never
 * suspends.
 */
package app.profile;

import android.os.Bundle;

import app.interview.ReferralSuccessDialogFragment;
import app.util.EventParams;

import com.lanletra.jobs.data.entities.ShareData;
import com.lanletra.jobs.data.network.NetworkResult;
import com.lanletra.jobs.data.network.NetworkSuccess;
import com.lanletra.jobs.ui.profile.ProfileFragment;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ReferralDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must be a NetworkSuccess whose data is a non-null ShareData; any other result type fails the
     * cast in invokeSuspend.
     */
    public final NetworkResult networkResult;
    public final ProfileFragment profileFragment;

    public ReferralDialogAction(NetworkResult networkResult, ProfileFragment profileFragment, Continuation continuation) {
        super(2, continuation);
        this.networkResult = networkResult;
        this.profileFragment = profileFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both fields are carried over to the copy bound to the new continuation.
        return new ReferralDialogAction(this.networkResult, this.profileFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReferralDialogAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, so no dialog is shown.
        ResultKt.throwOnFailure(obj);
        int requestCode = ReferralSuccessDialogFragment.REQUEST_CODE;
        String str = ((ShareData) ((NetworkSuccess) this.networkResult).getData()).getShareContent();
        ReferralSuccessDialogFragment referralSuccessDialogFragment = new ReferralSuccessDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("share_text", str);
        referralSuccessDialogFragment.setArguments(bundle);
        bundle.putBoolean("from_profile", true);
        referralSuccessDialogFragment.source = "profile";
        // The child fragment manager ties the dialog to the profile fragment, which must still be
        // attached when this runs.
        referralSuccessDialogFragment.show(this.profileFragment.getChildFragmentManager(), "ReferralSuccessDialogFragment");
        return Unit.INSTANCE;
    }
}
