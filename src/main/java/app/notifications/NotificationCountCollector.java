package app.notifications;

import androidx.lifecycle.u1_2;

import com.lanletra.jobs.ui.notifications.NotificationsFragment;

import ko.g0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that marks NC_COUNT as true on the current back stack entry for fragment.
 */
public final class NotificationCountCollector extends nl.i_2 implements Function2 {
    public final NotificationsFragment fragment;

    public NotificationCountCollector(NotificationsFragment notificationsFragment, ll.a_2 continuation) {
        super(2, continuation);
        this.fragment = notificationsFragment;
    }

    @Override
    public final ll.a_2 create(Object obj, ll.a_2 continuation) {
        // The receiver obj is dropped. Every run gets a new instance bound to the same fragment.
        return new NotificationCountCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotificationCountCollector) create((g0_2) obj, (ll.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ml.a_2 coroutineSingletons = ml.a_2.COROUTINE_SUSPENDED;
        hl.o_2.b(obj);
        androidx.navigation.NavBackStackEntry backStackEntry = s5.k_2.t0(this.fragment).m();
        // With no current entry or no stateHandle, nothing is written. The body never suspends and
        // always returns Unit.
        if (backStackEntry != null) {
            u1_2 stateHandle = backStackEntry.b();
            if (stateHandle != null) {
                stateHandle.e(Boolean.TRUE, "NC_COUNT");
            }
        }
        return Unit.a;
    }
}
