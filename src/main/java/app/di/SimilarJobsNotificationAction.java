/*
 * Describes a navigation to the similar-jobs notification destination: a job id and a
 * no_response_value flag are kept in a map, getArguments turns them into a Bundle with defaults
 * for missing keys, and equals, hashCode and toString work from the same map.
 */
package app.di;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanletra.jobs.R;

import java.util.HashMap;

public final class SimilarJobsNotificationAction implements NavDirections {
    /**
     * Holds only the keys job_id and no_response_value; in equals, a key's absence counts as
     * different from a stored null or false.
     */
    private final HashMap arguments = new HashMap();

    /** The argument map itself: the caller puts job_id and no_response_value into it. */
    public HashMap getArgumentMap() {
        return arguments;
    }

    @Override
    public int getActionId() {
        return R.id.action_similar_jobs_notification;
    }

    
    /**
     * Returns this so calls can be chained; a null id is stored as a present key.
     */
    public SimilarJobsNotificationAction setJobId(String jobId) {
        this.arguments.put("job_id", jobId);
        return this;
    }

    public String getJobId() {
        return (String) arguments.get("job_id");
    }

    
    /**
     * Unboxes the stored value, so it throws NullPointerException when no_response_value was never
     * put into the map.
     */
    public boolean getNoResponseValue() {
        return (boolean) arguments.get("no_response_value");
    }

    @Override
    public Bundle getArguments() {
        // Both keys are written every time, job_id as null and no_response_value as false when
        // unset, so the destination always finds them.
        Bundle __result = new Bundle();
        if (arguments.containsKey("job_id")) {
            String jobId = (String) arguments.get("job_id");
            __result.putString("job_id", jobId);
        } else {
            __result.putString("job_id", null);
        }
        if (arguments.containsKey("no_response_value")) {
            boolean noResponseValue = (boolean) arguments.get("no_response_value");
            __result.putBoolean("no_response_value", noResponseValue);
        } else {
            __result.putBoolean("no_response_value", false);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SimilarJobsNotificationAction that = (SimilarJobsNotificationAction) object;
        // A key stored on one side only makes the actions unequal, even when the other side would
        // read back the same default.
        if (arguments.containsKey("job_id") != that.arguments.containsKey("job_id")) {
            return false;
        }
        if (getJobId() != null ? !getJobId().equals(that.getJobId()) : that.getJobId() != null) {
            return false;
        }
        if (arguments.containsKey("no_response_value") != that.arguments.containsKey("no_response_value")) {
            return false;
        }
        if (arguments.containsKey("no_response_value") && getNoResponseValue() != that.getNoResponseValue()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getJobId() != null ? getJobId().hashCode() : 0);
        // A missing flag and a false flag both add 0, so equal actions keep equal hashes while
        // these two unequal cases collide.
        result = 31 * result + (Boolean.TRUE.equals(arguments.get("no_response_value")) ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionSimilarJobsNotification(actionId=" + getActionId() + "){"
            + "jobId=" + getJobId()
            + ", noResponseValue=" + arguments.get("no_response_value")
            + "}";
    }
}
