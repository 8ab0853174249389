/*
 * Carries one int, jobCount, for a navigation action, stored in a raw HashMap and sent as a
 * Bundle. setJobCount returns this, so calls can be chained, and getArguments writes 0 when the
 * count is absent.
 */
package app.di;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanletra.jobs.R;

import java.util.HashMap;

public final class ActionGlobalFFJFragmentCompletionArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /** The count of jobs that the finished bucket held, for the completion dialog. */
  @SuppressWarnings("unchecked")
  @NonNull
  public ActionGlobalFFJFragmentCompletionArgs setJobCount(int jobCount) {
    // Autoboxes to Integer, the type that getJobCount and getArguments cast back to.
    this.arguments.put("jobCount", jobCount);
    return this;
  }

  @SuppressWarnings("unchecked")
  public int getJobCount() {
    // An absent jobCount reads as the default 0, as in getArguments. hashCode, toString and equals
    // (when both lack the key) all reach this call.
    Object jobCount = arguments.get("jobCount");
    return jobCount == null ? 0 : (int) jobCount;
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("jobCount")) {
      int jobCount = (int) arguments.get("jobCount");
      __result.putInt("jobCount", jobCount);
    } else {
      __result.putInt("jobCount", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int getActionId() {
    return R.id.action_global_FFJFragment_Completion;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionGlobalFFJFragmentCompletionArgs that = (ActionGlobalFFJFragmentCompletionArgs) object;
    // A count set explicitly to 0 differs here from an unset count, though both read as 0 and hash
    // alike.
    if (arguments.containsKey("jobCount") != that.arguments.containsKey("jobCount")) {
      return false;
    }
    if (getJobCount() != that.getJobCount()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With jobCount 5 the first step gives 31*1+5=36. The next step gives 36*31 plus the constant
    // that toString prints as actionId.
    result = 31 * result + getJobCount();
    result = 31 * result + 2131361898;
    return result;
  }

  @Override
  public String toString() {
    return "ActionGlobalFFJFragmentCompletion(actionId=2131361898){" +
        "jobCount=" + getJobCount() +
        "}";
  }
}
