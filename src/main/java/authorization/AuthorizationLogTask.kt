package authorization

/** The log lines of [handler]'s device authorization: [kind] 5 the authorization run, 10 a failed stop. */
class AuthorizationLogTask(private val handler: AuthorizationHandler, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        5 -> "${handler.tag} authorizeDeviceForNetworkCalls() : attempt ${handler.attemptCount.value}, authorized ${handler.isAuthorized.value}"
        else -> "${handler.tag} onAppBackground() : "
    }
}
