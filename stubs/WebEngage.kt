// Stands in for the WebEngage SDK (com.webengage:android-sdk), which no registry serves.
package com.webengage.sdk.android

import android.content.Intent

enum class Channel { EMAIL, SMS, PUSH, IN_APP, WHATSAPP }

/** Keeps the user's attributes in memory; nothing is sent anywhere. */
class User {
    var userId: String? = null
        private set
    var phoneNumber: String? = null
        private set
    val attributes: MutableMap<String, Any?> = mutableMapOf()
    val optIns: MutableMap<Channel, Boolean> = mutableMapOf()

    fun login(id: String?) {
        userId = id
    }

    fun logout() {
        userId = null
    }

    fun setPhoneNumber(phone: String) {
        phoneNumber = phone
    }

    fun setAttribute(key: String, value: Any?) {
        attributes[key] = value
    }

    fun setOptIn(channel: Channel, optIn: Boolean) {
        optIns[channel] = optIn
    }
}

/** Keeps tracked events in memory; nothing is sent anywhere. */
class Analytics {
    val events: MutableList<Pair<String, Map<String, Any?>>> = mutableListOf()
    var installReferrer: String? = null
        private set

    fun track(eventName: String, attributes: Map<String, Any?>) {
        synchronized(events) { events.add(eventName to attributes.toMap()) }
    }

    fun installed(intent: Intent?) {
        installReferrer = intent?.getStringExtra("referrer")
    }
}

class WebEngage private constructor() {
    private val user = User()
    private val analytics = Analytics()

    fun user(): User = user

    fun analytics(): Analytics = analytics

    /** The push token WebEngage would register; no WebEngage server is reached. */
    var registrationId: String? = null
        private set

    /** Payloads of WebEngage pushes handed over; kept, not shown, as no campaign server is reached. */
    val received: MutableList<Map<String, String>> = mutableListOf()

    fun setRegistrationID(token: String) {
        registrationId = token
    }

    fun receive(data: Map<String, String>) {
        synchronized(received) { received.add(data.toMap()) }
    }

    companion object {
        private val instance = WebEngage()

        @JvmStatic
        fun get(): WebEngage = instance
    }
}
