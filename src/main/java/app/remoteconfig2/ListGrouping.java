package app.remoteconfig2;

import android.media.MediaPlayer;

import app.config.AppPreferences;
import app.talrara.ListItem;
import grouping.GroupingKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    /** The entries of an enum, in the order of its values. */
    public static <E extends Enum<E>> EnumEntries<E> t(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    /** The entries of an enum, as {@link #t}: the name the profile's section enum calls. */
    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return t(values);
    }

    /** Whether player plays now; false for no player or one in a state that refuses the question. */
    public static boolean isPlaying(MediaPlayer player) {
        if (player == null) return false;
        try {
            return player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** The whole seconds of player's media; 0 for no player. */
    public static int durationSeconds(MediaPlayer player) {
        return player == null ? 0 : player.getDuration() / 1000;
    }

    /** The similar jobs grouped, the matching ones first (grouping.group). */
    public static List<ListItem> group(List<ListItem> items) {
        return GroupingKt.group(items);
    }

    /** The whole seconds that player has played; 0 for no player. */
    public static int currentSeconds(MediaPlayer player) {
        return player == null ? 0 : player.getCurrentPosition() / 1000;
    }

    /** The length of player's media as mm:ss (hh:mm:ss from an hour); 00:00 for no player. */
    public static String formattedDuration(MediaPlayer player) {
        return app.util2.CommonUtilsKt.formatTimeHms(durationSeconds(player));
    }
}
