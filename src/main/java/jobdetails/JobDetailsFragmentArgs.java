/*
 * Arguments for the job details screen, read from a navigation Bundle into a map keyed by argument
 * name. fromBundle fills a default for most keys but puts upfront and fromNotification only when
 * present, and their getters treat absence as false. The other boolean getters unbox without a
 * check, so they rely on the map being built by fromBundle. equals, hashCode and toString cover
 * every argument except upfront and fromNotification, while getJobId and getSource derive values
 * from the job and from the previous page's bundle.
 */
package jobdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.lanletra.jobs.data.entities.Job;
import com.lanletra.jobs.data.entities.dashboard.Task;

import java.io.Serializable;
import java.util.HashMap;

public final class JobDetailsFragmentArgs implements NavArgs {
    /**
     * Holds one entry per argument; an instance made with the no-argument constructor starts
     * empty, so its boolean getters throw NullPointerException until the map is filled.
     */
    public final HashMap arguments = new HashMap();

    @NonNull
    public static JobDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        JobDetailsFragmentArgs args = new JobDetailsFragmentArgs();
        // Set first so that values of this app's classes can be unparcelled when get is called
        // below.
        bundle.setClassLoader(JobDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("jobSection")) {
            args.arguments.put("jobSection", bundle.getString("jobSection"));
        } else {
            args.arguments.put("jobSection", null);
        }
        if (bundle.containsKey("autoApply")) {
            args.arguments.put("autoApply", Boolean.valueOf(bundle.getBoolean("autoApply")));
        } else {
            args.arguments.put("autoApply", Boolean.FALSE);
        }
        if (bundle.containsKey("autoCall")) {
            args.arguments.put("autoCall", Boolean.valueOf(bundle.getBoolean("autoCall")));
        } else {
            args.arguments.put("autoCall", Boolean.FALSE);
        }
        if (bundle.containsKey("showSimilarJobsPage")) {
            args.arguments.put("showSimilarJobsPage", Boolean.valueOf(bundle.getBoolean("showSimilarJobsPage")));
        } else {
            // showSimilarJobsPage is the only flag that defaults to true.
            args.arguments.put("showSimilarJobsPage", Boolean.TRUE);
        }
        if (bundle.containsKey("bundleFromPreviousPage")) {
            // The test depends only on the declared class, so for a given class it either always
            // passes or always fails; Bundle is Parcelable, so it passes here.
            if (Parcelable.class.isAssignableFrom(Bundle.class) || Serializable.class.isAssignableFrom(Bundle.class)) {
                // The value is cast without a type check, so a key holding another type throws
                // ClassCastException.
                args.arguments.put("bundleFromPreviousPage", (Bundle) bundle.get("bundleFromPreviousPage"));
            } else {
                throw new UnsupportedOperationException(Bundle.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            args.arguments.put("bundleFromPreviousPage", null);
        }
        if (bundle.containsKey("fromTask")) {
            args.arguments.put("fromTask", Boolean.valueOf(bundle.getBoolean("fromTask")));
        } else {
            args.arguments.put("fromTask", Boolean.FALSE);
        }
        if (bundle.containsKey("job")) {
            if (Parcelable.class.isAssignableFrom(Job.class) || Serializable.class.isAssignableFrom(Job.class)) {
                args.arguments.put("job", (Job) bundle.get("job"));
            } else {
                throw new UnsupportedOperationException(Job.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            args.arguments.put("job", null);
        }
        if (bundle.containsKey("task")) {
            if (Parcelable.class.isAssignableFrom(Task.class) || Serializable.class.isAssignableFrom(Task.class)) {
                args.arguments.put("task", (Task) bundle.get("task"));
            } else {
                throw new UnsupportedOperationException(Task.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            args.arguments.put("task", null);
        }
        if (bundle.containsKey("upfront")) {
            // These two keys are left out of the map when absent rather than given a default;
            // getUpfront and getFromNotification handle that.
            args.arguments.put("upfront", Boolean.valueOf(bundle.getBoolean("upfront")));
        }
        if (bundle.containsKey("fromNotification")) {
            args.arguments.put("fromNotification", Boolean.valueOf(bundle.getBoolean("fromNotification")));
        }
        return args;
    }

    public boolean getAutoApply() {
        // Never null after fromBundle, which always puts autoApply; on an empty map it throws
        // NullPointerException.
        return ((Boolean) this.arguments.get("autoApply")).booleanValue();
    }

    /** The same as getAutoApply, as the call flow names it. */
    public boolean getFromAutoApply() {
        return getAutoApply();
    }

    /** The same as getUpfront, as the call flow names it. */
    public boolean getUpfrontApplyOrCall() {
        return getUpfront();
    }

    public boolean getAutoCall() {
        return ((Boolean) this.arguments.get("autoCall")).booleanValue();
    }

    public Bundle getBundleFromPreviousPage() {
        return (Bundle) this.arguments.get("bundleFromPreviousPage");
    }

    public boolean getFromTask() {
        return ((Boolean) this.arguments.get("fromTask")).booleanValue();
    }

    public Job getJob() {
        return (Job) this.arguments.get("job");
    }

    public String getJobSection() {
        return (String) this.arguments.get("jobSection");
    }

    public boolean getShowSimilarJobsPage() {
        return ((Boolean) this.arguments.get("showSimilarJobsPage")).booleanValue();
    }

    public Task getTask() {
        return (Task) this.arguments.get("task");
    }

    /** Whether the screen was opened from a notification; false unless the action says so. */
    public boolean getFromNotification() {
        Object value = this.arguments.get("fromNotification");
        // The instanceof test yields false both when the key is absent and when it holds null, so
        // this never throws.
        return value instanceof Boolean && (Boolean) value;
    }

    /** Whether the apply was offered up front; false unless the action says so. */
    public boolean getUpfront() {
        Object value = this.arguments.get("upfront");
        return value instanceof Boolean && (Boolean) value;
    }

    /** The id of the job passed, or null. */
    public String getJobId() {
        Job job = getJob();
        // Null when no job was passed.
        return job == null ? null : job.getId();
    }

    /** Where the screen was opened from: the previous page's source, or null. */
    public String getSource() {
        Bundle bundle = getBundleFromPreviousPage();
        // Null when there is no previous-page bundle or when it has no source string.
        return bundle == null ? null : bundle.getString("source");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        JobDetailsFragmentArgs that = (JobDetailsFragmentArgs) object;
        if (this.arguments.containsKey("jobSection") != that.arguments.containsKey("jobSection")) {
            return false;
        }
        if (getJobSection() != null ? !getJobSection().equals(that.getJobSection()) : that.getJobSection() != null) {
            return false;
        }
        if (this.arguments.containsKey("autoApply") != that.arguments.containsKey("autoApply")) {
            return false;
        }
        if (getAutoApply() != that.getAutoApply()) {
            return false;
        }
        if (this.arguments.containsKey("autoCall") != that.arguments.containsKey("autoCall")) {
            return false;
        }
        if (getAutoCall() != that.getAutoCall()) {
            return false;
        }
        if (this.arguments.containsKey("showSimilarJobsPage") != that.arguments.containsKey("showSimilarJobsPage")) {
            return false;
        }
        if (getShowSimilarJobsPage() != that.getShowSimilarJobsPage()) {
            return false;
        }
        if (this.arguments.containsKey("bundleFromPreviousPage") != that.arguments.containsKey("bundleFromPreviousPage")) {
            return false;
        }
        if (getBundleFromPreviousPage() != null ? !getBundleFromPreviousPage().equals(that.getBundleFromPreviousPage()) : that.getBundleFromPreviousPage() != null) {
            return false;
        }
        if (this.arguments.containsKey("fromTask") != that.arguments.containsKey("fromTask")) {
            return false;
        }
        if (getFromTask() != that.getFromTask()) {
            return false;
        }
        if (this.arguments.containsKey("job") != that.arguments.containsKey("job")) {
            return false;
        }
        if (getJob() != null ? !getJob().equals(that.getJob()) : that.getJob() != null) {
            return false;
        }
        if (this.arguments.containsKey("task") != that.arguments.containsKey("task")) {
            return false;
        }
        if (getTask() != null ? !getTask().equals(that.getTask()) : that.getTask() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from the jobSection hash plus 31, then for each later argument multiplies by 31
        // and adds its term, with true as 1 and false as 0 and int wrap-around. For example, a
        // null jobSection gives 31, a false autoApply then gives 961, and a true autoCall gives
        // 961 * 31 + 1 = 29792. The task term is added last, after the final multiply.
        int hashCode = ((((((((((((((getJobSection() != null ? getJobSection().hashCode() : 0) + 31) * 31) + (getAutoApply() ? 1 : 0)) * 31) + (getAutoCall() ? 1 : 0)) * 31) + (getShowSimilarJobsPage() ? 1 : 0)) * 31) + (getBundleFromPreviousPage() != null ? getBundleFromPreviousPage().hashCode() : 0)) * 31) + (getFromTask() ? 1 : 0)) * 31) + (getJob() != null ? getJob().hashCode() : 0)) * 31;
        return (getTask() != null ? getTask().hashCode() : 0) + hashCode;
    }

    public String toString() {
        // Like the boolean getters it calls, this throws NullPointerException on a map not filled
        // by fromBundle; upfront and fromNotification are not shown.
        return "JobDetailsFragmentArgs{jobSection=" + getJobSection() + ", autoApply=" + getAutoApply() + ", autoCall=" + getAutoCall() + ", showSimilarJobsPage=" + getShowSimilarJobsPage() + ", bundleFromPreviousPage=" + getBundleFromPreviousPage() + ", fromTask=" + getFromTask() + ", job=" + getJob() + ", task=" + getTask() + "}";
    }
}
