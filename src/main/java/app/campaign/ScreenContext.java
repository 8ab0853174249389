/*
 * Describes a screen by a name and a set of contexts. toJson writes only the parts that are
 * present, so a blank name or a null or empty set leaves its key out entirely. For example, name
 * "home" with contexts {"a"} gives {"screen_name":"home","contexts":["a"]}, while a blank name
 * with an empty set gives {}.
 */
package app.campaign;

import inapp.nudge.view.LogTask;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.events2.PushHelper;
import reporting.ErrorReporter;
import app.logging2.AppLogger;
import taskexecutor.Logger;

public final class ScreenContext {

  public final String screenName;
  public final Set contexts;

  public ScreenContext(String str, Set set) {
    this.screenName = str;
    this.contexts = set;
  }

  public static JSONObject toJson(ScreenContext screenContext) {
    try {
      JSONObject json = new JSONObject();
      // The emptiness test is delegated to PushHelper.isBlank, so whatever that method treats as
      // blank is never written.
      if (!PushHelper.isBlank(screenContext.screenName)) {
        json.put("screen_name", screenContext.screenName);
      }
      Set set = screenContext.contexts;
      if (set != null && !set.isEmpty()) {
        JSONArray array = new JSONArray();
        Iterator it = set.iterator();
        // Elements are copied in the set's own iteration order, so the array order depends on the
        // Set implementation that was passed in.
        while (it.hasNext()) {
          Object item = it.next();
          array.put(item);
        }
        json.put("contexts", array);
      }
      return json;
    } catch (Exception e) {
      // A null screenContext or a failed put lands here, gets reported, and returns null, which
      // toString then turns into the default Object string.
      LogTask logTask = new LogTask(26);
      Logger logger = AppLogger.instance;
      ErrorReporter.log(1, e, logTask);
      return null;
    }
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
        return true;
    }
    if (obj != null && ScreenContext.class == obj.getClass()) {
      ScreenContext screenContext = (ScreenContext) obj;
      String str = this.screenName;
      // Names are compared in a way that tolerates null, so two null names match. The set
      // comparison below then uses Set.equals, which ignores element order.
      if (str != null ? !str.equals(screenContext.screenName) : screenContext.screenName != null) {
        return false;
      }
      Set set = screenContext.contexts;
      Set set2 = this.contexts;
        return set2 != null ? set2.equals(set) : set == null;
    }
    return false;
  }

  public final String toString() {
    try {
      JSONObject json = toJson(this);
      if (json != null) {
        return json.toString(4);
      }
    } catch (JSONException ignored) {}
    return super.toString();
  }
}
