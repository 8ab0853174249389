/*
 * Coroutine body that asks the profile fragment's view model to refresh the profile. invoke builds
 * a fresh copy through create, bound to the given continuation, then runs invokeSuspend once; the
 * body never suspends and returns Unit.
 */
package app.profile;

import com.lanletra.jobs.ui.profile.ProfileFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProfileLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileFragment profileFragment;

    public ProfileLoadAction(ProfileFragment profileFragment, Continuation continuation) {
        super(2, continuation);
        this.profileFragment = profileFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileLoadAction(this.profileFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any refresh starts.
        ResultKt.throwOnFailure(obj);
        String str = ProfileFragment.TAG;
        this.profileFragment.getProfileViewModel().refreshProfile();
        return Unit.INSTANCE;
    }
}
