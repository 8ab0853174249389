/*
 * Routes push work for one SdkInstance: taps on a notification or its action buttons, in-app
 * campaigns carried inside a push, and the checking, deduplicating and sending of user and device
 * attributes. The constructor's type picks the log tag and, in isSupportedValue, which value kinds
 * are accepted. A notification tap parses the launching Activity's extras, may cancel the shown
 * notification, then queues a background job that logs the click. An action tap parses a JSON
 * array of actions and dispatches each by its type string. Attribute tracking runs
 * trackUserAttribute, which filters and converts the value, then syncAttribute, which compares it
 * with the stored copy and only then sends an event and updates the registry.
 */
package app.push2

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.widget.Toast
import app.actions.ActionHandler
import app.attributes.AttributeBuilder
import app.core.DebugFlags
import app.di.ComponentInfo
import app.events2.PushHelper
import app.header.HeaderValidator
import app.inapp.InAppHelper
import app.inapp2.InAppControllers
import app.inbox2.TrackedAttribute
import app.log.LogFlusher
import app.logout.LogoutInfo
import app.model.Action
import app.model.CopyAction
import app.parser.ActionParser
import app.reporting.ErrorReporter
import app.rich.RichNotificationRegistry
import app.security.CharTable
import app.task.Job
import app.utils.ViewExtensions
import app.validation.AttributeValidator
import org.json.JSONArray
import org.json.JSONObject
import sdk.Event
import app.sdk.LogCategory
import sdk.SdkInstance
import sdk.UserAttribute
import app.sdk.ValueType
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Shared handler whose role (compliance, device attributes, user attributes,
 * push to in-app, response parsing or push clicks) is selected by [type].
 */
