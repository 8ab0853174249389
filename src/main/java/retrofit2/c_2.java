/*
 * Static helpers for jobs that are triggered by content changes, plus one helper that makes a
 * remote-view chronometer count down.
 */
package retrofit2;

import android.app.job.JobInfo;
import android.net.Uri;
import android.widget.RemoteViews;

public abstract class c_2 {

    public static void h(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerUri) {
        builder.addTriggerContentUri(triggerUri);
    }

    /**
     * This builds a trigger for a content URI. The flags are passed through unchanged, and the
     * result is meant to be added to a builder with h.
     */
    public static JobInfo.TriggerContentUri b(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void f() {
    }

    /**
     * This sets the upper limit on how long the job may be delayed after content changes. g sets
     * the update delay that applies between changes.
     */
    public static void l(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentMaxDelay(delay);
    }

    public static void g(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentUpdateDelay(delay);
    }

    /**
     * Countdown is always enabled here, so the chronometer counts toward its base time instead of
     * away from it.
     */
    public static void i(RemoteViews views, int viewId) {
        views.setChronometerCountDown(viewId, true);
    }
}
