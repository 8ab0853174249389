/*
 * Turns opt-out activity classes into class names and merges in the default names from
 * FilterItemHolder.
 */
package config

class ActivityOptOutConfig(val optOutActivities: Set<Class<*>>?) {
    val activityNames = LinkedHashSet<String>()

    init {
        // A null set adds nothing, so only the defaults remain.
        optOutActivities?.forEach {
            activityNames.add(it.name)
        }
        activityNames.addAll(FilterItemHolder.defaultActivityNames)
    }

    override fun toString(): String {
        return "(optOutActivities=$optOutActivities, activityNames=$activityNames)"
    }
}
