package device

import android.os.Build
import java.io.File

object DeviceChecks {
    private val suPaths = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/su/bin/su",
        "/system/app/Superuser.apk",
    )

    /**
     * A device counts as rooted when its build is signed with test keys or an su binary or the
     * Superuser app is present.
     */
    fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }
}
