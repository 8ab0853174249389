/*
 * Immutable pair of collection states plus the session sampling rate.
 */
package app.sessions

data class DataCollectionStatus(
    val performance: CollectionState,
    val crashlytics: CollectionState,
    val sessionSamplingRate: Double
)
