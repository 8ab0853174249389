/*
 * Sends the token with the stored device id through the service's preference repository, then
 * cancels the receiving scope so it ends after this one send.
 */
package app.service

import app.config.AppPreferences.getDeviceId
import com.lanletra.jobs.ui.services.MyFirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun CoroutineScope.appRepositoryContinuation(
    service: MyFirebaseMessagingService,
    token: String
): Unit {
    val appRepository = service.preferenceRepository
    val deviceId = getDeviceId()

    appRepository.sendFcmToken(token, deviceId)

    cancel()
}
