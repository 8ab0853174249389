package prefs

/**
 * The profile helper slot of the registration's profile details screen. The screen keeps a
 * reference to one and reads nothing from it.
 */
class ProfileHelper
