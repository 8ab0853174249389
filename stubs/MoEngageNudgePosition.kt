// Stands in for the nudge positions of MoEngage's in-app module (com.moengage.inapp.model.enums.InAppPosition), which no registry serves.
package inapp.model.enums

/** Where on the screen a nudge stands. */
enum class NudgePosition {
    TOP, BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT, ANY
}
