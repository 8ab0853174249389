/*
 * Coroutine body that, when run, stores true under "NC_COUNT" in the saved state of the previous
 * back stack entry, so the screen below this fragment can read it. It finishes without suspending
 * and returns Unit.
 */
package app.notifications;

import androidx.lifecycle.SavedStateHandle;

import com.lanletra.jobs.ui.notifications.NotificationsFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationCountCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationsFragment fragment;

    public NotificationCountCollector(NotificationsFragment notificationsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = notificationsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each launch gets a fresh instance bound to the same fragment and the new continuation.
        return new NotificationCountCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotificationCountCollector) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result instead of running the body.
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.navigation.NavBackStackEntry backStackEntry = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).getPreviousBackStackEntry();
        // With no previous entry, such as when this fragment is the start destination, nothing is
        // stored.
        if (backStackEntry != null) {
            SavedStateHandle stateHandle = backStackEntry.getSavedStateHandle();
            if (stateHandle != null) {
                stateHandle.set("NC_COUNT", Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
