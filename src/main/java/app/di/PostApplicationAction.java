/*
 * Navigation action to the post-application destination, carrying ten named arguments in a public
 * HashMap. Setters cover five of them: bundleFromPreviousPage, fromAutoCall, fromAutoApply,
 * fromTask and jobId. The other five are put into the map directly. getArguments builds a Bundle
 * holding all ten keys, with defaults for unset ones, and equals, hashCode and toString read the
 * map through the getters.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanletra.jobs.R;
import com.lanletra.jobs.data.entities.dashboard.Task;

import java.io.Serializable;
import java.util.HashMap;

public final class PostApplicationAction implements NavDirections {
    /**
     * Public so callers can put isInterviewInvited, isSelected, titleText, detailText and task,
     * which have no setters. Each value must have the type its getter casts to, or that getter
     * throws ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Like getFromAutoApply and getFromTask, this throws NullPointerException when its key was never
     * put, because null is unboxed.
     */
    public final boolean getFromAutoCall() {
        return ((Boolean) this.arguments.get("fromAutoCall")).booleanValue();
    }

    public final boolean getFromAutoApply() {
        return ((Boolean) this.arguments.get("fromAutoApply")).booleanValue();
    }

    /**
     * Uses Boolean.TRUE.equals, so an absent, null or non-Boolean value reads as false and never
     * throws, unlike the unboxing getters.
     */
    public final boolean getIsInterviewInvited() {
        return Boolean.TRUE.equals(this.arguments.get("isInterviewInvited"));
    }

    public final boolean getFromTask() {
        return ((Boolean) this.arguments.get("fromTask")).booleanValue();
    }

    /**
     * Reads the entry the same null-tolerant way as getIsInterviewInvited.
     */
    public final boolean getIsSelected() {
        return Boolean.TRUE.equals(this.arguments.get("isSelected"));
    }

    public final String getTitleText() {
        return (String) this.arguments.get("titleText");
    }

    public final String getDetailText() {
        return (String) this.arguments.get("detailText");
    }

    public final Task getTask() {
        return (Task) this.arguments.get("task");
    }

    public final String getJobId() {
        return (String) this.arguments.get("jobId");
    }

    public final Bundle getBundleFromPreviousPage() {
        return (Bundle) this.arguments.get("bundleFromPreviousPage");
    }


    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("bundleFromPreviousPage")) {
            Bundle bundleFromPreviousPage = (Bundle) this.arguments.get("bundleFromPreviousPage");
            // Bundle implements Parcelable, so the value, even null, is stored with putParcelable.
            if (Parcelable.class.isAssignableFrom(Bundle.class) || bundleFromPreviousPage == null) {
                bundle.putParcelable("bundleFromPreviousPage", (Parcelable) Parcelable.class.cast(bundleFromPreviousPage));
            } else if (Serializable.class.isAssignableFrom(Bundle.class)) {
                bundle.putSerializable("bundleFromPreviousPage", (Serializable) Serializable.class.cast(bundleFromPreviousPage));
            } else {
                throw new UnsupportedOperationException(Bundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("bundleFromPreviousPage", null);
        }
        if (this.arguments.containsKey("fromAutoCall")) {
            // A key put directly through the map with a null value passes containsKey and then
            // throws NullPointerException on unboxing; the setters always store a non-null
            // Boolean.
            bundle.putBoolean("fromAutoCall", ((Boolean) this.arguments.get("fromAutoCall")).booleanValue());
        } else {
            bundle.putBoolean("fromAutoCall", false);
        }
        if (this.arguments.containsKey("fromAutoApply")) {
            bundle.putBoolean("fromAutoApply", ((Boolean) this.arguments.get("fromAutoApply")).booleanValue());
        } else {
            bundle.putBoolean("fromAutoApply", false);
        }
        if (this.arguments.containsKey("isInterviewInvited")) {
            // Here isInterviewInvited is unboxed, so a null stored under it throws, although
            // getIsInterviewInvited reads the same entry as false; isSelected behaves the same way
            // below.
            bundle.putBoolean("isInterviewInvited", ((Boolean) this.arguments.get("isInterviewInvited")).booleanValue());
        } else {
            bundle.putBoolean("isInterviewInvited", false);
        }
        if (this.arguments.containsKey("fromTask")) {
            bundle.putBoolean("fromTask", ((Boolean) this.arguments.get("fromTask")).booleanValue());
        } else {
            bundle.putBoolean("fromTask", false);
        }
        if (this.arguments.containsKey("isSelected")) {
            bundle.putBoolean("isSelected", ((Boolean) this.arguments.get("isSelected")).booleanValue());
        } else {
            bundle.putBoolean("isSelected", false);
        }
        if (this.arguments.containsKey("titleText")) {
            bundle.putString("titleText", (String) this.arguments.get("titleText"));
        } else {
            bundle.putString("titleText", null);
        }
        if (this.arguments.containsKey("detailText")) {
            bundle.putString("detailText", (String) this.arguments.get("detailText"));
        } else {
            bundle.putString("detailText", null);
        }
        if (this.arguments.containsKey("task")) {
            Task task = (Task) this.arguments.get("task");
            // A null task goes through putParcelable. Otherwise the branch depends on whether Task
            // implements Parcelable or Serializable, and if it implements neither, getArguments
            // throws UnsupportedOperationException.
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
        if (this.arguments.containsKey("jobId")) {
            bundle.putString("jobId", (String) this.arguments.get("jobId"));
        } else {
            bundle.putString("jobId", null);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        // Resource id of the global action; hashCode and toString use a numeric literal instead of
        // reading it.
        return R.id.action_global_postApplicationFragment;
    }

    /**
     * Returns void, unlike the JobDetailsAction setter for the same key, so calls do not chain.
     */
    public final void setBundleFromPreviousPage(Bundle bundle) {
        this.arguments.put("bundleFromPreviousPage", bundle);
    }

    /**
     * Boolean.valueOf boxes the flag, so the entry is never null and getFromAutoCall can unbox it
     * afterwards.
     */
    public final void setFromAutoCall(boolean fromAutoCall) {
        this.arguments.put("fromAutoCall", Boolean.valueOf(fromAutoCall));
    }

    public final void setFromAutoApply(boolean fromAutoApply) {
        this.arguments.put("fromAutoApply", Boolean.valueOf(fromAutoApply));
    }

    public final void setFromTask(boolean fromTask) {
        this.arguments.put("fromTask", Boolean.valueOf(fromTask));
    }

    /** Whether the job was applied to or called up front; the post-application screen takes no such argument. */
    public final void setUpfrontApplyOrCall(boolean upfrontApplyOrCall) {
        this.arguments.put("upfrontApplyOrCall", Boolean.valueOf(upfrontApplyOrCall));
    }


    /**
     * Stored as given. A null jobId still counts as a present key, which equals treats differently
     * from an absent one.
     */
    public final void setJobId(String jobId) {
        this.arguments.put("jobId", jobId);
    }

    /**
     * Each argument is compared by presence first, then by value. For example, setFromTask(false)
     * and never calling it compare unequal, though getArguments sends false for both. If both
     * sides lack fromAutoCall, fromAutoApply or fromTask, its getter throws.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PostApplicationAction postApplicationAction = (PostApplicationAction) obj;
        if (this.arguments.containsKey("bundleFromPreviousPage") != postApplicationAction.arguments.containsKey("bundleFromPreviousPage")) {
            return false;
        }
        if (getBundleFromPreviousPage() != null ? !getBundleFromPreviousPage().equals(postApplicationAction.getBundleFromPreviousPage()) : postApplicationAction.getBundleFromPreviousPage() != null) {
            return false;
        }
        if (this.arguments.containsKey("fromAutoCall") != postApplicationAction.arguments.containsKey("fromAutoCall")) {
            return false;
        }
        if (getFromAutoCall() != postApplicationAction.getFromAutoCall()) {
            return false;
        }
        if (this.arguments.containsKey("fromAutoApply") != postApplicationAction.arguments.containsKey("fromAutoApply")) {
            return false;
        }
        if (getFromAutoApply() != postApplicationAction.getFromAutoApply()) {
            return false;
        }
        if (this.arguments.containsKey("isInterviewInvited") != postApplicationAction.arguments.containsKey("isInterviewInvited")) {
            return false;
        }
        // isInterviewInvited absent on one side and false on the other has already failed the
        // presence check above, even though this getter reads both as false.
        if (getIsInterviewInvited() != postApplicationAction.getIsInterviewInvited()) {
            return false;
        }
        if (this.arguments.containsKey("fromTask") != postApplicationAction.arguments.containsKey("fromTask")) {
            return false;
        }
        if (getFromTask() != postApplicationAction.getFromTask()) {
            return false;
        }
        if (this.arguments.containsKey("isSelected") != postApplicationAction.arguments.containsKey("isSelected")) {
            return false;
        }
        if (getIsSelected() != postApplicationAction.getIsSelected()) {
            return false;
        }
        if (this.arguments.containsKey("titleText") != postApplicationAction.arguments.containsKey("titleText")) {
            return false;
        }
        if (getTitleText() != null ? !getTitleText().equals(postApplicationAction.getTitleText()) : postApplicationAction.getTitleText() != null) {
            return false;
        }
        if (this.arguments.containsKey("detailText") != postApplicationAction.arguments.containsKey("detailText")) {
            return false;
        }
        if (getDetailText() != null ? !getDetailText().equals(postApplicationAction.getDetailText()) : postApplicationAction.getDetailText() != null) {
            return false;
        }
        if (this.arguments.containsKey("task") != postApplicationAction.arguments.containsKey("task")) {
            return false;
        }
        if (getTask() != null ? !getTask().equals(postApplicationAction.getTask()) : postApplicationAction.getTask() != null) {
            return false;
        }
        if (this.arguments.containsKey("jobId") != postApplicationAction.arguments.containsKey("jobId")) {
            return false;
        }
        // The jobId comparison comes last, and its outcome is the result.
        if (getJobId() != null ? getJobId().equals(postApplicationAction.getJobId()) : postApplicationAction.getJobId() == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 31 plus the bundle hash and multiplies by 31 after each field. For example,
        // a null bundle gives (0 + 31) * 31 = 961, then fromAutoCall true gives (961 + 1) * 31 =
        // 29822; overflow wraps without error.
        int bundleHash = ((getBundleFromPreviousPage() != null ? getBundleFromPreviousPage().hashCode() : 0) + 31) * 31;
        int fromAutoCallHash = (bundleHash + (getFromAutoCall() ? 1 : 0)) * 31;
        int fromAutoApplyHash = (fromAutoCallHash + (getFromAutoApply() ? 1 : 0)) * 31;
        int interviewInvitedHash = (fromAutoApplyHash + (getIsInterviewInvited() ? 1 : 0)) * 31;
        int fromTaskHash = (interviewInvitedHash + (getFromTask() ? 1 : 0)) * 31;
        // isSelected is folded in before titleText, keeping the field order used by equals and
        // getArguments.
        int titleTextHash = ((fromTaskHash + (getIsSelected() ? 1 : 0)) * 31) + (getTitleText() != null ? getTitleText().hashCode() : 0);
        int detailTextHash = (titleTextHash * 31) + (getDetailText() != null ? getDetailText().hashCode() : 0);
        int taskHash = (detailTextHash * 31) + (getTask() != null ? getTask().hashCode() : 0);
        int jobIdHash = (taskHash * 31) + (getJobId() != null ? getJobId().hashCode() : 0);
        // The added constant is the literal toString shows as actionId; the two must stay equal.
        // fromAutoCall, fromAutoApply and fromTask must be set before hashing.
        return (jobIdHash * 31) + 2131361903;
    }

    @Override
    public final String toString() {
        // This reads all five boolean getters and throws if fromAutoCall, fromAutoApply or fromTask is unset.
        return "ActionGlobalPostApplicationFragment(actionId=2131361903){bundleFromPreviousPage=" + getBundleFromPreviousPage() + ", fromAutoCall=" + getFromAutoCall() + ", fromAutoApply=" + getFromAutoApply() + ", isInterviewInvited=" + getIsInterviewInvited() + ", fromTask=" + getFromTask() + ", isSelected=" + getIsSelected() + ", titleText=" + getTitleText() + ", detailText=" + getDetailText() + ", task=" + getTask() + ", jobId=" + getJobId() + "}";
    }
}
