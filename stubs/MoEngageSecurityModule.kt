// Stands in for the security module loader of MoEngage's core SDK (SecurityManager), which no registry serves.
package security

/** Loads MoEngage's optional security module; only its log tag is read here. */
object SecurityModuleManager {
    const val TAG = "Core_SecurityManager"
}
