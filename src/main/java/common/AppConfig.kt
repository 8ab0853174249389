package common

/** The app's build-wide settings as the registration steps read them. */
object AppConfig {
    /** The registration flow's variant; up to 4, the experience step asks every answer. */
    var variant: Int = 1
}
