/*
 * Describes one navigation step from the profile screen to the category-experience bottom sheet:
 * an action id plus a public map of arguments that getArguments turns into a Bundle. Callers fill
 * the map under the keys "Task" and "page_source", since nothing in the class does. The getters
 * read the same map back, and equals, hashCode and toString are built on those two getters.
 */
package app.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanletra.jobs.R;
import com.lanletra.jobs.data.entities.dashboard.Task;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionProfileFragmentToProfileCategoryExperienceBottomSheet implements NavDirections {
    /**
     * Raw map shared by getArguments, the getters and equals; a missing key reads back as null
     * from either getter.
     */
    public final HashMap arguments = new HashMap<>();

    @Override
    public int getActionId() {
        return R.id.action_profileFragment_to_profileCategoryExperienceBottomSheet;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("Task")) {
            Task Task2 = (Task) hashMap.get("Task");
            // A null Task is always put as a Parcelable, so a missing value never reaches the
            // throw below; a non-null Task goes by whichever interface its class implements.
            if (Parcelable.class.isAssignableFrom(Task.class) || Task2 == null) {
                bundle.putParcelable("Task", (Parcelable) Parcelable.class.cast(Task2));
            } else if (Serializable.class.isAssignableFrom(Task.class)) {
                bundle.putSerializable("Task", (Serializable) Serializable.class.cast(Task2));
            } else {
                throw new UnsupportedOperationException(Task.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent key still yields a "Task" entry, holding null.
            bundle.putSerializable("Task", null);
        }
        if (hashMap.containsKey("page_source")) {
            bundle.putString("page_source", (String) hashMap.get("page_source"));
        } else {
            // Unlike getPageSource, which returns null for an absent key, the Bundle gets an empty
            // string here.
            bundle.putString("page_source", "");
        }
        return bundle;
    }

    public Task getTask() {
        return (Task) this.arguments.get("Task");
    }

    public String getPageSource() {
        return (String) this.arguments.get("page_source");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionProfileFragmentToProfileCategoryExperienceBottomSheet.class != obj.getClass()) {
            return false;
        }
        ActionProfileFragmentToProfileCategoryExperienceBottomSheet that = (ActionProfileFragmentToProfileCategoryExperienceBottomSheet) obj;
        // Key presence is compared apart from the values, so a key mapped to null differs from an
        // absent key.
        if (this.arguments.containsKey("Task") != that.arguments.containsKey("Task")) {
            return false;
        }
        if (getTask() == null ? that.getTask() != null : !getTask().equals(that.getTask())) {
            return false;
        }
        if (this.arguments.containsKey("page_source") != that.arguments.containsKey("page_source")) {
            return false;
        }
        if (getPageSource() == null ? that.getPageSource() == null : getPageSource().equals(that.getPageSource())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With neither value set: ((0 + 31) * 31 + 0) * 31 + 2131361944 = 29791 + 2131361944, the
        // same constant toString prints as the action id.
        return (((((getTask() != null ? getTask().hashCode() : 0) + 31) * 31) + (getPageSource() != null ? getPageSource().hashCode() : 0)) * 31) + 2131361944;
    }

    @Override
    public String toString() {
        return "ActionProfileFragmentToProfileCategoryExperienceBottomSheet(actionId=2131361944){Task=" + getTask() + ", pageSource=" + getPageSource() + "}";
    }
}
