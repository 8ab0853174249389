/*
 * Holds a single static, mutable ApiInterface reference that starts out null.
 */
package app.config;

import com.lanletra.jobs.data.network.ApiInterface;

public final class ApiClientHolder {

    public static ApiInterface apiInterface = null;
}
