/*
 * Tables that map enum ordinals to small case numbers for switches over action types and feedback
 * sentiments. Entries that are never set stay 0, so switches send them to their default branch.
 */
package app.quaravik.ui;

import app.models.ActionType;
import app.models.Sentiment;

/**
 * Ordinal lookup tables used by switches over job action and feedback types.
 */
public abstract class EnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] actionMapping = new int[ActionType.values().length];
        // Each assignment is wrapped in its own try block. If a constant is missing at run time,
        // only that entry stays 0, and the rest of the table is still filled.
        try {
            actionMapping[ActionType.TYPE_VIEW_JOB.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionMapping[ActionType.TYPE_CALL_HR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = actionMapping;
        int[] feedbackMapping = new int[Sentiment.values().length];
        try {
            feedbackMapping[Sentiment.POSITIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            feedbackMapping[Sentiment.NEGATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$1 = feedbackMapping;
    }
}
