package navargs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * FFJCompletionStateDialog's argument, as ActionGlobalFFJFragmentCompletionArgs puts it: jobCount,
 * the jobs acted on in the bucket (0 when none is given).
 */
public final class FFJCompletionStateDialogArgs implements NavArgs {
    private final int jobCount;

    private FFJCompletionStateDialogArgs(int jobCount) {
        this.jobCount = jobCount;
    }

    @NonNull
    public static FFJCompletionStateDialogArgs fromBundle(@NonNull Bundle bundle) {
        return new FFJCompletionStateDialogArgs(bundle.getInt("jobCount", 0));
    }

    public int getJobCount() {
        return jobCount;
    }
}
