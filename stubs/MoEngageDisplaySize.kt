// Stands in for the display sizes of MoEngage's in-app video nudge (DisplaySize), which no registry serves.
package display

/** How a video nudge's media is shown: over the whole screen or in its minimised container. */
enum class DisplaySize {
    FULLSCREEN, MINIMISED
}
