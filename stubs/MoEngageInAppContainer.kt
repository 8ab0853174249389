// Stands in for the container style of MoEngage's in-app module (ContainerStyle), which no registry serves.
package style

import display.DisplaySize
import inapp.model.Animation2

/** How a campaign's container looks: the [animation] it comes in and goes out with (null: none). */
class ContainerStyle(val animation: Animation2?) {
    /** The space around the container, in percent of the screen's width and height. */
    var margin = Margin(0.0, 0.0, 0.0, 0.0)

    /** The container's width in percent of the screen's width. */
    var width = 100.0

    /** How a video in the container is first shown. */
    var displaySize = DisplaySize.MINIMISED
}

/** Space around a container: [left] and [right] in percent of the screen's width, [top] and [bottom] of its height. */
class Margin(val left: Double, val right: Double, val top: Double, val bottom: Double)
