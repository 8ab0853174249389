/*
 * Holds caller-supplied tracking switches and derives an ordered set of opted-out activity names
 * from the given classes plus the FilterItemHolder defaults.
 */
package config

class TrackingConfig(
    val isCarrierTrackingEnabled: Boolean,
    val isDeviceAttributeTrackingEnabled: Boolean, val optOutActivities: Set<Class<*>>?,
    val screenNameTrackingConfig: ScreenNameTrackingConfig
) {
    val optedOutActivityNames = LinkedHashSet<String>()

    init {
        // Null opt-out classes leave only the defaults; the LinkedHashSet keeps caller names first
        // and drops repeats.
        optOutActivities?.forEach {
            optedOutActivityNames.add(it.name)
        }
        optedOutActivityNames.addAll(FilterItemHolder.defaultActivityNames)
    }

    override fun toString(): String {
        return "(isCarrierTrackingEnabled=$isCarrierTrackingEnabled, " +
            "isDeviceAttributeTrackingEnabled=$isDeviceAttributeTrackingEnabled, " +
            "optedOutActivityNames=$optedOutActivityNames,screenNameTrackingConfig=$screenNameTrackingConfig)"
    }
}
