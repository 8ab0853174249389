/*
 * Carries up to six optional navigation arguments in a raw HashMap and turns them into a Bundle
 * for the navigation library. The setters store five string values, and the getters read the keys
 * back with a cast, returning null for an absent key. getArguments writes every key into the
 * result, using null for an absent one, so the destination always finds all six keys. equals,
 * hashCode and toString all read through the getters, so they compare and print the same values
 * that getArguments sends.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanletra.jobs.R;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionCallFeedbackOptionsBottomsheetArgs implements NavDirections {
  /**
   * Shared store for every getter, setter and getArguments, so a key's spelling must match in all
   * of them; a misspelt key makes its getter return null. The map is public and final, so callers
   * can also put values into it directly.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @Nullable
  public String getJobId() {
    // The key is job_id with an underscore, unlike the camelCase keys of the other values.
    // getArguments and equals use the same spelling.
    return (String) arguments.get("job_id");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSource() {
    return (String) arguments.get("source");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getFeedbackType() {
    return (String) arguments.get("feedbackType");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getFeedbackActionType() {
    return (String) arguments.get("feedbackActionType");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSpecificSource() {
    return (String) arguments.get("specificSource");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Bundle getBundleFromPrevious() {
    return (Bundle) arguments.get("bundleFromPrevious");
  }

  /**
   * Passing null still stores the key, so containsKey becomes true. equals then treats this object
   * as different from one where the key was never set, even though both getters return null.
   */
  public void setFeedbackActionType(@Nullable String feedbackActionType) {
    this.arguments.put("feedbackActionType", feedbackActionType);
  }

  public void setFeedbackType(@Nullable String feedbackType) {
    this.arguments.put("feedbackType", feedbackType);
  }

  public void setJobId(@Nullable String jobId) {
    this.arguments.put("job_id", jobId);
  }

  public void setSource(@Nullable String source) {
    this.arguments.put("source", source);
  }

  public void setSpecificSource(@Nullable String specificSource) {
    this.arguments.put("specificSource", specificSource);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // Each string key is written even when absent, as null. For example, with only jobId set, the
    // Bundle holds job_id with that value, and source, feedbackType, feedbackActionType and
    // specificSource hold null.
    Bundle __result = new Bundle();
    if (arguments.containsKey("job_id")) {
      String jobId = (String) arguments.get("job_id");
      __result.putString("job_id", jobId);
    } else {
      __result.putString("job_id", null);
    }
    if (arguments.containsKey("source")) {
      String source = (String) arguments.get("source");
      __result.putString("source", source);
    } else {
      __result.putString("source", null);
    }
    if (arguments.containsKey("feedbackType")) {
      String feedbackType = (String) arguments.get("feedbackType");
      __result.putString("feedbackType", feedbackType);
    } else {
      __result.putString("feedbackType", null);
    }
    if (arguments.containsKey("feedbackActionType")) {
      String feedbackActionType = (String) arguments.get("feedbackActionType");
      __result.putString("feedbackActionType", feedbackActionType);
    } else {
      __result.putString("feedbackActionType", null);
    }
    if (arguments.containsKey("specificSource")) {
      String specificSource = (String) arguments.get("specificSource");
      __result.putString("specificSource", specificSource);
    } else {
      __result.putString("specificSource", null);
    }
    if (arguments.containsKey("bundleFromPrevious")) {
      Bundle bundleFromPrevious = (Bundle) arguments.get("bundleFromPrevious");
      // Bundle implements Parcelable, so the first test holds and putParcelable is used. A null
      // value also takes this branch, since null casts to Parcelable. The Serializable and
      // exception branches run only if that first test fails.
      if (Parcelable.class.isAssignableFrom(Bundle.class) || bundleFromPrevious == null) {
        __result.putParcelable("bundleFromPrevious", (Parcelable) Parcelable.class.cast(bundleFromPrevious));
      } else if (Serializable.class.isAssignableFrom(Bundle.class)) {
        __result.putSerializable("bundleFromPrevious", (Serializable) Serializable.class.cast(bundleFromPrevious));
      } else {
        throw new UnsupportedOperationException(Bundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent bundleFromPrevious is written as a null Serializable, so the key still exists in
      // the result.
      __result.putSerializable("bundleFromPrevious", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int getActionId() {
    // The navigation library pairs this id with the Bundle from getArguments when the action is
    // navigated.
    return R.id.action_global_actionCallFeedbackOptionsBottomsheet;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionCallFeedbackOptionsBottomsheetArgs that = (ActionCallFeedbackOptionsBottomsheetArgs) object;
    // For each key, presence is compared before the value. A key stored as null therefore differs
    // from a key never stored, while two objects that both lack a key pass both checks.
    if (arguments.containsKey("job_id") != that.arguments.containsKey("job_id")) {
      return false;
    }
    if (getJobId() != null ? !getJobId().equals(that.getJobId()) : that.getJobId() != null) {
      return false;
    }
    if (arguments.containsKey("source") != that.arguments.containsKey("source")) {
      return false;
    }
    if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
      return false;
    }
    if (arguments.containsKey("feedbackType") != that.arguments.containsKey("feedbackType")) {
      return false;
    }
    if (getFeedbackType() != null ? !getFeedbackType().equals(that.getFeedbackType()) : that.getFeedbackType() != null) {
      return false;
    }
    if (arguments.containsKey("feedbackActionType") != that.arguments.containsKey("feedbackActionType")) {
      return false;
    }
    if (getFeedbackActionType() != null ? !getFeedbackActionType().equals(that.getFeedbackActionType()) : that.getFeedbackActionType() != null) {
      return false;
    }
    if (arguments.containsKey("specificSource") != that.arguments.containsKey("specificSource")) {
      return false;
    }
    if (getSpecificSource() != null ? !getSpecificSource().equals(that.getSpecificSource()) : that.getSpecificSource() != null) {
      return false;
    }
    if (arguments.containsKey("bundleFromPrevious") != that.arguments.containsKey("bundleFromPrevious")) {
      return false;
    }
    // Bundle does not override equals, so this compares references. Two separate Bundles with the
    // same contents make the objects unequal.
    if (getBundleFromPrevious() != null ? !getBundleFromPrevious().equals(that.getBundleFromPrevious()) : that.getBundleFromPrevious() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Absent and null values both add 0, so objects that equals separates by key presence can
    // share a hash. Only equal objects are required to have equal hashes.
    result = 31 * result + (getJobId() != null ? getJobId().hashCode() : 0);
    result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
    result = 31 * result + (getFeedbackType() != null ? getFeedbackType().hashCode() : 0);
    result = 31 * result + (getFeedbackActionType() != null ? getFeedbackActionType().hashCode() : 0);
    result = 31 * result + (getSpecificSource() != null ? getSpecificSource().hashCode() : 0);
    result = 31 * result + (getBundleFromPrevious() != null ? getBundleFromPrevious().hashCode() : 0);
    // Mixes in the same constant that toString prints as actionId. Each step multiplies the
    // running total by 31, and int overflow simply wraps.
    result = 31 * result + 2131361900;
    return result;
  }

  @Override
  public String toString() {
    // Prints getter values, so an absent key and a key holding null both show as null.
    return "ActionGlobalActionCallFeedbackOptionsBottomsheet(actionId=2131361900){" +
        "jobId=" + getJobId() +
        ", source=" + getSource() +
        ", feedbackType=" + getFeedbackType() +
        ", feedbackActionType=" + getFeedbackActionType() +
        ", specificSource=" + getSpecificSource() +
        ", bundleFromPrevious=" + getBundleFromPrevious() +
        "}";
  }
}
