package quaravik;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * FFJFragment's arguments, as ActionGlobalFFJFragmentArgs puts them: is_matched_state,
 * through_notification, source, job_id (the matched job) and bucket_id.
 */
public final class FFJFragmentArgs implements NavArgs {
    private final Bundle bundle;

    private FFJFragmentArgs(Bundle bundle) {
        this.bundle = bundle;
    }

    @NonNull
    public static FFJFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(FFJFragmentArgs.class.getClassLoader());
        return new FFJFragmentArgs(bundle);
    }

    public boolean getIsMatchedState() {
        return bundle.getBoolean("is_matched_state", false);
    }

    public boolean getThroughNotification() {
        return bundle.getBoolean("through_notification", false);
    }

    @Nullable
    public String getSource() {
        return bundle.getString("source");
    }

    /** The matched job's id (job_id); 0 when none is given. */
    public int getMatchedJobId() {
        return bundle.getInt("job_id", 0);
    }

    @Nullable
    public String getBucketId() {
        return bundle.getString("bucket_id");
    }
}
