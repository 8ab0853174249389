package flags

/**
 * The feature flags of the crash-reporting settings: whether crash reports, ANRs and build ids are
 * collected, and how long (in hours) the settings are cached.
 */
class FeatureFlags(
    val collectReports: Boolean,
    val collectAnrs: Boolean,
    val collectBuildIds: Boolean,
    val cacheDurationHours: Int
)
