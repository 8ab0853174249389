/*
 * Builds the navigation action that reopens the job feed screen with a new argument set, and turns
 * that set into the Bundle the navigation library hands to the destination. Setters and
 * getArgumentMap write into one HashMap. getArguments walks thirteen keys in a fixed order and
 * writes each one to the Bundle, using the stored value when the key is present and a default when
 * it is not. equals, hashCode and toString read through the same getters, so they see the same
 * defaults for the two int keys. getActionId supplies the id of the navigation action the Bundle
 * travels with.
 */
package app.talrara;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanletra.jobs.R;
import com.lanletra.jobs.data.entities.FilterItems;
import com.lanletra.jobs.data.entities.FilterTitleArrayItems;
import com.lanletra.jobs.data.entities.dashboard.JobType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Action from the job feed screen back to itself, carrying the argument set that
 * TalraRaFragmentArgs reads. The map starts empty. Only first_touch_point, keyword and talraRaType
 * have setters; other keys stay absent unless put into arguments directly, and getArguments fills
 * in defaults for them.
 */
public final class ActionTalraRaFragmentSelf implements androidx.navigation.NavDirections{
  /**
   * Keys must be the same strings TalraRaFragmentArgs.fromBundle reads. Renaming one on one side
   * only makes the receiver silently fall back to that key's default.
   */
  private final HashMap arguments = new HashMap();

  /** The argument map itself, for the keys that have no setter. */
  public HashMap getArgumentMap() {
    // Returns the field itself, not a copy, so entries put here show up in getArguments, equals,
    // hashCode and toString. Values under jobCategoryId and scrollPosition must be boxed Integers,
    // because the int getters and getArguments cast with (int) and any other type throws
    // ClassCastException.
    return arguments;
  }

  /** The first touch point the search was started from. */
  public void setSource(@Nullable String value) {
    // Only delegates, so the value lands under the first_touch_point key exactly as
    // setFirstTouchPoint stores it, null included.
    setFirstTouchPoint(value);
  }

