// Stands in for the log messages of MoEngage's MiPush module (com.moengage:mi-push), which no registry serves.
package pushmessages

/** The steps of MiPush's set-up, as logged. */
enum class MiPushMessages(private val text: String) : () -> String {
    NOT_XIAOMI_DEVICE("not a Xiaomi device, MiPush is not initialised"),
    NOT_MIUI("not a MIUI device, MiPush is not initialised"),
    INITIALISING("initialising MiPush"),
    NOT_MAIN_PROCESS("not the main process, MiPush is not initialised"),
    MAIN_PROCESS("main process, registering with MiPush"),
    INIT_FAILED("MiPush initialisation failed");

    override fun invoke(): String = "MiPush_MiPushHelper initMiPush() : $text"
}
