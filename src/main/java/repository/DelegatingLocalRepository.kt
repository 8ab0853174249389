/*
 * Implements LocalRepository by forwarding registration, token and SDK state calls unchanged to
 * the wrapped handler.
 */
package repository

import coredata.ConfigChangeHandler
import app.sdk.SdkStatus

class DelegatingLocalRepository(localRepository: ConfigChangeHandler) : LocalRepository {
    /**
     * This assignment compiles only because ConfigChangeHandler is a LocalRepository.
     */
    private val delegate: LocalRepository = localRepository

    override fun isRegistered(): Boolean {
        return delegate.isRegistered()
    }

    override fun saveToken(token: String) {
        delegate.saveToken(token)
    }

    override fun getSdkState(): SdkStatus {
        return delegate.getSdkState()
    }

    override fun getToken(): String {
        return delegate.getToken()
    }

}
