/*
 * Feed card kinds, each holding a string key from getValue that differs from its name. For
 * example, LEARN_SRP gives learn-card and SEEKHO_SHORTS gives video_detail. Keys mix hyphens and
 * underscores.
 */
package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

public enum FeedCardType {
    VIDEO("video"),
    BOOKMARK("bookmark-card"),
    LEARN_SRP("learn-card"),
    SEEKHO_SHORTS("video_detail");
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());
    @NotNull
    private final String value;

    FeedCardType(String str) {
        this.value = str;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
