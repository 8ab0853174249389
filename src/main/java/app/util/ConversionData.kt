package app.util

import app.config.ApiClientHolder
import app.config.AppPreferences
import app.util2.logError
import com.lanletra.jobs.JobSeekerApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends the install's attribution ([conversionData], as AppsFlyer gave it) to the backend. Once
 * the backend has it, the attribution counts as captured and is not sent again.
 */
fun sendConversionData(conversionData: MutableMap<String, Any>) {
    val scope = JobSeekerApplication.appScope ?: return
    val apiInterface = ApiClientHolder.apiInterface ?: return
    val body: Map<String, Any> = HashMap(conversionData)
    scope.launch(Dispatchers.IO) {
        try {
            apiInterface.saveAppsFlyerData(body)
            AppPreferences.getPreferences().edit()
                .putBoolean(AppPreferences.attributionCaptured.first, true)
                .apply()
        } catch (e: Exception) {
            logError("conversion data not sent: $e")
        }
    }
}
