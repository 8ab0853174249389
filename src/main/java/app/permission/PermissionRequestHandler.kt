package app.permission

import android.app.AlertDialog
import android.content.Context
import dialog.PermissionRationaleDialog
import handler.TargetPermissionHandler
import request.PermissionRequest

abstract class PermissionRequestHandler(val target: Any?) {

    /**
     * Handles a permission request.
     *
     * If any requested permission is denied, a dialog is shown or the dialog helper is
     * started, depending on the handler's mode; otherwise [onPermissionResult] is called
     * with the request code and the permissions.
     */
    fun handlePermissionRequest(permissionRequest: PermissionRequest) {
        val permissions = permissionRequest.permissions
        // An empty permission array has no denied entry, so it goes straight to
        // onPermissionResult.
        val hasDeniedPermission = permissions.any(::isPermissionDenied)
        if (hasDeniedPermission) {
            // Every subclass that can see a denied permission must be a TargetPermissionHandler,
            // or this cast throws.
            val handler = this as TargetPermissionHandler
            when (handler.mode) {
                // Modes 0 and 1 need the target to be a Context, or the cast throws.
                0 -> {
                    val context = handler.target as Context
                    PermissionRationaleDialog(context, permissionRequest).apply {
                        // Built not cancelable, with the rationale dialog handling both buttons,
                        // so the user must choose one.
                        AlertDialog.Builder(this.context, request.themeResId)
                            .setCancelable(false)
                            .setMessage(request.message)
                            .setPositiveButton(request.positiveButtonText, this)
                            .setNegativeButton(request.negativeButtonText, this)
                            .show()
                    }
                }
                1 -> {
                    val context = handler.target as Context
                    PermissionRationaleDialog(context, permissionRequest).show()
                }
                else -> {
                    // Shows nothing when no activity is available.
                    handler.activity?.let {
                        PermissionRationaleDialog(it, permissionRequest).show()
                    }
                }
            }
        } else {
            onPermissionResult(permissionRequest.requestCode, permissions)
        }
    }

    abstract fun onPermissionResult(requestCode: Int, permissions: Array<out String>)

    /**
     * Checks whether the permission is denied.
     */
    abstract fun isPermissionDenied(permission: String): Boolean

    /**
     * Checks whether any of the given permissions is not denied.
     */
    fun anyPermissionGranted(perms: List<String>): Boolean =
        perms.any { perm -> !isPermissionDenied(perm) }
}
