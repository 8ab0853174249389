package utils

import android.content.Context
import com.vmadalin.easypermissions.EasyPermissions
import prefs.STORAGE_PERMISSIONS

/** Whether the app may save files to the device's storage. */
fun Context.hasStoragePermission(): Boolean = EasyPermissions.hasPermissions(this, *STORAGE_PERMISSIONS)