  /**
   * Delegates to setKeyword, so the value goes under the keyword key unchanged, null included.
   */
  public void setSearchkeyword(@Nullable String value) {
    setKeyword(value);
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Bundle getBundleFromPreviousPage() {
    // Null both when the key is absent and when null was stored under it; only containsKey on
    // getArgumentMap tells the two apart, and equals does make that distinction.
    return (Bundle) arguments.get("bundleFromPreviousPage");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getFirstTouchPoint() {
    return (String) arguments.get("first_touch_point");
  }

  @SuppressWarnings("unchecked")
  public void setFirstTouchPoint(@Nullable String value) {
    // Both branches store the value, so passing null still adds the key. An instance set to null
    // this way is not equal to one that never had the key, although getArguments writes null for
    // it in both cases.
    if (value != null) {
    this.arguments.put("first_touch_point", value);
    } else {
    arguments.put("first_touch_point", null);
    }
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getCityId() {
    // No setter writes cityId, so this stays null unless the key is put through getArgumentMap;
    // the same holds for localityId, extraData and positionClicked.
    return (String) arguments.get("cityId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getLocalityId() {
    return (String) arguments.get("localityId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getKeyword() {
    return (String) arguments.get("keyword");
  }

  @SuppressWarnings("unchecked")
  public void setKeyword(@Nullable String value) {
    // Stores whatever is passed, so after any call, even with null, the keyword key counts as
    // present for equals.
    this.arguments.put("keyword", value);
  }

  @SuppressWarnings("unchecked")
  public int getJobCategoryId() {
    // Nothing in this class stores jobCategoryId, so on a fresh instance this returns the same
    // default that getArguments sends when the key is absent.
    return arguments.containsKey("jobCategoryId") ? (int) arguments.get("jobCategoryId") : -1;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTalraRaType() {
    return (String) arguments.get("talraRaType");
  }

  @SuppressWarnings("unchecked")
  public void setTalraRaType(@Nullable String value) {
    // Same rule as setFirstTouchPoint: a null argument still makes talraRaType a present key.
    if (value != null) {
    this.arguments.put("talraRaType", value);
    } else {
    arguments.put("talraRaType", null);
    }
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getExtraData() {
    return (String) arguments.get("extraData");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getPositionClicked() {
    return (String) arguments.get("positionClicked");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public FilterTitleArrayItems getTitleFilterJSON() {
    // The cast throws ClassCastException if some other type was put under titleFilterJSON through
    // the raw map; filterJSON and jobType behave the same way.
    return (FilterTitleArrayItems) arguments.get("titleFilterJSON");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public FilterItems getFilterJSON() {
    return (FilterItems) arguments.get("filterJSON");
  }

  @SuppressWarnings("unchecked")
  public int getScrollPosition() {
    // Same as getJobCategoryId: this returns the default 0 until a scrollPosition entry has been
    // put into the map.
    return arguments.containsKey("scrollPosition") ? (int) arguments.get("scrollPosition") : 0;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public JobType getJobType() {
    return (JobType) arguments.get("jobType");
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Bundle getArguments() {
    // Every one of the thirteen keys is written whether or not the map has it. Absent string and
    // object keys go in as null, jobCategoryId as -1 and scrollPosition as 0, so the receiving
    // side finds each key in the Bundle.
    Bundle __result = new Bundle();
    if (arguments.containsKey("bundleFromPreviousPage")) {
      Bundle bundleFromPreviousPage = (Bundle) arguments.get("bundleFromPreviousPage");
      // The tests look at the declared class, not the value, so for a given type the same branch
      // runs on every call. android.os.Bundle implements Parcelable, so this key always goes
      // through putParcelable; a null value also takes that branch.
      if (Parcelable.class.isAssignableFrom(Bundle.class) || bundleFromPreviousPage == null) {
        __result.putParcelable("bundleFromPreviousPage", Parcelable.class.cast(bundleFromPreviousPage));
      } else if (Serializable.class.isAssignableFrom(Bundle.class)) {
        __result.putSerializable("bundleFromPreviousPage", Serializable.class.cast(bundleFromPreviousPage));
      } else {
        throw new UnsupportedOperationException(Bundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is still written, as a null entry, so the destination's containsKey finds it
      // and reads null.
      __result.putSerializable("bundleFromPreviousPage", null);
    }
    if (arguments.containsKey("first_touch_point")) {
      String firstTouchPoint = (String) arguments.get("first_touch_point");
      __result.putString("first_touch_point", firstTouchPoint);
    } else {
      __result.putString("first_touch_point", null);
    }
    if (arguments.containsKey("cityId")) {
      String cityId = (String) arguments.get("cityId");
      __result.putString("cityId", cityId);
    } else {
      __result.putString("cityId", null);
    }
    if (arguments.containsKey("localityId")) {
      String localityId = (String) arguments.get("localityId");
      __result.putString("localityId", localityId);
    } else {
      __result.putString("localityId", null);
    }
    if (arguments.containsKey("keyword")) {
      String keyword = (String) arguments.get("keyword");
      __result.putString("keyword", keyword);
    } else {
      __result.putString("keyword", null);
    }
    // Unboxes the stored Integer, which is why entries put through getArgumentMap under this key
    // must be Integers.
    if (arguments.containsKey("jobCategoryId")) {
      int jobCategoryId = (int) arguments.get("jobCategoryId");
      __result.putInt("jobCategoryId", jobCategoryId);
    } else {
      // -1 matches getJobCategoryId's own fallback and the one TalraRaFragmentArgs.fromBundle
      // stores for a missing key, so a missing category reads as -1 on both sides.
      __result.putInt("jobCategoryId", -1);
    }
    if (arguments.containsKey("talraRaType")) {
      String talraRaType = (String) arguments.get("talraRaType");
      __result.putString("talraRaType", talraRaType);
    } else {
      __result.putString("talraRaType", null);
    }
    if (arguments.containsKey("extraData")) {
      String extraData = (String) arguments.get("extraData");
      __result.putString("extraData", extraData);
    } else {
      __result.putString("extraData", null);
    }
    if (arguments.containsKey("positionClicked")) {
      String positionClicked = (String) arguments.get("positionClicked");
      __result.putString("positionClicked", positionClicked);
    } else {
      __result.putString("positionClicked", null);
    }
    if (arguments.containsKey("titleFilterJSON")) {
      FilterTitleArrayItems titleFilterJSON = (FilterTitleArrayItems) arguments.get("titleFilterJSON");
      // Whether FilterTitleArrayItems goes in as Parcelable or Serializable depends only on which
      // interface its class implements. If it implements neither, every call of getArguments with
      // this key present throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(FilterTitleArrayItems.class) || titleFilterJSON == null) {
        __result.putParcelable("titleFilterJSON", Parcelable.class.cast(titleFilterJSON));
      } else if (Serializable.class.isAssignableFrom(FilterTitleArrayItems.class)) {
        __result.putSerializable("titleFilterJSON", Serializable.class.cast(titleFilterJSON));
      } else {
        throw new UnsupportedOperationException(FilterTitleArrayItems.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("titleFilterJSON", null);
    }
    if (arguments.containsKey("filterJSON")) {
      FilterItems filterJSON = (FilterItems) arguments.get("filterJSON");
      if (Parcelable.class.isAssignableFrom(FilterItems.class) || filterJSON == null) {
        __result.putParcelable("filterJSON", Parcelable.class.cast(filterJSON));
      } else if (Serializable.class.isAssignableFrom(FilterItems.class)) {
        __result.putSerializable("filterJSON", Serializable.class.cast(filterJSON));
      } else {
        throw new UnsupportedOperationException(FilterItems.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("filterJSON", null);
    }
    if (arguments.containsKey("scrollPosition")) {
      int scrollPosition = (int) arguments.get("scrollPosition");
      __result.putInt("scrollPosition", scrollPosition);
    } else {
      // 0 matches getScrollPosition's fallback and the default TalraRaFragmentArgs.fromBundle
      // stores for a missing key.
      __result.putInt("scrollPosition", 0);
    }
    if (arguments.containsKey("jobType")) {
      JobType jobType = (JobType) arguments.get("jobType");
      // As with the other object keys, a null jobType takes the putParcelable branch whatever
      // JobType implements, so a null value never reaches the throw.
      if (Parcelable.class.isAssignableFrom(JobType.class) || jobType == null) {
        __result.putParcelable("jobType", Parcelable.class.cast(jobType));
      } else if (Serializable.class.isAssignableFrom(JobType.class)) {
        __result.putSerializable("jobType", Serializable.class.cast(jobType));
      } else {
        throw new UnsupportedOperationException(JobType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("jobType", null);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // Id from the generated resources for this self action; besides naming the action for
    // navigation, it is the last term of hashCode.
    return R.id.action_talraRaFragment_self;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionTalraRaFragmentSelf that = (ActionTalraRaFragmentSelf) object;
    // Each key is compared in two steps: first whether both maps contain it, then whether the
    // values match by null-aware equals. So an instance whose setter stored null is not equal to a
    // fresh one, even though their getArguments Bundles hold the same entries.
    if (arguments.containsKey("bundleFromPreviousPage") != that.arguments.containsKey("bundleFromPreviousPage")) {
      return false;
    }
    if (getBundleFromPreviousPage() != null ? !getBundleFromPreviousPage().equals(that.getBundleFromPreviousPage()) : that.getBundleFromPreviousPage() != null) {
      return false;
    }
    if (arguments.containsKey("first_touch_point") != that.arguments.containsKey("first_touch_point")) {
      return false;
    }
    if (getFirstTouchPoint() != null ? !getFirstTouchPoint().equals(that.getFirstTouchPoint()) : that.getFirstTouchPoint() != null) {
      return false;
    }
    if (arguments.containsKey("cityId") != that.arguments.containsKey("cityId")) {
      return false;
    }
    if (getCityId() != null ? !getCityId().equals(that.getCityId()) : that.getCityId() != null) {
      return false;
    }
    if (arguments.containsKey("localityId") != that.arguments.containsKey("localityId")) {
      return false;
    }
    if (getLocalityId() != null ? !getLocalityId().equals(that.getLocalityId()) : that.getLocalityId() != null) {
      return false;
    }
    if (arguments.containsKey("keyword") != that.arguments.containsKey("keyword")) {
      return false;
    }
    if (getKeyword() != null ? !getKeyword().equals(that.getKeyword()) : that.getKeyword() != null) {
      return false;
    }
    if (arguments.containsKey("jobCategoryId") != that.arguments.containsKey("jobCategoryId")) {
      return false;
    }
    // For the int keys the getters supply -1 and 0 when the key is absent, so only the presence
    // check just above tells an explicit -1 or 0 from a missing entry.
    if (getJobCategoryId() != that.getJobCategoryId()) {
      return false;
    }
    if (arguments.containsKey("talraRaType") != that.arguments.containsKey("talraRaType")) {
      return false;
    }
    if (getTalraRaType() != null ? !getTalraRaType().equals(that.getTalraRaType()) : that.getTalraRaType() != null) {
      return false;
    }
    if (arguments.containsKey("extraData") != that.arguments.containsKey("extraData")) {
      return false;
    }
    if (getExtraData() != null ? !getExtraData().equals(that.getExtraData()) : that.getExtraData() != null) {
      return false;
    }
    if (arguments.containsKey("positionClicked") != that.arguments.containsKey("positionClicked")) {
      return false;
    }
    if (getPositionClicked() != null ? !getPositionClicked().equals(that.getPositionClicked()) : that.getPositionClicked() != null) {
      return false;
    }
    if (arguments.containsKey("titleFilterJSON") != that.arguments.containsKey("titleFilterJSON")) {
      return false;
    }
    if (getTitleFilterJSON() != null ? !getTitleFilterJSON().equals(that.getTitleFilterJSON()) : that.getTitleFilterJSON() != null) {
      return false;
    }
    if (arguments.containsKey("filterJSON") != that.arguments.containsKey("filterJSON")) {
      return false;
    }
    if (getFilterJSON() != null ? !getFilterJSON().equals(that.getFilterJSON()) : that.getFilterJSON() != null) {
      return false;
    }
    if (arguments.containsKey("scrollPosition") != that.arguments.containsKey("scrollPosition")) {
      return false;
    }
    if (getScrollPosition() != that.getScrollPosition()) {
      return false;
    }
    if (arguments.containsKey("jobType") != that.arguments.containsKey("jobType")) {
      return false;
    }
    if (getJobType() != null ? !getJobType().equals(that.getJobType()) : that.getJobType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Chains each field as 31 * result + hash, with 0 for null. For a fresh instance the five
    // leading null fields leave 31^5 = 28629151, and jobCategoryId's default -1 then gives
    // 887503680; later steps wrap around in int arithmetic. Key presence is not hashed, so
    // instances that equals tells apart only by presence share a hash.
    result = 31 * result + (getBundleFromPreviousPage() != null ? getBundleFromPreviousPage().hashCode() : 0);
    result = 31 * result + (getFirstTouchPoint() != null ? getFirstTouchPoint().hashCode() : 0);
    result = 31 * result + (getCityId() != null ? getCityId().hashCode() : 0);
    result = 31 * result + (getLocalityId() != null ? getLocalityId().hashCode() : 0);
    result = 31 * result + (getKeyword() != null ? getKeyword().hashCode() : 0);
    result = 31 * result + getJobCategoryId();
    result = 31 * result + (getTalraRaType() != null ? getTalraRaType().hashCode() : 0);
    result = 31 * result + (getExtraData() != null ? getExtraData().hashCode() : 0);
    result = 31 * result + (getPositionClicked() != null ? getPositionClicked().hashCode() : 0);
    result = 31 * result + (getTitleFilterJSON() != null ? getTitleFilterJSON().hashCode() : 0);
    result = 31 * result + (getFilterJSON() != null ? getFilterJSON().hashCode() : 0);
    result = 31 * result + getScrollPosition();
    result = 31 * result + (getJobType() != null ? getJobType().hashCode() : 0);
    // The action id is the one term TalraRaFragmentArgs.hashCode lacks, so for the same values the
    // two classes hash differently.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Reads through the getters, so absent int keys print as their defaults -1 and 0, and absent
    // other keys print as null.
    return "ActionTalraRaFragmentSelf(actionId=" + getActionId() + "){"
        + "bundleFromPreviousPage=" + getBundleFromPreviousPage()
        + ", firstTouchPoint=" + getFirstTouchPoint()
        + ", cityId=" + getCityId()
        + ", localityId=" + getLocalityId()
        + ", keyword=" + getKeyword()
        + ", jobCategoryId=" + getJobCategoryId()
        + ", talraRaType=" + getTalraRaType()
        + ", extraData=" + getExtraData()
        + ", positionClicked=" + getPositionClicked()
        + ", titleFilterJSON=" + getTitleFilterJSON()
        + ", filterJSON=" + getFilterJSON()
        + ", scrollPosition=" + getScrollPosition()
        + ", jobType=" + getJobType()
        + "}";
  }
}
