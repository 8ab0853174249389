/*
 * Describes a navigation action that takes a feed item and a tab list, plus an optional source
 * string, all held in a raw HashMap. The constructor stores the first two, so their keys are
 * present from the start. source has no setter and reads as null unless put into the public map.
 * getArguments writes the feed item and tab list as Parcelable or Serializable, depending on which
 * interface their classes implement. equals, hashCode and toString read the same getters.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanletra.jobs.R;
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem;
import com.lanletra.jobs.data.network.responsebody.TabsList;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionGlobalFragmentFullscreenVideoArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionGlobalFragmentFullscreenVideoArgs(LearnFeedItem learnFeedItem, TabsList tabs) {
    // Both values are stored even when null. @NonNull on the getters is not checked at runtime, so
    // a null passed here comes back from getLearnFeedItem or getTabs.
    this.arguments.put("learnFeedItem", learnFeedItem);
    this.arguments.put("tabs", tabs);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public LearnFeedItem getLearnFeedItem() {
    return (LearnFeedItem) arguments.get("learnFeedItem");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TabsList getTabs() {
    return (TabsList) arguments.get("tabs");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSource() {
    return (String) arguments.get("source");
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // There is no else branch here. The constructor puts this key, so it is present unless it is
    // removed through the public map.
    if (arguments.containsKey("learnFeedItem")) {
      LearnFeedItem learnFeedItem = (LearnFeedItem) arguments.get("learnFeedItem");
      // The branch is chosen by the class, not the value. If LearnFeedItem implements Parcelable
      // it goes through putParcelable; otherwise, if it is Serializable, through putSerializable;
      // otherwise the method throws. A null value takes the first branch, because casting null to
      // Parcelable succeeds.
      if (Parcelable.class.isAssignableFrom(LearnFeedItem.class) || learnFeedItem == null) {
        __result.putParcelable("learnFeedItem", (Parcelable) Parcelable.class.cast(learnFeedItem));
      } else if (Serializable.class.isAssignableFrom(LearnFeedItem.class)) {
        __result.putSerializable("learnFeedItem", (Serializable) Serializable.class.cast(learnFeedItem));
      } else {
        throw new UnsupportedOperationException(LearnFeedItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("tabs")) {
      TabsList tabs = (TabsList) arguments.get("tabs");
      // The same choice is made for TabsList, decided by the interfaces TabsList implements.
      if (Parcelable.class.isAssignableFrom(TabsList.class) || tabs == null) {
        __result.putParcelable("tabs", (Parcelable) Parcelable.class.cast(tabs));
      } else if (Serializable.class.isAssignableFrom(TabsList.class)) {
        __result.putSerializable("tabs", (Serializable) Serializable.class.cast(tabs));
      } else {
        throw new UnsupportedOperationException(TabsList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("source")) {
      String source = (String) arguments.get("source");
      __result.putString("source", source);
    } else {
      __result.putString("source", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int getActionId() {
    return R.id.action_global_fragment_fullscreen_video;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionGlobalFragmentFullscreenVideoArgs that = (ActionGlobalFragmentFullscreenVideoArgs) object;
    if (arguments.containsKey("learnFeedItem") != that.arguments.containsKey("learnFeedItem")) {
      return false;
    }
    // Feed items and tab lists compare with their own equals, so equality follows however those
    // classes define it.
    if (getLearnFeedItem() != null ? !getLearnFeedItem().equals(that.getLearnFeedItem()) : that.getLearnFeedItem() != null) {
      return false;
    }
    if (arguments.containsKey("tabs") != that.arguments.containsKey("tabs")) {
      return false;
    }
    if (getTabs() != null ? !getTabs().equals(that.getTabs()) : that.getTabs() != null) {
      return false;
    }
    if (arguments.containsKey("source") != that.arguments.containsKey("source")) {
      return false;
    }
    if (getSource() != null ? !getSource().equals(that.getSource()) : that.getSource() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Null values add 0. The constant mixed in last is the one toString prints as actionId.
    result = 31 * result + (getLearnFeedItem() != null ? getLearnFeedItem().hashCode() : 0);
    result = 31 * result + (getTabs() != null ? getTabs().hashCode() : 0);
    result = 31 * result + (getSource() != null ? getSource().hashCode() : 0);
    result = 31 * result + 2131361901;
    return result;
  }

  @Override
  public String toString() {
    return "ActionGlobalFragmentFullscreenVideo(actionId=2131361901){" +
        "learnFeedItem=" + getLearnFeedItem() +
        ", tabs=" + getTabs() +
        ", source=" + getSource() +
        "}";
  }
}
