package base

/**
 * The Hilt base of the registration's category screens: the same base as the profile details
 * screen's (view models through Hilt's factory, the progress popup of a load).
 */
typealias BaseFragment = picker.ConfigChangeHandler
