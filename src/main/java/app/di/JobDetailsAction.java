/*
 * Navigation action to the job details destination. Its arguments live in a HashMap keyed by name;
 * they are filled by the setters or directly through getArgumentMap, and read back by typed
 * getters. getArguments turns the map into a Bundle that always carries all eight keys, with
 * defaults for any key never put. equals, hashCode and toString work from the map through the
 * getters. The boolean getters unbox stored values, so autoApply, autoCall, showSimilarJobsPage
 * and fromTask must each be put before those getters, or the equality, hash and string methods,
 * are called.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanletra.jobs.R;
import com.lanletra.jobs.data.entities.Job;
import com.lanletra.jobs.data.entities.dashboard.Task;

import java.io.Serializable;
import java.util.HashMap;

public final class JobDetailsAction implements NavDirections {
    /**
     * Keys are the eight argument names used below. Whether a key is present matters to equals,
     * even where getArguments would send the same value for a present key and an absent one.
     */
    private final HashMap arguments = new HashMap();

    /** The argument map itself, for the keys that have no setter. */
    public final HashMap getArgumentMap() {
        return this.arguments;
    }

    public final Job getJob() {
        return (Job) this.arguments.get("job");
    }

    public final boolean getAutoApply() {
        // Unboxes the stored Boolean, so it throws NullPointerException if autoApply was never
        // put; the three other boolean getters behave the same way.
        return ((Boolean) this.arguments.get("autoApply")).booleanValue();
    }

    public final boolean getShowSimilarJobsPage() {
        return ((Boolean) this.arguments.get("showSimilarJobsPage")).booleanValue();
    }

    public final boolean getAutoCall() {
        return ((Boolean) this.arguments.get("autoCall")).booleanValue();
    }

    public final boolean getFromTask() {
        // fromTask has no setter, so it only gets a value when it is put through getArgumentMap.
        return ((Boolean) this.arguments.get("fromTask")).booleanValue();
    }

    public final Task getTask() {
        return (Task) this.arguments.get("task");
    }

    public final String getJobSection() {
        return (String) this.arguments.get("jobSection");
    }

    public final Bundle getBundleFromPreviousPage() {
        return (Bundle) this.arguments.get("bundleFromPreviousPage");
    }


    @Override
    public final Bundle getArguments() {
        // Writes every key whether or not it was put, so the receiver cannot tell an unset
        // argument from one set to its default: false for autoApply, autoCall and fromTask, true
        // for showSimilarJobsPage, and null for the rest.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("jobSection")) {
            bundle.putString("jobSection", (String) this.arguments.get("jobSection"));
        } else {
            bundle.putString("jobSection", null);
        }
        if (this.arguments.containsKey("autoApply")) {
            bundle.putBoolean("autoApply", ((Boolean) this.arguments.get("autoApply")).booleanValue());
        } else {
            bundle.putBoolean("autoApply", false);
        }
        if (this.arguments.containsKey("autoCall")) {
            bundle.putBoolean("autoCall", ((Boolean) this.arguments.get("autoCall")).booleanValue());
        } else {
            bundle.putBoolean("autoCall", false);
        }
        if (this.arguments.containsKey("showSimilarJobsPage")) {
            bundle.putBoolean("showSimilarJobsPage", ((Boolean) this.arguments.get("showSimilarJobsPage")).booleanValue());
        } else {
            // This is the only boolean that defaults to true; getShowSimilarJobsPage on the same
            // unset key throws instead of returning a value.
            bundle.putBoolean("showSimilarJobsPage", true);
        }
        if (this.arguments.containsKey("bundleFromPreviousPage")) {
            Bundle bundle2 = (Bundle) this.arguments.get("bundleFromPreviousPage");
            // Bundle implements Parcelable, so this first branch is taken and the value, null
            // included, goes in through putParcelable.
            if (Parcelable.class.isAssignableFrom(Bundle.class) || bundle2 == null) {
                bundle.putParcelable("bundleFromPreviousPage", (Parcelable) Parcelable.class.cast(bundle2));
            } else if (Serializable.class.isAssignableFrom(Bundle.class)) {
                bundle.putSerializable("bundleFromPreviousPage", (Serializable) Serializable.class.cast(bundle2));
            } else {
                throw new UnsupportedOperationException(Bundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent key is still written, with a null value.
            bundle.putSerializable("bundleFromPreviousPage", null);
        }
        if (this.arguments.containsKey("fromTask")) {
            bundle.putBoolean("fromTask", ((Boolean) this.arguments.get("fromTask")).booleanValue());
        } else {
            bundle.putBoolean("fromTask", false);
        }
        if (this.arguments.containsKey("job")) {
            Job job = (Job) this.arguments.get("job");
            // A null job goes through putParcelable. A non-null one uses putParcelable if Job
            // implements Parcelable, otherwise putSerializable if it implements Serializable; if
            // it implements neither, getArguments throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(Job.class) || job == null) {
                bundle.putParcelable("job", (Parcelable) Parcelable.class.cast(job));
            } else if (Serializable.class.isAssignableFrom(Job.class)) {
                bundle.putSerializable("job", (Serializable) Serializable.class.cast(job));
            } else {
                throw new UnsupportedOperationException(Job.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("job", null);
        }
        if (this.arguments.containsKey("task")) {
            Task task = (Task) this.arguments.get("task");
            // Task is handled by the same rule as job.
            if (Parcelable.class.isAssignableFrom(Task.class) || task == null) {
                bundle.putParcelable("task", (Parcelable) Parcelable.class.cast(task));
            } else if (Serializable.class.isAssignableFrom(Task.class)) {
                bundle.putSerializable("task", (Serializable) Serializable.class.cast(task));
            } else {
                throw new UnsupportedOperationException(Task.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("task", null);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        // Resource id of the global action to job details; hashCode and toString use a fixed
        // numeric literal rather than reading this field.
        return R.id.action_global_jobDetailsFragment;
    }

    /**
     * Returns this so calls can chain, for example new
     * JobDetailsAction().setJob(job).setBundleFromPreviousPage(bundle); the boolean setters return
     * void.
     */
    public final JobDetailsAction setBundleFromPreviousPage(Bundle bundle) {
        this.arguments.put("bundleFromPreviousPage", bundle);
        return this;
    }

    public final JobDetailsAction setJob(Job job) {
        this.arguments.put("job", job);
        return this;
    }

    /**
     * Boolean.valueOf boxes the flag, so the entry is never null and the matching getter can unbox
     * it.
     */
    public final void setAutoApply(boolean autoApply) {
        this.arguments.put("autoApply", Boolean.valueOf(autoApply));
    }

    public final void setAutoCall(boolean autoCall) {
        this.arguments.put("autoCall", Boolean.valueOf(autoCall));
    }

    public final void setShowSimilarJobsPage(boolean showSimilarJobsPage) {
        this.arguments.put("showSimilarJobsPage", Boolean.valueOf(showSimilarJobsPage));
    }

    /**
     * Compares the eight keys in the order getArguments writes them, first by presence and only
     * then by value. A presence mismatch returns false before any value is read, but when both
     * sides lack a boolean key its getter throws NullPointerException.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JobDetailsAction jobDetailsAction = (JobDetailsAction) obj;
        if (this.arguments.containsKey("jobSection") != jobDetailsAction.arguments.containsKey("jobSection")) {
            return false;
        }
        // Null-aware comparison: two nulls match, a null and a non-null value do not, and
        // otherwise String.equals decides.
        if (getJobSection() != null ? !getJobSection().equals(jobDetailsAction.getJobSection()) : jobDetailsAction.getJobSection() != null) {
            return false;
        }
        if (this.arguments.containsKey("autoApply") != jobDetailsAction.arguments.containsKey("autoApply")) {
            return false;
        }
        if (getAutoApply() != jobDetailsAction.getAutoApply()) {
            return false;
        }
        if (this.arguments.containsKey("autoCall") != jobDetailsAction.arguments.containsKey("autoCall")) {
            return false;
        }
        if (getAutoCall() != jobDetailsAction.getAutoCall()) {
            return false;
        }
        if (this.arguments.containsKey("showSimilarJobsPage") != jobDetailsAction.arguments.containsKey("showSimilarJobsPage")) {
            return false;
        }
        if (getShowSimilarJobsPage() != jobDetailsAction.getShowSimilarJobsPage()) {
            return false;
        }
        if (this.arguments.containsKey("bundleFromPreviousPage") != jobDetailsAction.arguments.containsKey("bundleFromPreviousPage")) {
            return false;
        }
        if (getBundleFromPreviousPage() != null ? !getBundleFromPreviousPage().equals(jobDetailsAction.getBundleFromPreviousPage()) : jobDetailsAction.getBundleFromPreviousPage() != null) {
            return false;
        }
        if (this.arguments.containsKey("fromTask") != jobDetailsAction.arguments.containsKey("fromTask")) {
            return false;
        }
        if (getFromTask() != jobDetailsAction.getFromTask()) {
            return false;
        }
        if (this.arguments.containsKey("job") != jobDetailsAction.arguments.containsKey("job")) {
            return false;
        }
        if (getJob() != null ? !getJob().equals(jobDetailsAction.getJob()) : jobDetailsAction.getJob() != null) {
            return false;
        }
        if (this.arguments.containsKey("task") != jobDetailsAction.arguments.containsKey("task")) {
            return false;
        }
        // The comparison of the last key gives the result directly.
        if (getTask() != null ? getTask().equals(jobDetailsAction.getTask()) : jobDetailsAction.getTask() == null) {
            return true;
        }
        return false;
    }

    /**
     * Folds the eight values in the same order as equals, multiplying by 31 at each step, adding 1
     * or 0 for booleans and 0 for null objects. For example, a null jobSection gives (0 + 31) * 31
     * = 961, and autoApply true then gives (961 + 1) * 31 = 29822. int overflow wraps without
     * error.
     */
    @Override
    public final int hashCode() {
        int autoApplyHash;
        int autoCallHash = 1;
        int hashCode = ((getJobSection() != null ? getJobSection().hashCode() : 0) + 31) * 31;
        if (getAutoApply()) {
            autoApplyHash = 1;
        } else {
            autoApplyHash = 0;
        }
        int hashCode2 = (hashCode + autoApplyHash) * 31;
        if (!getAutoCall()) {
            autoCallHash = 0;
        }
        int showSimilarJobsPage = (((((hashCode2 + autoCallHash) * 31) + (getShowSimilarJobsPage() ? 1 : 0)) * 31) + (getBundleFromPreviousPage() != null ? getBundleFromPreviousPage().hashCode() : 0)) * 31;
        // fromTask is folded in before job and task, and the literal added last is the one
        // toString shows as actionId.
        return (((((getJob() != null ? getJob().hashCode() : 0) + ((showSimilarJobsPage + (getFromTask() ? 1 : 0)) * 31)) * 31) + (getTask() != null ? getTask().hashCode() : 0)) * 31) + 2131361902;
    }

    /**
     * Reads all four boolean getters, so it throws NullPointerException if any of those keys is
     * unset.
     */
    @Override
    public final String toString() {
        return "ActionGlobalJobDetailsFragment(actionId=2131361902){jobSection=" + getJobSection() + ", autoApply=" + getAutoApply() + ", autoCall=" + getAutoCall() + ", showSimilarJobsPage=" + getShowSimilarJobsPage() + ", bundleFromPreviousPage=" + getBundleFromPreviousPage() + ", fromTask=" + getFromTask() + ", job=" + getJob() + ", task=" + getTask() + "}";
    }
}
