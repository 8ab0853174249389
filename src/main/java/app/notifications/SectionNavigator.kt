package app.notifications

/** Opens the profile sections that a notification names. */
interface SectionNavigator {
    fun navigateToSections(list: List<*>?)
}

/** What the notifications adapter hands its read records to: the screen's navigator. */
typealias ViewTask = SectionNavigator
