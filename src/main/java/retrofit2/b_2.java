/*
 * Static helpers, each of which calls one platform setter. Most of them disable or clear a single
 * option: bitmap color space and config fields, notification badge and vibration, and job battery
 * and storage constraints.
 */
package retrofit2;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.graphics.BitmapFactory;

public abstract class b_2 {

    public static void n(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    /**
     * This always turns badges off for the channel.
     */
    public static void l(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void t(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    /**
     * The flag is passed straight through, so false removes the battery-not-low requirement rather
     * than keeping an earlier setting.
     */
    public static void m(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void u(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    /**
     * This and w clear output fields of the options and change nothing else.
     */
    public static void v(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void w(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
