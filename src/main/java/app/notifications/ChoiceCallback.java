/*
 * Serves both as a two-list ListCallback and as a Kotlin one-argument function over views, and
 * routes both through onLists, with the owning NotificationsAdapter fixed at construction.
 */
package app.notifications;

import app.config.ListCallback;

import java.util.List;

public final class ChoiceCallback implements ListCallback, kotlin.jvm.functions.Function1<List<? extends android.view.View>, kotlin.Unit> {
    /**
     * Picks the branch in onLists: 0 takes the first case, and any other value takes the default.
     */
    public final int type;
    public final NotificationsAdapter owner;

    public ChoiceCallback(NotificationsAdapter notificationsAdapter, int i) {
        this.type = i;
        this.owner = notificationsAdapter;
    }

    @Override
    public final void onLists(final List list, final List list2) {
        int i = this.type;
        switch (i) {
            case 0:
                if (list != null) {
                    this.owner.getClass();
                }
                break;
            default:
                if (list != null) {
                    this.owner.getClass();
                }
                break;
        }
    }

    /** As an impression listener: the visible views are the list, with no second list. */
    @Override
    public final kotlin.Unit invoke(List<? extends android.view.View> views) {
        onLists(views, null);
        // Kotlin callers of a Function1 with no result expect Unit.INSTANCE as its return value.
        return kotlin.Unit.INSTANCE;
    }
}
