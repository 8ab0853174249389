/*
 * Rebuilds the job feed screen's arguments from the Bundle the navigation library delivers and
 * exposes them through typed getters. fromBundle sets the Bundle's class loader, then reads
 * thirteen keys in a fixed order, storing the Bundle's value or a default for each. Its keys and
 * defaults match what ActionTalraRaFragmentSelf.getArguments writes, so a Bundle from that action
 * comes back with the same values. equals, hashCode and toString read through the getters.
 */
package app.talrara;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanletra.jobs.data.entities.FilterItems;
import com.lanletra.jobs.data.entities.FilterTitleArrayItems;
import com.lanletra.jobs.data.entities.dashboard.JobType;

import java.io.Serializable;
import java.util.HashMap;

public final class TalraRaFragmentArgs implements androidx.navigation.NavArgs{
  /**
   * Public and mutable. fromBundle puts every key into it, but an instance made with new starts
   * empty, and then getJobCategoryId and getScrollPosition throw NullPointerException when they
   * unbox the missing value.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static TalraRaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TalraRaFragmentArgs __result = new TalraRaFragmentArgs();
    // Sets the loader the Bundle uses when it instantiates stored objects, so the app's own
    // classes read below, such as FilterItems and JobType, can be found when the Bundle is
    // unparcelled.
    bundle.setClassLoader(app.talrara.TalraRaFragmentArgs.class.getClassLoader());
    // Every branch below stores an entry, so after fromBundle the map holds all thirteen keys. As
    // a result, the presence checks in equals always agree between two instances built here, and
    // only the values decide equality.
    if (bundle.containsKey("bundleFromPreviousPage")) {
      // The test looks at the declared class only. android.os.Bundle is Parcelable, so this branch
      // always stores the value, and a value of some other type under this key throws
      // ClassCastException at the cast.
      if (Parcelable.class.isAssignableFrom(Bundle.class) || Serializable.class.isAssignableFrom(Bundle.class)) {
        __result.arguments.put("bundleFromPreviousPage", (Bundle) bundle.get("bundleFromPreviousPage"));
      } else {
        throw new UnsupportedOperationException(Bundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("bundleFromPreviousPage", null);
    }
    if (bundle.containsKey("first_touch_point")) {
      // getString returns null both for a stored null and for a value of another type, so a
      // mistyped or null entry ends up the same as a missing key.
      __result.arguments.put("first_touch_point", bundle.getString("first_touch_point"));
    } else {
      __result.arguments.put("first_touch_point", null);
    }
    if (bundle.containsKey("cityId")) {
      __result.arguments.put("cityId", bundle.getString("cityId"));
    } else {
      __result.arguments.put("cityId", null);
    }
    if (bundle.containsKey("localityId")) {
      __result.arguments.put("localityId", bundle.getString("localityId"));
    } else {
      __result.arguments.put("localityId", null);
    }
    if (bundle.containsKey("keyword")) {
      __result.arguments.put("keyword", bundle.getString("keyword"));
    } else {
      __result.arguments.put("keyword", null);
    }
    if (bundle.containsKey("jobCategoryId")) {
      // getInt returns 0 when the stored value is not an int, not the -1 used for a missing key,
      // so a mistyped jobCategoryId reads as 0.
      __result.arguments.put("jobCategoryId", bundle.getInt("jobCategoryId"));
    } else {
      // -1 matches the sender's default, so a Bundle from ActionTalraRaFragmentSelf with no
      // category and a Bundle missing the key both give -1.
      __result.arguments.put("jobCategoryId", -1);
    }
    if (bundle.containsKey("talraRaType")) {
      __result.arguments.put("talraRaType", bundle.getString("talraRaType"));
    } else {
      __result.arguments.put("talraRaType", null);
    }
    if (bundle.containsKey("extraData")) {
      __result.arguments.put("extraData", bundle.getString("extraData"));
    } else {
      __result.arguments.put("extraData", null);
    }
    if (bundle.containsKey("positionClicked")) {
      __result.arguments.put("positionClicked", bundle.getString("positionClicked"));
    } else {
      __result.arguments.put("positionClicked", null);
    }
    if (bundle.containsKey("titleFilterJSON")) {
      // If FilterTitleArrayItems implements neither interface, reading any Bundle that contains
      // this key throws UnsupportedOperationException; a Bundle without the key is read normally
      // and stores null.
      if (Parcelable.class.isAssignableFrom(FilterTitleArrayItems.class) || Serializable.class.isAssignableFrom(FilterTitleArrayItems.class)) {
        __result.arguments.put("titleFilterJSON", (FilterTitleArrayItems) bundle.get("titleFilterJSON"));
      } else {
        throw new UnsupportedOperationException(FilterTitleArrayItems.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("titleFilterJSON", null);
    }
    if (bundle.containsKey("filterJSON")) {
      if (Parcelable.class.isAssignableFrom(FilterItems.class) || Serializable.class.isAssignableFrom(FilterItems.class)) {
        __result.arguments.put("filterJSON", (FilterItems) bundle.get("filterJSON"));
      } else {
        throw new UnsupportedOperationException(FilterItems.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("filterJSON", null);
    }
    if (bundle.containsKey("scrollPosition")) {
      // As with jobCategoryId, getInt gives 0 for a value of another type, which here happens to
      // equal the missing-key default.
      __result.arguments.put("scrollPosition", bundle.getInt("scrollPosition"));
    } else {
      __result.arguments.put("scrollPosition", 0);
    }
    if (bundle.containsKey("jobType")) {
      if (Parcelable.class.isAssignableFrom(JobType.class) || Serializable.class.isAssignableFrom(JobType.class)) {
        __result.arguments.put("jobType", (JobType) bundle.get("jobType"));
      } else {
        throw new UnsupportedOperationException(JobType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("jobType", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Bundle getBundleFromPreviousPage() {
    // Null when the Bundle lacked the key or held null for it; fromBundle stores null in both
    // cases.
    return (Bundle) arguments.get("bundleFromPreviousPage");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getFirstTouchPoint() {
    return (String) arguments.get("first_touch_point");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getCityId() {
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
  public int getJobCategoryId() {
    // The cast unboxes an Integer. fromBundle always stores one here, so only a map filled some
    // other way can make it throw.
    return (int) arguments.get("jobCategoryId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTalraRaType() {
    return (String) arguments.get("talraRaType");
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
    return (FilterTitleArrayItems) arguments.get("titleFilterJSON");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public FilterItems getFilterJSON() {
    return (FilterItems) arguments.get("filterJSON");
  }

  @SuppressWarnings("unchecked")
  public int getScrollPosition() {
    // Same unboxing as getJobCategoryId, with 0 stored by fromBundle when the key was missing.
    return (int) arguments.get("scrollPosition");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public JobType getJobType() {
    return (JobType) arguments.get("jobType");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TalraRaFragmentArgs that = (TalraRaFragmentArgs) object;
    if (arguments.containsKey("bundleFromPreviousPage") != that.arguments.containsKey("bundleFromPreviousPage")) {
      return false;
    }
    // Values are compared with null-aware equals, key by key in the fromBundle order, and the
    // first difference returns false; for the nested Bundle this is Bundle's own equals.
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
    // Compares the unboxed ints directly, so a stored 0 and the missing-key default 0 compare as
    // equal once both maps hold the key.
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
    // The same 31-based chain as the action's hashCode without the final action id term. For args
    // read from an empty Bundle, result goes from 1 to 28629151 after the five null fields and to
    // 887503680 after jobCategoryId's -1.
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
    return result;
  }

  @Override
  public String toString() {
    // Prints every key, with null for missing objects and strings, because fromBundle stores a
    // value or a default for each one.
    return "TalraRaFragmentArgs{"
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
