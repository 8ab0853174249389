/*
 * A table that maps work states to case numbers for a switch. RUNNING maps to 1, ENQUEUED to 2 and
 * SUCCEEDED to 3. Every other state stays 0 and takes the default branch.
 */
package app.quaravik.ui;

import androidx.work.WorkInfo;

/**
 * Ordinal lookup table used by switches over work states.
 */
public abstract class WorkStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] stateMapping = new int[WorkInfo.State.values().length];
        // NoSuchFieldError is ignored, so a state constant that is missing at run time leaves only
        // its own entry at 0.
        try {
            stateMapping[WorkInfo.State.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            stateMapping[WorkInfo.State.ENQUEUED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            stateMapping[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = stateMapping;
    }
}
