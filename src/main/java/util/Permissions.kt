package util

import android.content.Context
import com.vmadalin.easypermissions.EasyPermissions
import common.PermissionConstants

/** Whether every permission of [PermissionConstants.permissions] is granted. */
fun Context.hasRequiredPermissions(): Boolean =
    EasyPermissions.hasPermissions(this, *PermissionConstants.permissions)
