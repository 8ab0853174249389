package app.quaravik.ui;

import app.work.WorkState;

/**
 * Ordinal lookup table used by switches over work states.
 */
public abstract class WorkStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Values 1 to 3 are case labels; other states stay 0 and take the default branch.
        int[] stateMapping = new int[WorkState.values().length];
        // NoSuchFieldError for a missing constant is swallowed so class init still succeeds.
        try {
            stateMapping[WorkState.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            stateMapping[WorkState.ENQUEUED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            stateMapping[WorkState.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = stateMapping;
    }
}
