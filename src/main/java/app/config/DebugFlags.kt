package app.config

import utils.DeviceStorage

/** Whether the device's own settings have been attached yet (DeviceStorage's preferences). */
object DebugFlags {

    @JvmStatic
    fun isInitialized(): Boolean =
        try {
            DeviceStorage.preferences
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
}
