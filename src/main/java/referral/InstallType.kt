package referral

/**
 * How the app came to be on the device at this launch: first installed, or updated from an older
 * version.
 */
enum class InstallType {
    INSTALL,
    UPDATE
}
