/*
 * Enumerates regulation regions, separating GDPR from every other region.
 */
package app.sdk;

public enum RegulationRegion {
    GDPR,
    OTHER
}