class PushActionHandler(
    val sdkInstance: SdkInstance,
    val type: Int
) {

    /**
     * Prefixes every log line this instance writes; any type outside 1 to 5, including 0, falls
     * through to the compliance tag.
     */
    val tag: String = when (type) {
        1 -> "Core_DeviceAttributeHandler"
        2 -> "Core_UserAttributeHandler"
        3 -> "InApp_7.0.0_PushToInAppHandler"
        4 -> "PelroTro_4.6.0_ResponseParser"
        5 -> "PushBase_7.0.1_ClickHandler"
        else -> "Core_ComplianceHelper"
    }

    /**
     * Returns silently when the activity has no intent or no extras. Otherwise it may dismiss the
     * notification, then logs the click in a background job and records it through trackClick. The
     * dismiss step has its own try, so a parse or cancel failure is logged and the click logging
     * and tracking below still run.
     */
    fun handleNotificationClick(
        activity: Activity
    ) {
        val intent = activity.intent ?: return
        val extras = intent.extras ?: return
        HeaderValidator.validate()

        val pushMessageListener = ErrorReporter.getPushMessageListener(sdkInstance)
        val listenerSdkInstance = pushMessageListener.h
        val applicationContext = activity.applicationContext
        try {
            listenerSdkInstance.logger.log { "PushBase_7.0.1_PushMessageListener onNotificationClick() : " }
            // -1 marks a missing id, and the check below then skips the cancel because there is no
            // notification id to remove.
            val notificationId = extras.getInt("MOE_NOTIFICATION_ID", -1)
            val notificationPayload = PushPayloadParser(listenerSdkInstance, 4).parse(extras)
            val flags = notificationPayload.flags
            listenerSdkInstance.logger.log {
                "PushBase_7.0.1_PushMessageListener onNotificationClick() : Notification id: $notificationId, payload: $notificationPayload"
            }
            // A supported rich template takes care of the click itself.
            val handledByTemplate = flags.isRichEnabled &&
                (RichNotificationRegistry.handler?.isTemplateSupported(
                    applicationContext,
                    notificationPayload,
                    listenerSdkInstance
                ) ?: false)
            // Cancels only when no rich template claimed the click, an id is present and the
            // payload flags ask for dismissal. Example: rich flag true but no registered rich
            // handler gives handledByTemplate false, so a payload with id 7 and the dismiss flag
            // cancels notification 7.
            if (!handledByTemplate && notificationId != -1 && flags.shouldDismissOnClick) {
                val notificationManager = applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                notificationManager.cancel(notificationId)
                RichNotificationRegistry.handleNotification(
                    applicationContext, extras,
                    listenerSdkInstance
                )
            }
        } catch (throwable: Throwable) {
            listenerSdkInstance.logger.log(1, throwable) {
                "PushBase_7.0.1_PushMessageListener onNotificationClick() : "
            }
        }
        val clickContext = activity.applicationContext
        val clickIntent = activity.intent
        listenerSdkInstance.logger.log {
            "PushBase_7.0.1_PushMessageListener logNotificationClick() : "
        }
        // The lambda captures the context and intent read just above, so the logging that later
        // runs on the task manager uses those values.
        val job = Job("PUSH_BASE_LOG_NOTIFICATION_CLICK_TASK", false) {
            ViewExtensions.logNotificationClick(clickContext, clickIntent, pushMessageListener.h)
        }
        listenerSdkInstance.taskManager.submitJob(job)
        val trackContext = activity.applicationContext
        // Tracking uses this handler's own sdkInstance, while the steps above use the listener's
        // instance.
        ViewExtensions.trackClick(trackContext, sdkInstance, extras, true)
    }

    /**
     * Without a "moe_action" key the tap counts as the default action: the bundle is marked and
     * handed to the push message listener, and no actions are parsed. Otherwise every entry of the
     * parsed array is parsed and dispatched in order. Entries for which the parser returns null
     * are skipped, and the rest still run.
     */
    fun handleActionClick(
        activity: Activity,
        payload: Bundle
    ) {
        sdkInstance.logger.log { "$tag onClick() : " }
        if (payload.containsKey("moe_action").not()) {
            payload.putBoolean("moe_isDefaultAction", true)
            HeaderValidator.validate()
            val pushMessageListener = ErrorReporter.getPushMessageListener(sdkInstance)
            pushMessageListener.l(activity, payload)
            return
        }

        val actions = ViewExtensions.parseActions(payload)
        val actionHandler = ActionHandler(sdkInstance, 4)
        val actionParser = ActionParser(6)
        val length = actions.length()
        for (index in 0 until length) {
            val actionJson = actions.getJSONObject(index)
            val action = actionParser.parse(actionJson) ?: continue
            actionHandler.handleAction(activity, action)
        }
    }

    /**
     * Copies the action's text to the clipboard. Any action that is not a CopyAction is logged as
     * an error and ignored without touching the clipboard.
     */
    private fun ActionHandler.handleCopy(context: Context, action: Action) {
        if (action !is CopyAction) {
            sdkInstance.logger.log(1) {
                "PushBase_7.0.1_ActionHandler onCopy() : Invalid action."
            }
            return
        }
        sdkInstance.logger.log {
            "PushBase_7.0.1_ActionHandler onCopy() : $action"
        }
        val copyText = ""
        PushHelper.copyToClipboard(context, action.text)
        if (copyText.isNotBlank()) {
            Toast.makeText(context, copyText, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Dispatches one parsed action by its type string. A blank type returns without logging, and
     * an unknown type is only logged. Any Exception from a handler is caught and logged here, so
     * one failing action does not stop the loop in handleActionClick. Navigate, share, call,
     * remindLater and snooze receive the Activity itself, while custom, dismiss, copy and track
     * receive the application context.
     */
    private fun ActionHandler.handleAction(activity: Activity, action: Action) {
        try {
            if (action.type.isBlank()) {
                return
            }
            sdkInstance.logger.log {
                "PushBase_7.0.1_ActionHandler onClickAction() : $action"
            }
            when (action.type) {
                "navigate" -> {
                    this.handleNavigate(activity, action)
                }

                "custom" -> {
                    this.handleCustomAction(activity.applicationContext, action)
                }

                "dismiss" -> {
                    val context = activity.applicationContext
                    this.handleDismiss(context, action)
                }

                "copy" -> {
                    this.handleCopy(activity.applicationContext, action)
                }

                "track" -> {
                    val context = activity.applicationContext
                    this.handleTrack(context, action)
                }

                "share" -> {
                    this.handleShare(activity, action)
                }

                "call" -> {
                    this.handleCall(activity, action)
                }

                "remindLater" -> {
                    this.handleRemindLater(activity, action)
                }

                "snooze" -> {
                    this.handleSnooze(activity, action)
                }

                else -> {
                    sdkInstance.logger.log {
                        "PushBase_7.0.1_ActionHandler onClickAction() : Invalid action type"
                    }
                }
            }
        } catch (exception: Exception) {
            sdkInstance.logger.log(1, exception) {
                "PushBase_7.0.1_ActionHandler onClickAction() : "
            }
        }
    }

    /**
     * "moe_inapp_cid" wins when both keys are present, and that campaign is shown after a fixed 5
     * seconds. For "moe_inapp" the value is JSON text whose "cid" and optional "timeDelay"
     * (default 5 seconds) are read, and scheduling happens only when "isTest" is true. Example:
     * {"cid":"c1","timeDelay":10,"isTest":true} schedules c1 after 10 seconds. Malformed JSON or a
     * missing "cid" throws JSONException out of this method, and handleInAppPush catches it.
     */
    fun handleInAppPayload(
        context: Context,
        pushPayload: Bundle
    ) {
        sdkInstance.logger.log {
            "$tag handleInAppPayload() : Handling push for inApp"
        }
        when {
            pushPayload.containsKey("moe_inapp_cid") -> {
                val string =
                    pushPayload.getString("moe_inapp_cid") ?: return
                scheduleInAppShow(string, 5L, context)
            }

            pushPayload.containsKey("moe_inapp") -> {
                val string =
                    pushPayload.getString("moe_inapp") ?: return
                val json = JSONObject(string)
                val campaignId =
                    json.getString("cid")
                        ?: return
                val long =
                    json.optLong("timeDelay", 5L)
                if (json.optBoolean("isTest", false)) {
                    scheduleInAppShow(
                        campaignId,
                        long,
                        context
                    )
                }
            }
        }
    }

    /**
     * Wraps the payload in a user-attribute event and dispatches it. When the event's data point
     * text contains the unique-id key (case-sensitive match), queued events are flushed right away
     * rather than waiting for a later flush.
     */
    fun sendAttributeEvent(
        payload: JSONObject,
        context: Context
    ) {
        val event =
            Event("EVENT_ACTION_USER_ATTRIBUTE", payload)
        DebugFlags.dispatchEvent(context, event, sdkInstance)
        if (event.dataPoint.contains("USER_ATTRIBUTE_UNIQUE_ID", false)) {
            sdkInstance.logger.log {
                "$tag sendAttributeEvent() : Unique id set, flushing events"
            }
            LogFlusher.flush(context, sdkInstance)
        }
    }

    /**
     * Runs showTestInApp after delay seconds on the in-app controller's scheduled executor, which
     * is shared across calls. The runnable fetches the controller again when it fires instead of
     * reusing the one held here.
     */
    fun scheduleInAppShow(campaignId: String, delay: Long, context: Context) {
        val inAppController =
            InAppControllers.getInAppController(sdkInstance)
        val scheduledExecutorService =
            inAppController.scheduledExecutor
        // Recreate the executor when it is missing or already shut down.
        if (scheduledExecutorService == null || scheduledExecutorService.isShutdown) {
            // A shut-down executor rejects new tasks, so a fresh single-thread pool replaces it
            // and is stored back on the controller for later calls.
            inAppController.scheduledExecutor = Executors.newScheduledThreadPool(1)
        }
        inAppController.scheduledExecutor?.schedule(
            Runnable {
                InAppControllers.getInAppController(sdkInstance).showTestInApp(context, campaignId)
            },
            delay,
            TimeUnit.SECONDS
        )
    }

    /**
     * Sends and stores only when there is no stored copy, when the name, value or data type
     * differs, or when the stored copy is older than the cache TTL, measured in the same units as
     * the two times. Example: ttl 3600000 and stored time 1000 against tracked time 3601001 gives
     * 3601000 < 3601001, so it syncs. At tracked time 3601000 the sync is skipped. The event
     * carries the raw userAttribute value, and the registry receives trackedAttribute.
     */
    fun syncAttribute(
        context: Context,
        userAttribute: UserAttribute,
        trackedAttribute: TrackedAttribute,
        storedAttribute: TrackedAttribute?
    ) {
        val ttl = sdkInstance.config.attributeConfig.attributeCacheTtl
        val shouldSync =
            storedAttribute == null || trackedAttribute.name != storedAttribute.name || trackedAttribute.value != storedAttribute.value || trackedAttribute.dataType != storedAttribute.dataType || ttl + storedAttribute.time < trackedAttribute.time
        if (shouldSync) {
            sendAttributeEvent(JSONObject().put(userAttribute.name, userAttribute.value), context)
            sdkInstance.logger.log {
                "$tag syncAttribute() : Tracked attribute: $trackedAttribute"
            }
            val attributeRegistry = CoreInstanceProvider.getAttributeRegistry(context, sdkInstance)
            // The unique id is stored through its own registry method, and every other name goes
            // through updateAttribute.
            if (trackedAttribute.name == "USER_ATTRIBUTE_UNIQUE_ID") {
                sdkInstance.logger.log {
                    "$tag syncAttribute() : Storage and Sync unique id"
                }
                attributeRegistry.updateUniqueAttribute(trackedAttribute)
            } else {
                attributeRegistry.updateAttribute(trackedAttribute)
            }
        } else {
            sdkInstance.logger.log {
                "$tag syncAttribute() : Current attribute value was synced to server very recently. Skipping sync."
            }
        }
    }

    /**
     * Acts only when the payload carries an in-app key, an in-app handler is registered, and both
     * the in-app module and the app are enabled in config. The inner handler is built with type 3
     * on the controller's SdkInstance, so its log lines carry the push-to-in-app tag. The
     * Throwable catch also covers JSON errors thrown by handleInAppPayload.
     */
    fun handleInAppPush(context: Context, payload: Bundle) {
        if (payload.containsKey("moe_inapp") || payload.containsKey("moe_inapp_cid")) {
            val inAppHandler = InAppHelper.handler
            val isInAppEnabled = inAppHandler != null &&
                sdkInstance.config.moduleStatus.isInAppEnabled &&
                sdkInstance.config.isAppEnabled
            if (isInAppEnabled && inAppHandler != null) {
                val inAppController = InAppControllers.getInAppController(sdkInstance)
                val controllerSdkInstance = inAppController.sdkInstance
                try {
                    controllerSdkInstance.logger.log {
                        "InApp_7.0.0_InAppController showInAppFromPush() : "
                    }
                    PushActionHandler(controllerSdkInstance, 3).handleInAppPayload(context, payload)
                } catch (throwable: Throwable) {
                    controllerSdkInstance.logger.log(1, throwable) {
                        "InApp_7.0.0_InAppController showInAppFromPush() : "
                    }
                }
            }
        }
    }

    /**
     * Runs in order: enabled check, blank name, supported value, array and collection conversion,
     * blacklist, special types, then validation and sync. Each rejection logs a warning and
     * returns. Any Exception is logged instead of being thrown to the caller.
     */
    fun trackUserAttribute(context: Context, userAttribute: UserAttribute) {
        try {
            var attribute = userAttribute
            sdkInstance.logger.log {
                "$tag trackUserAttribute() : $attribute"
            }
            if (!DebugFlags.isAttributeTrackingEnabled(context, sdkInstance)) {
                sdkInstance.logger.log(2) {
                    "$tag trackUserAttribute() : Sdk disabled not tracking attribute"
                }
                return
            }
            if (attribute.name.isBlank()) {
                sdkInstance.logger.log(2) {
                    "$tag trackUserAttribute() : Cannot track empty attributes"
                }
                return
            }
            if (isSupportedValue(attribute.value).not()) {
                sdkInstance.logger.log(2) {
                    "$tag trackUserAttribute() : Attribute value not supported: $attribute"
                }
                return
            }
            // Arrays and collections become a JSONArray, so getDataType later reports ARRAY and
            // toString gives JSON text. Example: arrayOf("a","b") becomes ["a","b"].
            if (attribute.value is Array<*>) {
                sdkInstance.logger.log {
                    "$tag trackUserAttribute() : Array attribute"
                }
                attribute = attribute.copy(value = JSONArray((attribute.value as Array<*>).toList()))
            } else if (DebugFlags.isCollection(attribute.value)) {
                attribute = attribute.copy(value = JSONArray(attribute.value))
            }
            val attributeValidator = AttributeValidator(3)
            val attributeConfig = sdkInstance.config.attributeConfig
            if (attributeConfig.blackListedUserAttribute.contains(attribute.name)) {
                sdkInstance.logger.log(2) {
                    "$tag trackUserAttribute() : Blacklisted attribute tracking: $attribute"
                }
                return
            }
            // Timestamp and location attributes still pass the blacklist check above, but they
            // skip validation, hashing and the stored-copy comparison. They are sent immediately.
            if (attribute.type == LogCategory.TIMESTAMP || attribute.type == LogCategory.LOCATION) {
                sdkInstance.logger.log {
                    "$tag trackUserAttribute() : Special user attribute; dispatching"
                }
                sendDeviceAttribute(context, attribute)
                return
            }
            if ((!DebugFlags.isSupportedObject(attribute.value) && (attribute.value is JSONArray).not()) || !attributeValidator.isInvalidAttributeValue(attribute)) {
                // The tracked copy holds the current time in milliseconds, the name, the string
                // form of the value and the name of its data type. These are the fields
                // syncAttribute compares.
                val synced = TrackedAttribute(
                    System.currentTimeMillis(),
                    attribute.name,
                    attribute.value.toString(),
                    attribute.value.getDataType().toString()
                )
                val attributeName = synced.name
                sdkInstance.logger.log {
                    "$tag trackUserAttribute() : ToBeSynced attribute: $attribute"
                }
                // The stored copy is read before any hashing of synced.value below.
                val storedAttribute = CoreInstanceProvider.getAttributeRegistry(context, sdkInstance).getAttribute(attributeName)
                // The unique id is checked against the allowed config and kept unhashed. When it
                // differs from a cached id, the user manager clears the unique id before the sync.
                // When there is no cached id (null), nothing is cleared.
                if (attributeName == "USER_ATTRIBUTE_UNIQUE_ID") {
                    val allowedUniqueId = sdkInstance.config.attributeConfig.allowedUniqueId
                    if (attributeValidator.isUniqueIdValid(synced.value, allowedUniqueId).not()) {
                        sdkInstance.logger.log(2) {
                            "$tag trackUserAttribute() : Invalid unique id: ${synced.value}"
                        }
                        return
                    }
                    val cachedUniqueId = CoreInstanceProvider.getAttributeRegistry(context, sdkInstance).getCachedUniqueId()
                    if (cachedUniqueId != null && synced.value != cachedUniqueId) {
                        CoreInstanceProvider.getController(sdkInstance)
                            .userManager.clearUniqueId(context, true)
                    }
                    syncAttribute(context, attribute, synced, storedAttribute)
                    return
                }
                // Other attributes are compared and stored as SHA-1 hashes.
                synced.value = CharTable.sha1(synced.value)
                sdkInstance.logger.log {
                    "$tag trackUserAttribute() : Stored attribute: $storedAttribute"
                }
                syncAttribute(context, attribute, synced, storedAttribute)
            } else {
                sdkInstance.logger.log(2) {
                    "$tag trackUserAttribute() : Invalid attribute tracking"
                }
            }
        } catch (exception: Exception) {
            sdkInstance.logger.log(1, exception) {
                "$tag trackUserAttribute() : "
            }
        }
    }

    /**
     * Type 1 accepts only String, Int, Long, Double, Float and Boolean. Every other type also
     * accepts Date, LogoutInfo, Location and whatever DebugFlags.isSupportedObject accepts. null
     * fails every explicit type check.
     */
    fun isSupportedValue(value: Any?): Boolean {
        return when (type) {
            1 -> (value is String || value is Int || value is Long || value is Double || value is Float || value is Boolean)
            else -> (value is String || value is Int || value is Long || value is Double || value is Float || value is Boolean || value is Date || value is LogoutInfo || value is Location || DebugFlags.isSupportedObject(value))
        }
    }

    /**
     * Builds a single-attribute payload for location and timestamp attributes and sends it through
     * sendAttributeEvent. A Date timestamp or a location goes through ComponentInfo, while a Long
     * timestamp goes through AttributeBuilder.addLong. Any other value or category is only logged,
     * and nothing is sent.
     */
    fun sendDeviceAttribute(context: Context, userAttribute: UserAttribute) {
        val attributeValue = userAttribute.value
        val attributeName = userAttribute.name
        when (userAttribute.type) {
            LogCategory.LOCATION -> {
                val builder = ComponentInfo(6)
                builder.setAttribute(attributeValue, attributeName)
                sendAttributeEvent(builder.builder.build(), context)
            }

            LogCategory.TIMESTAMP -> {
                when (attributeValue) {
                    is Date -> {
                        val builder = ComponentInfo(6)
                        builder.setAttribute(attributeValue, attributeName)
                        sendAttributeEvent(builder.builder.build(), context)
                    }

                    is Long -> {
                        val builder = AttributeBuilder()
                        builder.addLong(attributeValue, attributeName)
                        sendAttributeEvent(builder.build(), context)
                    }

                    else -> sdkInstance.logger.log {
                        "$tag sendSpecialDeviceAttribute() : Invalid attribute value:"
                    }
                }
            }

            else -> {
                sdkInstance.logger.log {
                    "$tag sendSpecialDeviceAttribute() : Invalid Attribute Type:"
                }
            }
        }
    }

    companion object {
        /**
         * Maps a value to a ValueType by its runtime type. Anything unlisted, including String,
         * Date and null, maps to STRING.
         */
        @JvmStatic
        fun Any?.getDataType(): ValueType {
            return when (this) {
                is Boolean -> ValueType.BOOLEAN
                is Double -> ValueType.DOUBLE
                is Float -> ValueType.FLOAT
                is Int -> ValueType.INTEGER
                is Long -> ValueType.LONG
                is JSONArray -> ValueType.ARRAY
                else -> ValueType.STRING
            }
        }

        /**
         * Without a "data" object the result is an empty map with no markers. Otherwise every key
         * is copied through getString, and then the two marker keys are set, overwriting any
         * same-named keys from data. Example: {"data":{"a":"x"}} with z true gives a=x,
         * moe_push_source=remote_inbox, from_appOpen=true.
         */
        @JvmStatic
        fun parseInboxPayload(
            payloadJson: JSONObject,
            z: Boolean
        ): Map<String, String> {
            if (!payloadJson.has("data")) {
                return emptyMap()
            }
            val jsonObject = payloadJson.getJSONObject("data")
            val hashMap = HashMap<String, String>(jsonObject.length())
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                hashMap[key] = jsonObject.getString(key)
            }
            hashMap["moe_push_source"] = "remote_inbox"
            hashMap["from_appOpen"] = z.toString()
            return hashMap
        }
    }

}
