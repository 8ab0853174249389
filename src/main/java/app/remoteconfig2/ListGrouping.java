package app.remoteconfig2;

import app.config.AppPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Helpers of the job lists: a list copied for inserting rows, and whether the quaravik section is on.
 */
public final class ListGrouping {

    private ListGrouping() {
    }

    /** A new list with the items of items, or null where items is null. */
    public static <T> List<T> mutableCopy(Collection<? extends T> items) {
        return items == null ? null : new ArrayList<>(items);
    }

    /** The quaravik section shows for users whom the server made quaravik-eligible. */
    public static boolean isQuaraVikEnabled() {
        return AppPreferences.INSTANCE.isBucketFlowEnabled();
    }
}
