package app.config;

import app.bottomsheets.KeyboardUtils;
import com.lanletra.jobs.data.network.ApiInterface;

public final class ApiProvider {

    /**
     * One shared instance, built once at class load with arguments 6 and 0.
     */
    public static final KeyboardUtils defaultCodec = new KeyboardUtils(
            6,
            0
    );

    public static ApiInterface apiInterface;

}
