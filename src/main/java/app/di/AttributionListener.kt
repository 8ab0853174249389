/*
 * Receives AppsFlyer attribution callbacks and turns each one into an analytics event, with the
 * callback's data copied in as strings. The first conversion map received is saved as JSON in
 * preferences. That saved copy is resent on later calls for as long as the attribution-captured
 * flag reads false, and this class only reads that flag. The af_status and is_first_launch entries
 * then decide whether a first-launch event goes to AppsFlyer and which analytics user properties
 * are set.
 */
package app.di

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.lanletra.jobs.JobSeekerApplication
import com.squareup.moshi.Types
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util.sendConversionData
import app.util.setAnalyticsUserProperty
import app.util2.logDebug
import app.util2.logError

class AttributionListener(private val application: JobSeekerApplication) :
    AppsFlyerConversionListener {
    override fun onAppOpenAttribution(data: Map<String?, String?>?) {
        data?.map { (attribute, attributeValue) ->
            logDebug("onAppOpen_attribute: $attribute = $attributeValue")
        }

        // The "function" entry names the callback and every attribute follows as a string, so null
        // data yields a single-entry event.
        val params = EventParams.emptyParams().apply {
            putString("function", "onAppOpenAttribution")
            data?.map { (attribute, attributeValue) ->
                logDebug("onAppOpen_attribute: $attribute = $attributeValue")
                putString(attribute, attributeValue)
            }
        }
        application.logEventWithDefaults(AnalyticsEvent.AF_LOG, params, true)
    }

    override fun onAttributionFailure(error: String?) {
        logError("error onAttributionFailure :  $error")
        val params = EventParams.emptyParams().apply {
            putString("function", "onAttributionFailure")
            // toString() turns a null error into the text "null", so the event always carries an
            // error entry.
            putString("error", error.toString())
        }
        application.logEventWithDefaults(AnalyticsEvent.AF_LOG, params, true)
    }

    override fun onConversionDataFail(error: String?) {
        logError("error onAttributionFailure :  $error")
        // Skipped when appContext is null, whereas the attribution callbacks above log through the
        // application.
        JobSeekerApplication.appContext?.let {
            it.logEventWithDefaults(
                AnalyticsEvent.AF_ERROR,
                EventParams.paramsOf("error" to error.toString()),
                true
            )
        }
    }

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        conversionData?.let {
            // Until the flag reads true, every call resends conversion data.
            if (!AppPreferences.getPreferences()
                    .getBoolean(AppPreferences.attributionCaptured.first, AppPreferences.attributionCaptured.second)
            ) {
                val previousData = AppPreferences.getPreferences()
                    .getString(AppPreferences.conversionDataMap, null)
                // When nothing is stored yet, the current map is saved and sent. Otherwise the
                // stored map is parsed back and sent instead, so the first data received wins over
                // newer data.
                if (previousData.isNullOrBlank()) {
                    // A parameterized Map<String, Any> type is needed because Moshi cannot infer
                    // the generic arguments from the class alone.
                    val mapType = Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
                    val json = application.moshi.adapter<MutableMap<String, Any>>(mapType).toJson(conversionData)
                    val editor = AppPreferences.getPreferences().edit()
                    editor.putString(AppPreferences.conversionDataMap, json)
                    // apply() writes asynchronously, so the stored copy may not be on disk yet
                    // when sendConversionData runs.
                    editor.apply()
                    sendConversionData(conversionData)
                } else {
                    val previousMap =
                        application.jsonToMap(
                            AppPreferences.getPreferences().getString(
                                AppPreferences.conversionDataMap,
                                null
                            )
                        )
                    sendConversionData(previousMap as MutableMap<String, Any>)
                }
            }
            for (attrName in conversionData.keys) {
                logDebug("Conversion attribute: $attrName = ${conversionData[attrName]}")
            }

            // A missing af_status throws here; is_first_launch is read the same way below.
            val afStatus: String = conversionData["af_status"]!!.toString()

            // Only the exact text "Non-organic" takes this branch, and every other status value is
            // handled as organic.
            if (afStatus == "Non-organic") {
                // Compared as text, so both a Boolean true and the string "true" match.
                if (conversionData["is_first_launch"]!!.toString() == "true") {
                    AppsFlyerLib.getInstance()
                        .logEvent(application, "af_first_launch", mapOf("organic" to false))
                    logDebug("Conversion: First Launch")
                    val context = JobSeekerApplication.appContext
                    context?.let {
                        setAnalyticsUserProperty(it, afStatus, "af_status")
                    }

                    // Example: a first non-organic launch with af_channel and media_source present
                    // sets three user properties; without them, only af_status is set.
                    if (conversionData.containsKey("af_channel") && conversionData["af_channel"] != null) {
                        val context = JobSeekerApplication.appContext
                        context?.let {
                            setAnalyticsUserProperty(it, conversionData["af_channel"]!!.toString(), "af_channel")
                        }
                    }
                    if (conversionData.containsKey("media_source") && conversionData["media_source"] != null) {
                        val context = JobSeekerApplication.appContext
                        context?.let {
                            setAnalyticsUserProperty(it, conversionData["media_source"]!!.toString(), "media_source")
                        }
                    }
                } else {
                    logDebug("Conversion: Not First Launch")
                }
            } else {
                // Organic first launches send the event with organic set to true and set only
                // af_status; later organic launches only log.
                if (conversionData["is_first_launch"]!!.toString() == "true") {
                    AppsFlyerLib.getInstance()
                        .logEvent(application, "af_first_launch", mapOf("organic" to true))
                    val context = JobSeekerApplication.appContext
                    context?.let {
                        setAnalyticsUserProperty(it, afStatus, "af_status")
                    }
                }
                logDebug("Conversion: This is an organic install.")
            }
        }
        // Built even when conversionData is null, which gives an empty event; each value is
        // stringified with toString().
        val bundle = EventParams.emptyParams().apply {
            conversionData?.forEach { (key, value) ->
                putString(key, value.toString())
            }
        }
        JobSeekerApplication.appContext?.let { context ->
            context.logEventWithDefaults(AnalyticsEvent.AF_CONVERSION, bundle, true)
        }
    }
}
