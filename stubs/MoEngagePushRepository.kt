// Stands in for the local repository of MoEngage's push base module (LocalRepository and its implementation), which no registry serves.
package repository

import app.sdk.SdkStatus

/** What the push module keeps on the device: the push token and whether the SDK is set up and enabled. */
interface LocalRepository {
    fun isRegistered(): Boolean

    fun saveToken(token: String)

    fun getSdkState(): SdkStatus

    fun getToken(): String
}
