/*
 * Exposes a shared DefaultCodec built with the arguments 6 and 0, plus a static ApiInterface field
 * that starts null until other code assigns it.
 */
package app.config;

import app.config.DefaultCodec;
import com.lanletra.jobs.data.network.ApiInterface;

public final class ApiProvider {

    public static final DefaultCodec defaultCodec = new DefaultCodec(
            6,
            0
    );

    public static ApiInterface apiInterface;

}
