package permissions

import androidx.fragment.app.Fragment
import com.vmadalin.easypermissions.EasyPermissions
import requests.PermissionRequest

/** The callbacks of a screen that asks for runtime permissions. */
typealias PermissionResultCallbacks = EasyPermissions.PermissionCallbacks

/** The same callbacks, under the name the interview-success sheet gives them. */
typealias PermissionResultListener = EasyPermissions.PermissionCallbacks

/** Runtime permission requests from screens, and their results, through EasyPermissions. */
object PermissionUtils {

    fun dispatchPermissionResults(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, receiver: Any) =
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receiver)

    fun requestPermissionsFromFragment(fragment: Fragment, request: PermissionRequest) =
        EasyPermissions.requestPermissions(
            fragment,
            com.vmadalin.easypermissions.models.PermissionRequest(
                0, request.code, request.perms, request.rationale, request.positiveButtonText, request.negativeButtonText
            )
        )

    /** Whether the user asked never to be asked again for some of [perms]. */
    fun shouldShowRationale(fragment: Fragment, perms: List<String>): Boolean =
        EasyPermissions.somePermissionPermanentlyDenied(fragment, perms)

    /** [requestPermissionsFromFragment], [dispatchPermissionResults] and [shouldShowRationale] under the interview-success sheet's names. */
    fun requestPermissions(fragment: Fragment, request: PermissionRequest) = requestPermissionsFromFragment(fragment, request)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, receiver: Any) =
        dispatchPermissionResults(requestCode, permissions, grantResults, receiver)

    fun isPermanentlyDenied(fragment: Fragment, perms: List<String>): Boolean = shouldShowRationale(fragment, perms)
}
