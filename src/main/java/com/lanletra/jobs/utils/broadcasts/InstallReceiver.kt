/*
 * Handles the install broadcast by handing the intent to WebEngage. If a referrer string is
 * present, it pulls the UTM parameters and a web device id out of it, one regex each, and gathers
 * the matches into a JSON object with the raw referrer. It logs an analytics event when the action
 * is the Play Store install referrer. Each parameter goes through extractParameter on its own, so
 * a missing or undecodable one is simply left out.
 */
package com.lanletra.jobs.utils.broadcasts

import app.util.logEventWithDefaults
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.webengage.sdk.android.WebEngage
import helpers.jsonToBundle
import app.util2.logDebug
import app.models.AnalyticsEvent
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Matcher
import java.util.regex.Pattern

class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        logDebug("Install Receiver")
        WebEngage.get().analytics().installed(intent)

        // A present but empty referrer still enters this branch and ends in the error event below.
        if (intent?.extras?.getString("referrer") != null) {
            val referrer = intent.extras!!.getString("referrer")
            val referrerBundle = JSONObject()
            referrerBundle.put("referrer", referrer)
            val sourceMatcher = utmSourcePattern.matcher(referrer)
            val utmSource = extractParameter(sourceMatcher)
            if (utmSource != null) referrerBundle.put("utm_source", utmSource)
            val mediumMatcher = utmMediumPattern.matcher(referrer)
            val utmMedium = extractParameter(mediumMatcher)
            if (utmMedium != null) referrerBundle.put("utm_medium", utmMedium)
            val campaignMatcher = utmCampaignPattern.matcher(referrer)
            val utmCampaign = extractParameter(campaignMatcher)
            if (utmCampaign != null) referrerBundle.put("utm_campaign", utmCampaign)
            val contentMatcher = utmContentPattern.matcher(referrer)
            val utmContent = extractParameter(contentMatcher)
            if (utmContent != null) referrerBundle.put("utm_content", utmContent)
            val termMatcher = utmTermPattern.matcher(referrer)
            val utmTerm = extractParameter(termMatcher)
            if (utmTerm != null) referrerBundle.put("utm_term", utmTerm)
            val deviceIdMatcher = webDeviceIdPattern.matcher(referrer)
            val webDeviceId = extractParameter(deviceIdMatcher)
            if (webDeviceId != null) referrerBundle.put("web_device_id", webDeviceId)

            // The comparison is case-sensitive, and a null action gives false; then no event is
            // logged, though the JSON is still built.
            if (intent.action.equals("com.android.vending.INSTALL_REFERRER", false)) {
                // Only the raw referrer decides between the two events: a non-empty referrer with
                // no matched parameters still logs APP_INSTALL_REFERRER with just the referrer
                // key.
                if (referrer!!.isNotEmpty()) {
                    logEventWithDefaults(context, AnalyticsEvent.APP_INSTALL_REFERRER,
                            jsonToBundle(referrerBundle))
                } else {
                    logEventWithDefaults(context, AnalyticsEvent.APP_INSTALL_REFERRER_ERROR)
                }
            }
        }
    }

    companion object {
        /**
         * Each pattern needs the key at the start or after '&', then a value free of '&', '#' and
         * '=', then '&', '#' or the end. So "utm_source=abc&x=1" yields "abc", while
         * "utm_source=a=b" does not match.
         */
        private val utmSourcePattern = Pattern.compile("(^|&)utm_source=([^&#=]*)([#&]|$)")
        private val utmMediumPattern = Pattern.compile("(^|&)utm_medium=([^&#=]*)([#&]|$)")
        private val utmCampaignPattern = Pattern.compile("(^|&)utm_campaign=([^&#=]*)([#&]|$)")
        private val utmContentPattern = Pattern.compile("(^|&)utm_content=([^&#=]*)([#&]|$)")
        private val utmTermPattern = Pattern.compile("(^|&)utm_term=([^&#=]*)([#&]|$)")
        private val webDeviceIdPattern = Pattern.compile("(^|&)web_device_id=([^&#=]*)([#&]|$)")

        private fun extractParameter(matcher: Matcher): String? {
            // find() takes only the first occurrence, so a repeated key keeps its first value.
            if (matcher.find()) {
                val raw = matcher.group(2)
                if (raw != null) {
                    try {
                        // Decodes percent escapes, and '+' as a space, so "spring%20sale" becomes
                        // "spring sale"; an empty value yields an empty string, not null.
                        return URLDecoder.decode(raw, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        logDebug("Could not decode a parameter into UTF-8")
                    } catch (e: IllegalArgumentException) {
                        logDebug("Could not decode a malformed parameter")
                    }
                }
            }
            return null
        }
    }
}
