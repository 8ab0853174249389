// Stands in for MoEngage's push module provider (com.moengage:moe-android-sdk), which no registry serves.
package vendorprovider

object VendorPushProvider {
    /** The name of the push module that log lines carry. */
    @JvmStatic
    fun pushHelper(): String = "MoEFireBaseHelper"
}
