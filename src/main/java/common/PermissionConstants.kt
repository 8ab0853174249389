package common

import android.Manifest

/** The permissions the generated CV needs before the app writes it to storage. */
object PermissionConstants {
    val permissions: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
