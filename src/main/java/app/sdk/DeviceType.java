/*
 * Enumerates three device categories: mobile, tablet and TV.
 */
package app.sdk;

public enum DeviceType {
    MOBILE,
    TABLET,
    TV
}
