package app.metadata

import flags.FeatureFlags
import geometry.Dimensions

/**
 * Crash-reporting settings: when they expire (epoch milliseconds), the session limits, the
 * feature flags, and how on-demand uploads are paced (a rate per minute, and the base and step of
 * the back-off).
 */
class SettingsData(
    val expiresAtMillis: Long,
    val sessionLimits: Dimensions,
    val featureFlags: FeatureFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int
)
