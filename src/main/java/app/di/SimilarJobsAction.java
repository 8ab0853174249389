/*
 * Navigation action to the similar jobs destination, with one optional argument stored under
 * job_id in a public HashMap, which callers fill directly because there is no setter. getArguments
 * always writes job_id, null when absent, and equals compares presence first and then value.
 */
package app.di;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanletra.jobs.R;

import java.util.HashMap;

public final class SimilarJobsAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public final String getJobId() {
        // The map and Bundle key is job_id with an underscore, while the getter and toString call
        // it jobId.
        return (String) this.arguments.get("job_id");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("job_id")) {
            bundle.putString("job_id", (String) this.arguments.get("job_id"));
        } else {
            bundle.putString("job_id", null);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_similarJobsFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SimilarJobsAction similarJobsAction = (SimilarJobsAction) obj;
        // Presence is compared before value, so an explicit null jobId differs from an absent one.
        if (this.arguments.containsKey("job_id") != similarJobsAction.arguments.containsKey("job_id")) {
            return false;
        }
        if (getJobId() != null ? getJobId().equals(similarJobsAction.getJobId()) : similarJobsAction.getJobId() == null) {
            return true;
        }
        return false;
    }

    /**
     * Example: jobId "42" hashes to 1662, so the result is (1662 + 31) * 31 = 52483 plus the
     * literal that toString prints as actionId.
     */
    @Override
    public final int hashCode() {
        return (((getJobId() != null ? getJobId().hashCode() : 0) + 31) * 31) + 2131361905;
    }

    @Override
    public final String toString() {
        return "ActionGlobalSimilarJobsFragment(actionId=2131361905){jobId=" + getJobId() + "}";
    }
}
