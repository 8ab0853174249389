/*
 * Holds five navigation arguments in a raw HashMap and converts them into a Bundle. Two boolean
 * values and an int read as false or 0 when absent, and two strings read as null. getArguments
 * writes all five keys and fills in these defaults for missing ones, and equals, hashCode and
 * toString use the same getters. Only source and isMatchedState have setters here; the other keys
 * enter only through the public map.
 */
package app.di;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanletra.jobs.R;

import java.util.HashMap;

public final class ActionGlobalFFJFragmentArgs implements NavDirections {
  /**
   * Values must have the boxed types the getters cast to: Boolean for is_matched_state and
   * through_notification, and Integer for job_id. Any other type, such as a Long for job_id,
   * throws ClassCastException in the getter and in getArguments.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public boolean getIsMatchedState() {
    // A missing key yields false, as in getArguments. getThroughNotification and getJobId do the
    // same, so hashCode and toString also work while any of these keys is absent.
    return arguments.get("is_matched_state") != null && (boolean) arguments.get("is_matched_state");
  }

  @SuppressWarnings("unchecked")
  public boolean getThroughNotification() {
    return arguments.get("through_notification") != null && (boolean) arguments.get("through_notification");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSource() {
    return (String) arguments.get("source");
  }

  @SuppressWarnings("unchecked")
  public int getJobId() {
    // A job id stored as 0 and one never stored both read as 0 here. equals still tells them apart
    // by key presence.
    return arguments.get("job_id") != null ? (int) arguments.get("job_id") : 0;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getBucketId() {
    return (String) arguments.get("bucket_id");
  }

  public void setSource(@Nullable String source) {
    this.arguments.put("source", source);
  }

  public void setIsMatchedState(boolean isMatchedState) {
    // Autoboxes to Boolean, the type that getIsMatchedState and getArguments cast back to.
    this.arguments.put("is_matched_state", isMatchedState);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("is_matched_state")) {
      // When the key is present it must not hold null, because unboxing null here throws
      // NullPointerException. setIsMatchedState takes a primitive, so it never stores null.
      boolean isMatchedState = (boolean) arguments.get("is_matched_state");
      __result.putBoolean("is_matched_state", isMatchedState);
    } else {
      __result.putBoolean("is_matched_state", false);
    }
    if (arguments.containsKey("through_notification")) {
      boolean throughNotification = (boolean) arguments.get("through_notification");
      __result.putBoolean("through_notification", throughNotification);
    } else {
      __result.putBoolean("through_notification", false);
    }
    if (arguments.containsKey("source")) {
      String source = (String) arguments.get("source");
      __result.putString("source", source);
    } else {
      __result.putString("source", null);
    }
    if (arguments.containsKey("job_id")) {
      // The same unboxing rule applies: job_id must hold a non-null Integer whenever the key is
      // present.
      int jobId = (int) arguments.get("job_id");
      __result.putInt("job_id", jobId);
    } else {
      // These defaults mirror the getters, so a receiver of the Bundle sees the same values that
      // getJobId and the boolean getters report.
      __result.putInt("job_id", 0);
    }
    if (arguments.containsKey("bucket_id")) {
      String bucketId = (String) arguments.get("bucket_id");
      __result.putString("bucket_id", bucketId);
    } else {
      __result.putString("bucket_id", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int getActionId() {
    return R.id.action_global_FFJFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionGlobalFFJFragmentArgs that = (ActionGlobalFFJFragmentArgs) object;
    // If both sides lack a primitive key, the presence check passes. The getter comparison that
    // follows then sees the same default on both sides.
    if (arguments.containsKey("is_matched_state") != that.arguments.containsKey("is_matched_state")) {
      return false;
    }
    if (getIsMatchedState() != that.getIsMatchedState()) {
      return false;
    }
    if (arguments.containsKey("through_notification") != that.arguments.containsKey("through_notification")) {
      return false;
    }
    if (getThroughNotification() != that.getThroughNotification()) {
      return false;
    }
    if (arguments.containsKey("source") != that.arguments.containsKey("source")) {
      return false;
    }
    if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
      return false;
    }
    if (arguments.containsKey("job_id") != that.arguments.containsKey("job_id")) {
      return false;
    }
    if (getJobId() != that.getJobId()) {
      return false;
    }
    if (arguments.containsKey("bucket_id") != that.arguments.containsKey("bucket_id")) {
      return false;
    }
    if (getBucketId() != null ? !getBucketId().equals(that.getBucketId()) : that.getBucketId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Booleans count as 1 or 0, and the int job id is added as is. For example, with
    // isMatchedState true and all else absent, the first step gives 31*1+1=32 and the second gives
    // 31*32+0=992, before the remaining fields and the constant are folded in.
    result = 31 * result + (getIsMatchedState() ? 1 : 0);
    result = 31 * result + (getThroughNotification() ? 1 : 0);
    result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
    result = 31 * result + getJobId();
    result = 31 * result + (getBucketId() != null ? getBucketId().hashCode() : 0);
    result = 31 * result + 2131361897;
    return result;
  }

  @Override
  public String toString() {
    return "ActionGlobalFFJFragment(actionId=2131361897){" +
        "isMatchedState=" + getIsMatchedState() +
        ", throughNotification=" + getThroughNotification() +
        ", source=" + getSource() +
        ", jobId=" + getJobId() +
        ", bucketId=" + getBucketId() +
        "}";
  }
}
