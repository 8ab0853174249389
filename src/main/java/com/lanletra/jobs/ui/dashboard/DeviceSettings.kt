package com.lanletra.jobs.ui.dashboard

import android.content.Context
import android.provider.Settings

/** Whether the developer options are switched on. */
fun Context.isDeveloperModeEnabled(): Boolean =
    Settings.Global.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0

/** Whether USB debugging is switched on. */
fun Context.isUsbDebuggingEnabled(): Boolean =
    Settings.Global.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0) != 0
