/*
 * Navigation action to the reels layout destination, with one optional source string kept in a
 * public HashMap. getArguments always sends source, null when unset, and equals, hashCode and
 * toString read it through getSource.
 */
package app.di;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanletra.jobs.R;

import java.util.HashMap;

public final class ReelsLayoutAction implements NavDirections {
    /**
     * There is no setter, so source is put into this map directly; a stored non-String value makes
     * getSource throw ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    public final String getSource() {
        return (String) this.arguments.get("source");
    }


    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("source")) {
            bundle.putString("source", (String) this.arguments.get("source"));
        } else {
            bundle.putString("source", null);
        }
        return bundle;
    }


    @Override
    public final int getActionId() {
        return R.id.action_global_reelsLayout;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReelsLayoutAction reelsLayoutAction = (ReelsLayoutAction) obj;
        // A source put as null and a source never put compare unequal, although getArguments sends
        // null for both.
        if (this.arguments.containsKey("source") != reelsLayoutAction.arguments.containsKey("source")) {
            return false;
        }
        if (getSource() != null ? getSource().equals(reelsLayoutAction.getSource()) : reelsLayoutAction.getSource() == null) {
            return true;
        }
        return false;
    }


    /**
     * Example: a null source gives (0 + 31) * 31 = 961, plus the literal that toString also shows
     * as actionId.
     */
    @Override
    public final int hashCode() {
        return (((getSource() != null ? getSource().hashCode() : 0) + 31) * 31) + 2131361904;
    }


    @Override
    public final String toString() {
        return "ActionGlobalReelsLayout(actionId=2131361904){source=" + getSource() + "}";
    }
}
