// Stands in for the storage migration handler of MoEngage's core SDK (its database and shared preference migration), which no registry serves; it holds the log tag that its messages start with.
package core.storage

/** Migrates the SDK's old database and shared preferences; only its log tag is read here. */
class ControlClickListener {
    @JvmField
    val tag = "Core_MigrationHandler"
}
