/*
 * Provides traffic-source log messages as Kotlin zero-argument functions, built only when invoked.
 * Each instance holds an index, an AnalyticsHandler for the tag prefix, and the TrafficSource to
 * report. invoke() calls describe(), which picks the text by index and appends the source through
 * string concatenation.
 */
package analytics;

import kotlin.jvm.functions.Function0;

import traffic.TrafficSource;
import kotlin.jvm.internal.Lambda;

public final class TrafficSourceLogSupplier extends Lambda implements Function0 {
    public final int index;
    public final AnalyticsHandler sessionManager;
    /**
     * Fixed at construction, unlike the handler's fields, which are read when describe() runs. A
     * null source prints as "null".
     */
    public final TrafficSource trafficSource;

    public TrafficSourceLogSupplier(AnalyticsHandler analyticsHandler, TrafficSource trafficSource, int i) {
        super(0);
        this.index = i;
        this.sessionManager = analyticsHandler;
        this.trafficSource = trafficSource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch calls describe(), so this switch does not change the result.
        switch (this.index) {
            case 0:
                return describe();
            case 1:
                return describe();
            default:
                return describe();
        }
    }

    // Builds the log message selected by this supplier's index.
    public final String describe() {
        int i = this.index;
        TrafficSource trafficSource = this.trafficSource;
        AnalyticsHandler analyticsHandler = this.sessionManager;
        switch (i) {
            case 0:
                return analyticsHandler.tag + " onNotificationClicked() : Source: " + trafficSource;
            case 1:
                return analyticsHandler.tag + " updateSessionIfRequired() : New source: " + trafficSource;
            // Covers index 2 and any other value not matched above.
            default:
                return analyticsHandler.tag + " updateUserSessionIfRequired() : Computed Source: " + trafficSource;
        }
    }
}
