package app.quaravik.ui;

import app.model.FeedbackType;
import app.model.JobActionType;

/**
 * Ordinal lookup tables used by switches over job action and feedback types.
 */
public abstract class EnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // A slot left at 0 matches no case, so the switch takes its default branch.
        int[] actionMapping = new int[JobActionType.values().length];
        // Catching NoSuchFieldError lets the class still load if an enum constant is gone; that
        // slot stays 0.
        try {
            actionMapping[JobActionType.TYPE_VIEW_JOB.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionMapping[JobActionType.TYPE_CALL_HR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = actionMapping;
        int[] feedbackMapping = new int[FeedbackType.values().length];
        try {
            feedbackMapping[FeedbackType.POSITIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            feedbackMapping[FeedbackType.NEGATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$1 = feedbackMapping;
    }
}
