// Stands in for the repository of MoEngage's in-app module (InAppRepository), which no registry serves; it holds the log tag that its messages start with.
package inapp.campaign

/** Fetches, stores and syncs the in-app campaigns. */
class InAppRepository {
    @JvmField
    val tag = "InApp_7.1.0_InAppRepository"
}
