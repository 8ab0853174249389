// Stands in for the MiPush helper of MoEngage's MiPush module (com.moengage:mi-push), which no registry serves.
package mipush

/** Sets MiPush up on Xiaomi devices. */
class MiPushHelper {
    val tag = "MiPush_MiPushHelper"
}

/** The message logged by [helper]: kind 0 the MIUI check failed. */
class MiPushMessage(private val helper: MiPushHelper, private val kind: Int) : () -> String {
    override fun invoke(): String = "${helper.tag} isMIUI() : could not read the MIUI version"
}
