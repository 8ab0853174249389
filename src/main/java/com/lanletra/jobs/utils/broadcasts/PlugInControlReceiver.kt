/*
 * Reacts to USB or power state changes. On connection, if getAbAppSecurity() is true and ADB is
 * enabled, it broadcasts EXIT_APP_ACTION; on disconnection it broadcasts REMOVE_USB_DIALOG.
 */
package com.lanletra.jobs.utils.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.remoteconfig.RemoteConfig.getAbAppSecurity

class PlugInControlReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val contentResolver = context.contentResolver
        // True when the ADB_ENABLED setting reads 1; the default 0 applies when the setting is
        // missing.
        val isEmulator = Settings.Secure.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

        // From API 26 on, the USB_STATE broadcast and its "connected" extra are used; older
        // versions fall back to power connect and disconnect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (action == "android.hardware.usb.action.USB_STATE") {
                val extras = intent.extras
                // Missing extras count as disconnected and send REMOVE_USB_DIALOG.
                if (extras != null && extras.getBoolean("connected")) {
                    if (getAbAppSecurity() && isEmulator) {
                        context.sendBroadcast(Intent("EXIT_APP_ACTION"))
                    }
                } else
                    context.sendBroadcast(Intent("REMOVE_USB_DIALOG"))
            }
        } else {
            if (action == Intent.ACTION_POWER_CONNECTED) {
                if (getAbAppSecurity() && isEmulator) {
                    context.sendBroadcast(Intent("EXIT_APP_ACTION"))
                }
            } else if (action == Intent.ACTION_POWER_DISCONNECTED)
                context.sendBroadcast(Intent("REMOVE_USB_DIALOG"))
        }
    }
}
