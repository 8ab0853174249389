// Stands in for the file manager of MoEngage's in-app module (InAppFileManager: a campaign's images, videos and HTML assets), which no registry serves; it holds the log tag that its messages start with.
package inapp.model

/** Downloads and keeps a campaign's images, GIFs, videos and HTML assets. */
class MediaManager {
    @JvmField
    val tag: Any = "InApp_7.1.0_InAppFileManager"
}
