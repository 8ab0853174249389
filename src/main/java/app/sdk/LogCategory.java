/*
 * Enumerates four log categories: general, timestamp, location and device.
 */
package app.sdk;

public enum LogCategory {
    GENERAL,
    TIMESTAMP,
    LOCATION,
    DEVICE
}
