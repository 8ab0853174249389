/*
 * Combines a numeric priority with an optional FrequencyCap and serialises both into one
 * JSONObject that nests the cap under fc_meta. Equality and the pretty-printed toString follow the
 * same pattern as FrequencyCap, and toString falls back to Object's string when serialisation
 * fails.
 */
package app.campaign;

import inapp.nudge.view.LogTask;

import org.json.JSONException;
import org.json.JSONObject;

import reporting.ErrorReporter;
import app.logging2.AppLogger;
import taskexecutor.Logger;

public final class PriorityMeta {

  public final long priority;
  public final FrequencyCap fcMeta;

  public PriorityMeta(long priority, FrequencyCap frequencyCap) {
    this.priority = priority;
    this.fcMeta = frequencyCap;
  }

  public static JSONObject toJson(PriorityMeta priorityMeta) {
    try {
      // A null fcMeta makes FrequencyCap.toJson fail inside its own try block and return null, and
      // JSONObject.put with a null value removes the key, so fc_meta is then simply absent instead
      // of causing an error here.
      return new JSONObject()
        .put("priority", priorityMeta.priority)
        .put("fc_meta", FrequencyCap.toJson(priorityMeta.fcMeta));
    } catch (Exception e) {
      LogTask logTask = new LogTask(23);
      Logger logger = AppLogger.instance;
      ErrorReporter.log(1, e, logTask);
      return null;
    }
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj != null && PriorityMeta.class == obj.getClass()) {
      PriorityMeta priorityMeta = (PriorityMeta) obj;
      if (this.priority != priorityMeta.priority) {
        return false;
      }
      FrequencyCap frequencyCap = priorityMeta.fcMeta;
      FrequencyCap frequencyCap2 = this.fcMeta;
        // The caps are compared with FrequencyCap.equals, and two null caps count as equal.
        return frequencyCap2 != null
            ? frequencyCap2.equals(frequencyCap)
            : frequencyCap == null;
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
