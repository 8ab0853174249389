/*
 * Holds a frequency cap made of a count, a delay and a flag to ignore the global delay, and
 * serialises it to a JSONObject under snake_case keys. toString pretty-prints that JSON with a
 * four-space indent, and it falls back to Object's default string when toJson returns null.
 */
package app.campaign;

import inapp.nudge.view.LogTask;

import org.json.JSONException;
import org.json.JSONObject;

import reporting.ErrorReporter;
import app.logging2.AppLogger;
import taskexecutor.Logger;

public final class FrequencyCap {

  public final boolean ignoreGlobalDelay;
  public final long count;
  public final long delay;

  public FrequencyCap(long count, long delay, boolean ignoreGlobalDelay) {
    this.ignoreGlobalDelay = ignoreGlobalDelay;
    this.count = count;
    this.delay = delay;
  }

  public static JSONObject toJson(FrequencyCap frequencyCap) {
    try {
      return new JSONObject()
        .put("ignore_global_delay", frequencyCap.ignoreGlobalDelay)
        .put("count", frequencyCap.count)
        .put("delay", frequencyCap.delay);
    } catch (Exception e) {
      // Any failure, including a null argument, is reported through ErrorReporter and turned into
      // a null return, so callers must handle null instead of an exception.
      LogTask logTask = new LogTask(25);
      Logger logger = AppLogger.instance;
      ErrorReporter.log(1, e, logTask);
      return null;
    }
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
        return true;
    }
    if (obj == null || FrequencyCap.class != obj.getClass()) {
        return false;
    }
    FrequencyCap frequencyCap = (FrequencyCap) obj;
    return this.ignoreGlobalDelay == frequencyCap.ignoreGlobalDelay
        && this.count == frequencyCap.count
        && this.delay == frequencyCap.delay;
  }

  public final String toString() {
    try {
      JSONObject json = toJson(this);
      if (json != null) {
        // toString(4) can itself throw JSONException, and that also ends in the default Object
        // string below.
        return json.toString(4);
      }
    } catch (JSONException ignored) {}
    return super.toString();
  }
}
