package geometry

/**
 * The session limits of the crash-reporting settings: how many custom exception events a session
 * keeps, how many complete sessions are kept, and the version of the settings.
 */
class Dimensions(
    val maxCustomExceptionEvents: Int,
    val maxCompleteSessionsCount: Int,
    val settingsVersion: Int
) {
    /** The in-app views' class under the same renamed name: a view's [width] and [height] in pixels. */
    constructor(width: Int, height: Int) : this(width, height, 0)

    var width = maxCustomExceptionEvents

    var height = maxCompleteSessionsCount
}
