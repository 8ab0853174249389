// Stands in for the local repository implementation of MoEngage's push base module (LocalRepositoryImpl), which no registry serves.
package coredata

import app.sdk.SdkStatus
import repository.LocalRepository

/** Keeps the push token in memory; the SDK counts as registered once a token is saved. */
class ConfigChangeHandler(private val sdkEnabled: Boolean = true) : LocalRepository {
    @Volatile
    private var token = ""

    override fun isRegistered(): Boolean = token.isNotEmpty()

    override fun saveToken(token: String) {
        this.token = token
    }

    override fun getSdkState(): SdkStatus = SdkStatus(sdkEnabled)

    override fun getToken(): String = token
}
