// Stands in for the model enums of MoEngage's core SDK (integration partner, user gender, app status), which no registry serves.
package app.logout

/** The partner SDK that MoEngage is set up through; NONE when the app sets it up itself. */
enum class AppMode {
    NONE,
    SEGMENT
}

/** A user's gender, as MoEngage's user attribute takes it. */
enum class Gender2 {
    MALE,
    FEMALE,
    OTHER
}

/** Whether this launch is the first after an install or after an update. */
enum class UserStatus {
    INSTALL,
    UPDATE
}
