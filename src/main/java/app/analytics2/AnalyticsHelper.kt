/*
 * Bridges the app's user and session data to the MoEngage analytics SDK, and at app start
 * initialises that SDK and, on qualifying devices, a MiPush registration. The Context extension
 * functions turn non-null fields into attribute maps, or into per-field setters, on
 * MoEngageTracker. syncUserAttributes also sets the unique id and queues an install/update job
 * through the SDK instance held by AnalyticsHolder. initSdks builds the configuration, registers
 * one SdkInstance under the initialiser lock and then queues push tasks on that instance. Steps
 * guarded by AnalyticsHolder.sdkInstance are skipped silently while no instance is held, so they
 * depend on initSdks having registered one.
 */
package app.analytics2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Process
import androidx.emoji2.text.o_2
import com.google.common.collect.c0_2
import com.lanletra.jobs.JobSeekerApplication
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.ui.activities.SplashActivity
import com.moengage.core.MoEngage
import com.xiaomi.channel.commonutils.android.Region
import app.util.logEventWithDefaults
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.models.AnalyticsParam
import app.logout.AppMode
import app.logout.Gender2
import app.logout.UserStatus
import app.push2.AnalyticsFactory
import app.push2.AnalyticsHolder
import app.push2.ControllerMessage
import app.push2.PushActionHandler
import app.push2.PushTask
import app.sdk.AppCredentials
import app.sdk.SdkInstance
import app.db.update.SdkConfiguration
import app.task.Job2
import app.bottomsheets.ContextHelper
import config.ActivityOptOutConfig
import config.ChannelConfig
import config.InAppConfig
import config.NotificationConfig
import config.PushServiceConfig
import debug.BuildState
import app.errors.ErrorDialogUtils
import executors.ExecutorProvider
import lifecycle.ProcessLifecycle
import mipush.MiPushHelper
import mipush.MiPushMessage
import pushmessages.MiPushMessages
import reporting.ErrorReporter
import runnables.SdkRunnable
import sdkinit.SdkStep
import sdkinit.SdkTask
import threading.ThreadProvider
import tracking.DataCenter
import tracking.MoEngageTracker

/**
 * Credentials handed to the MiPush initialisation runnable in initSdks; they are used only on the
 * main-process path.
 */
private const val MOE_MIPUSH_APP_ID = "<MI_PUSH_APP_ID>"
private const val MOE_MIPUSH_APP_KEY = "<MI_PUSH_APP_KEY>"

@JvmField
val EVENTS = hashSetOf(
    MoEngageEvent(
        "JD_VIEWED",
        AnalyticsParam.JOB_ID.value,
        enableCaching = true
    ),
    MoEngageEvent(
        "SRP_SHOWN",
        AnalyticsParam.SRP_TYPE.value,
        enableCaching = true
    ),
    MoEngageEvent("POST_APPLICATION_PAGE_SHOWN"),
    MoEngageEvent("APPLIES_VISITED", enableCaching = true),
    MoEngageEvent("JD_APPLY_DIRECT"),
    MoEngageEvent("JD_CALL"),
    MoEngageEvent("PROFILE_VISITED", enableCaching = true),
    MoEngageEvent(
        "NOTIFICATION_TUPLE_CLICKED",
        AnalyticsParam.NOTIFICATION_ID.value,
        enableCaching = true
    ),
    MoEngageEvent("NOTIFICATION_BELL_CLICKED", enableCaching = true),
    MoEngageEvent("REGISTRATION_FILLED_COMPLETELY", enableCaching = true),
    MoEngageEvent("REGISTRATION_JOB_ROLES_SELECTED", enableCaching = true),
    MoEngageEvent("REGISTRATION_SKILL_SELECTED", enableCaching = true),
    MoEngageEvent("REGISTRATION_PROCESS_FINISHED", enableCaching = true),
    MoEngageEvent(
        "HOME_JOBS_TUPLE_CLICKED",
        AnalyticsParam.JOB_ID.value,
        enableCaching = true
    ),
    MoEngageEvent(
        "HOME_CATEGORY_CLICKED",
        AnalyticsParam.JOB_CATEGORY_ID.value,
        enableCaching = true
    ),
    MoEngageEvent(
        "HOME_JOBS_TYPE_CLICKED",
        AnalyticsParam.TYPE.value,
        enableCaching = true
    ),

    MoEngageEvent("CONTEXTUAL_FILTER_USED"),
    MoEngageEvent("PROFILE_UPDATED"),
    MoEngageEvent("HOME_JOBS_VIEW_ALL"),
    MoEngageEvent("LEARN_FILTER"),
    MoEngageEvent("HOME_SEARCH"),
    MoEngageEvent("HOME_JOBS_LOCALITY_CLICKED"),
    MoEngageEvent("LEARN_ENTER"),
    MoEngageEvent("LOGIN_VIA_OTP_SUCCESSFUL"),
    MoEngageEvent("LOCALITY_FILTER_USED"),
    MoEngageEvent("REGISTRATION_PROFILE_COMPLETION_SHOWN"),
    MoEngageEvent("SRP_SEARCH"),
    MoEngageEvent("APPLIES_CALL"),
    MoEngageEvent("JOB_APPLY_IN_24HRS"),
    MoEngageEvent("FILTERED_JOBS"),
    MoEngageEvent("APP_INSTALL_REFERRER_PS"),
    MoEngageEvent("LOGIN_NEW_USER"),
    MoEngageEvent("SCREENING_SHOWN"),
    MoEngageEvent("HOME_LOCALITY_EDIT"),
    MoEngageEvent("REGISTRATION_LOCATION_GRANTED"),
    MoEngageEvent("HOME_TASK_JOB_OF_THE_DAY"),
    MoEngageEvent("HOME_TASK_COMPLETE"),
    MoEngageEvent("HOME_TASK_RECRUITER"),
    MoEngageEvent("SRP_FILTER_CLICKED"),
    MoEngageEvent("REGISTRATION_SUCCESS_PAGE_SHOWN"),
    MoEngageEvent("LOGIN_RETURNING_USER"),
    MoEngageEvent("SIMILAR_JOB_NOTIFICATION_PAGE"),
    MoEngageEvent("SIMILAR_JOBS_NUDGE_SHOWN"),
    MoEngageEvent("HOME_LOCALITY_EDITED"),
    MoEngageEvent("SRP_OTHER_CATEGORY"),
    MoEngageEvent("CALL_PERMISSION_ALLOWED"),
    MoEngageEvent("LEARN_VIDEO_VISIBLE"),
    MoEngageEvent("SCREENING_SUBMIT"),
    MoEngageEvent("DOWNLOAD_PDF_SHOWN"),
    MoEngageEvent("PROFILE_CV_GENERATED_SHOWN"),
    MoEngageEvent("JD_SHARE"),
    MoEngageEvent("AUDIO_INTRO_SCREENING_INFO_SHOWN"),
    MoEngageEvent("JD_REPORT_INITIATED"),
    MoEngageEvent("PROFILE_RESUME_UPLOAD_INITIATED"),
    MoEngageEvent("PROFILE_JOB_HAI_RESUME_VIEW"),
    MoEngageEvent("PROFILE_JOB_CATEGORY_EDITED"),
    MoEngageEvent("APP_RATING_SUBMIT"),
    MoEngageEvent("LEARN_CONTENT_TAP"),
    MoEngageEvent("SIMILAR_JOBS_SHOWN"),
    MoEngageEvent("APPLIES_SIMILAR_JOB"),
    MoEngageEvent("AUDIO_INTRO_SCREENING_INFO_SKIP_CTA"),
    MoEngageEvent("SETTINGS_VISITED"),
    MoEngageEvent("SIMILAR_JOBS_NUDGE_CLICKED"),
    MoEngageEvent("LEARN_RECOMM_NEXT_VIDEO_SHOWN"),
    MoEngageEvent("RESPONSE_TUPLE_MENU_CLICK"),
    MoEngageEvent("GET_FREE_JOB_HAI_RESUME_CLICKED"),
    MoEngageEvent("PROFILE_RESUME_UPLOADED"),
    MoEngageEvent("HOME_TASK_PROFILE"),
    MoEngageEvent("AUDIO_RECORDING_START_RECORDING"),
    MoEngageEvent("DASHBOARD_BUS_METRO_CLICKED"),
    MoEngageEvent("JD_SHARE_REFERRAL"),
    MoEngageEvent("APP_REFERRAL"),
    MoEngageEvent("JOB_HAI_RESUME_DOWNLOAD_SUCCESS"),
    MoEngageEvent("LEARN_FEEDBACK_BS_SHOWN"),
    MoEngageEvent("QUARAVIK_BUCKET_OPEN"),
    MoEngageEvent("PROFILE_VISITED"),
    MoEngageEvent("PROFILE_BASIC_EMAIL_VERIFY_FAIL"),
    MoEngageEvent("CALL_PERMISSION_DENIED"),
    MoEngageEvent("SETTINGS_SIGN_OUT"),
    MoEngageEvent("QUARAVIK_BUCKET_DISMISSED"),
    MoEngageEvent("HOME_TASK_AUDIO"),
    MoEngageEvent("PROFILE_PERSONAL_RESUME_DELETE"),
    MoEngageEvent("PROFILE_PERSONAL_RESUME_UPLOAD_NEW"),
    MoEngageEvent("TM_LEARN_MORE"),
    MoEngageEvent("QUARAVIK_APPLIED"),
    MoEngageEvent("HOME_TASK_JOD_NO_LIKE"),
    MoEngageEvent("LEARN_FEEDBACK_SUBMIT"),
    MoEngageEvent("NEXT_RECOMM_VIDEO_CLICKED"),
    MoEngageEvent("QUARAVIK_REJECTED"),
    MoEngageEvent("LEARN_CONTENT_ACTIVITY"),
    MoEngageEvent("RESPONSE_TUPLE_MENU_REPORT"),
    MoEngageEvent("PROFILE_BASIC_EMAIL_UPDATE_CTA"),
    MoEngageEvent("SETTINGS_DEACTIVATED"),
    MoEngageEvent("LEARN_RECOMM_TAGS"),
    MoEngageEvent("SETTINGS_SIGN_OUT_FROM_DEACTIVATE"),
    MoEngageEvent("CONTACT_SYNC"),
    MoEngageEvent("TM_DISMISS"),
    MoEngageEvent("PROFILE_CV_GENERATED_SHOWN"),
    MoEngageEvent("BUS_METRO_BELLY_FILTER"),
    MoEngageEvent("SETTINGS_SMS_OPT_OUT"),
    MoEngageEvent("TM_APPLY"),
    MoEngageEvent("TM_SUBMIT"),
    MoEngageEvent("TASK_COMPLETION"),
    MoEngageEvent("LEARN_RECOMM_TAGS_CLICKED"),
    MoEngageEvent("QUARAVIK_MATCHED_PAGE_SHOWN"),
    MoEngageEvent("PROFILE_BASIC_EMAIL_VERIFY_CTA"),
    MoEngageEvent("WHATSAPP_OPT_OUT"),
    MoEngageEvent("WHATSAPP_OPT_IN"),
    MoEngageEvent("QUARAVIK_MATCHED_CALL_HR"),
    MoEngageEvent("QUARAVIK_MATCHED_JD_VIEW"),
    MoEngageEvent("JD_REPORT"),
    MoEngageEvent("GOT_THE_JOB_SUCCESS_SHOWN"),
    MoEngageEvent("LCS_BANNER_SHOWN"),
    MoEngageEvent("LCS_FORM_CLICK"),
    MoEngageEvent("LCS_FORM_DISMISS"),
    MoEngageEvent("LCS_FORM_SHOWN"),
    MoEngageEvent("QUESTION_RESPONSE"),
    MoEngageEvent("LCS_FORM_SUBMIT"),
    MoEngageEvent("LCS_THANK_YOU_SHOWN"),
    MoEngageEvent("AUDIO_RECORDING_UPLOAD_SUCCESSFUL"),
)

/**
 * Each argument left null is omitted from the map rather than sent as null, so a call only touches
 * the attributes it names. For example, sendSessionAttributes(language = "hi") sends the one-entry
 * map {"JH Current Language": "hi"}. With every argument null, an empty map is still passed to
 * sendAttributes.
 */
fun Context.sendSessionAttributes(
    language: String? = null,
    isRegistered: Boolean? = null,
    registeredDate: String? = null,
    lastSeenApp: String? = null
) {
    val attributes = HashMap<String, Any>()

    language?.let { attributes["JH Current Language"] = it }
    isRegistered?.let { attributes["JH Is Registered"] = it }
    registeredDate?.let { attributes["JH Registered Date"] = it }
    lastSeenApp?.let { attributes["JH Last Seen App"] = it }

    MoEngageTracker.sendAttributes(this, attributes)
}

/**
 * A null user returns before anything is sent. A null flag is skipped.
 */
fun Context.sendMessagingStatus(user: User?) {
    if (user == null) return
    val attributes = HashMap<String, Any>()

    // The WhatsApp flag is written under two keys, the app's own "JH" key and the moe_
    // subscription key, so both carry the same Boolean. The SMS flag below follows the same
    // pattern.
    user.isWhatsappEnabled?.let {
        attributes["JH WhatsApp Status"] = it
    }

    user.isWhatsappEnabled?.let {
        attributes["moe_wa_subscription"] = it
    }

    user.isWhatsappEnabledForRecruiter?.let {
        attributes["JH WhatsApp Status Recruiter"] = it
    }

    user.isSmsEnabled?.let {
        attributes["JH SMS Status"] = it
    }

    user.isSmsEnabled?.let {
        attributes["moe_sms_subscription"] = it
    }

    MoEngageTracker.sendAttributes(this, attributes)
}

/**
 * Both parameters are optional and each section runs independently. A call with only userStatus
 * queues just the install/update job and still sends the custom attribute map.
 */
fun Context.syncUserAttributes(
    user: User? = null,
    userStatus: UserStatus? = null
) {
    // unique id
    user?.userId?.toInt()?.let {
        // The userId is converted to Int before use. The unique id is set only if an SDK instance
        // is held, but the one-time event below is checked either way.
        AnalyticsHolder.sdkInstance?.let { sdkInstance ->
            MoEngageTracker.setUniqueId(this, it, sdkInstance)
        }

        // The is_moe_init flag is read from AppPreferences and written through
        // ErrorDialogUtils.saveBoolean. MOENGAGE_USER is therefore logged only until that flag is
        // stored as true, and only for users with a userId.
        if (!AppPreferences.preferences.getBoolean("is_moe_init", false)) {
            logEventWithDefaults(this, AnalyticsEvent.MOENGAGE_USER)
            ErrorDialogUtils.saveBoolean("is_moe_init", true)
        }
    }

    // set installed
    userStatus?.let { status ->
        AnalyticsHolder.sdkInstance?.let {
            // The install/update job runs on the SDK's task handler, not the caller's thread. A
            // failure to submit it is caught and logged at level 1, so the attribute sync below
            // still runs.
            val controller = AnalyticsFactory.create(it)
            val sdkInstance = controller.sdkInstance
            try {
                sdkInstance.taskHandler.submit(
                    Job2("INSTALL_UPDATE_TASK", true, o_2(controller, this, status, 18))
                )
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e, ControllerMessage(controller, 13))
            }
        }
    }

    // mobile
    user?.phone?.let {
        // A blank phone is skipped, whereas name, first name, last name and email are sent even
        // when empty.
        if (it.isNotBlank()) {
            MoEngageTracker.setAttribute(
                this,
                it,
                "USER_ATTRIBUTE_USER_MOBILE"
            )
        }
    }

    // name
    user?.name?.let {
        MoEngageTracker.setAttribute(this, it, "USER_ATTRIBUTE_USER_NAME")
    }

    // firstName
    user?.firstName?.let {
        MoEngageTracker.setAttribute(
            this,
            it,
            "USER_ATTRIBUTE_USER_FIRST_NAME"
        )
    }

    // lastName
    user?.lastName?.let {
        MoEngageTracker.setAttribute(
            this,
            it,
            "USER_ATTRIBUTE_USER_LAST_NAME"
        )
    }

    // email
    user?.email?.let {
        MoEngageTracker.setAttribute(
            this,
            it,
            "USER_ATTRIBUTE_USER_EMAIL"
        )
    }

    // gender
    user?.gender?.let {
        // Matching ignores case. "Male" maps to Gender2.MALE, and any other text, including an
        // empty string, maps to OTHER. The lowercased string form of the Gender2 value is what
        // gets sent.
        val gender = when (it.lowercase()) {
            "male" -> Gender2.MALE
            "female" -> Gender2.FEMALE
            else -> Gender2.OTHER
        }.toString().lowercase()
        MoEngageTracker.setAttribute(
            this,
            gender,
            "USER_ATTRIBUTE_USER_GENDER"
        )
    }

    //custom attributes
    val attributes = HashMap<String, Any>()
    // This fixed integer is added on every call, even when user is null, so the custom map is
    // never empty.
    attributes["JH AppVersion"] = 210030876

    // The city name is trimmed before sending; the locality name is sent as it is.
    user?.locality?.cityName?.let { city ->
        attributes["JH City"] = city.trim()
    }

    user?.locality?.localityName?.let { locality ->
        attributes["JH Locality"] = locality
    }

    user?.qualification?.let { qualification ->
        attributes["JH Qualification"] = qualification
    }

    // Age and salary are converted to Int before sending.
    user?.age?.let { age ->
        attributes["JH Age"] = age.toInt()
    }

    user?.isFresher?.let { isFresher ->
        attributes["JH Fresher Status"] = isFresher
    }

    user?.currentSalary?.let { salary ->
        attributes["JH Salary"] = salary.toInt()
    }

    // Role titles are deduplicated and sent as an array. For example, titles Driver, Driver, Cook
    // give ["Driver", "Cook"]. A null category or null title becomes the text "null" through
    // toString().
    user?.jobRoles?.map { category ->
        category?.title.toString()
    }?.distinct()?.toTypedArray()?.let { jobRoles ->
        attributes["JH Job Roles"] = jobRoles
    }

    // All custom attributes go out in one call, after the per-field setters above.
    MoEngageTracker.sendAttributes(this, attributes)
}

/**
 * SplashActivity is placed in the in-app opt-out set, so in-app messages are excluded from it.
 */
fun JobSeekerApplication.initSdks() {
    val excludeSet = LinkedHashSet<Class<*>>()
    excludeSet.add(SplashActivity::class.java)

    // The configuration is reached through the builder, cast to SdkConfiguration and mutated in
    // place. These writes happen before MoEngage(builder) is constructed and before the
    // configuration is handed to SdkInstance.
    val builder = c0_2(this, DataCenter.DATA_CENTER_3)
    // Small icon, large icon and accent colour come from app resources. Multiple notifications in
    // the drawer are enabled; back-stack building and large-icon display are disabled.
    val notificationConfig = NotificationConfig(
        R.drawable.ic_jh_arrow,
        R.drawable.ic_logo_100x100,
        R.color.colorPrimary,
        isMultipleNotificationInDrawerEnabled = true,
        isBuildingBackStackEnabled = false,
        isLargeIconDisplayEnabled = false
    )
    val notificationPushConfig = (builder.d as SdkConfiguration).push as PushServiceConfig
    notificationPushConfig.meta = notificationConfig

    val channelConfig = ChannelConfig()
    val channelPushConfig = (builder.d as SdkConfiguration).push as PushServiceConfig
    channelPushConfig.fcm = channelConfig

    val inAppConfig = InAppConfig(
        5,
        false
    )
    val inAppSdkConfig = builder.d as SdkConfiguration
    inAppSdkConfig.inApp = inAppConfig

    (builder.d as SdkConfiguration).inAppOptOut = ActivityOptOutConfig(excludeSet)

    val engage = MoEngage(builder)
    val initialiser = MoEngage.b
    // The initialiser lock serialises initialisation. BuildState.isDebuggable is set globally from
    // the application's FLAG_DEBUGGABLE bit before the app id is checked.
    synchronized(initialiser.lock) {
        val moeBuilder = engage.a
        val applicationContext = (moeBuilder.b as Application).applicationContext
        BuildState.isDebuggable =
            (applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // A blank app id throws IllegalStateException here, so initSdks stops before any instance
        // is registered or any push task is queued.
        check(!(moeBuilder.c as String).isBlank()) { "App-Id is empty, SDK cannot be initialised." }

        val sdkConfiguration = moeBuilder.d as SdkConfiguration
        var appId = moeBuilder.c as String
        if (appId.isBlank()) {
            throw IllegalStateException("App-id cannot be blank.")
        }
        // In debuggable builds the configuration's appId gets a "_DEBUG" suffix, so "abc" becomes
        // "abc_DEBUG". AppCredentials below receives the builder's unsuffixed value.
        if (BuildState.isDebuggable) {
            appId = appId + "_DEBUG"
        }
        sdkConfiguration.appId = appId

        val sdkInstance = SdkInstance(
            AppCredentials(moeBuilder.c as String),
            moeBuilder.d as SdkConfiguration,
            ThreadProvider.create()
        )
        // If AnalyticsHolder refuses the instance, only a log entry is written. Otherwise
        // initialisation is queued, callbacks and the process lifecycle are registered, and the
        // progress steps are logged.
        if (!AnalyticsHolder.addInstance(sdkInstance)) {
            ErrorReporter.log(message = SdkTask(initialiser, sdkInstance, 0))
        } else {
            sdkInstance.taskHandler.submit(
                Job2(
                    "INITIALISATION",
                    true,
                    SdkRunnable(sdkInstance, initialiser, engage, applicationContext, 2)
                )
            )
            // Application callbacks are registered through AnalyticsFactory only when the
            // integration partner is not AppMode.SEGMENT.
            if ((moeBuilder.d as SdkConfiguration).integrationPartner as AppMode != AppMode.SEGMENT) {
                AnalyticsFactory.create(sdkInstance)
                    .registerApplicationCallbacks(moeBuilder.b as Application)
            }
            ProcessLifecycle.register(moeBuilder.b as Application)
            // The progress logging is wrapped so that an exception from the logger is recorded at
            // level 1 instead of escaping the synchronized block.
            try {
                sdkInstance.logger.log(3, message = SdkStep(1, initialiser))
                sdkInstance.logger.log(3, message = SdkTask(initialiser, sdkInstance, 1))
                sdkInstance.logger.log(3, message = SdkStep(2, initialiser))
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e, SdkStep(3, initialiser))
            }
        }
    }

    // Two push tasks, codes 2 and then 1, are submitted in that order to the same task handler.
    // Each uses a fresh PushActionHandler, and each is skipped if no SDK instance is held.
    AnalyticsHolder.sdkInstance?.let { sdkInstance ->
        val pushHandler = PushActionHandler(sdkInstance, 0)
        pushHandler.sdkInstance.taskHandler.submitRunnable(PushTask(this, pushHandler, 2))
    }

    AnalyticsHolder.sdkInstance?.let { sdkInstance ->
        val pushHandler = PushActionHandler(sdkInstance, 0)
        pushHandler.sdkInstance.taskHandler.submitRunnable(PushTask(this, pushHandler, 1))
    }

    // The region is fixed and is passed to the MiPush runnable only.
    val region = Region.India
    val manufacturer = Build.MANUFACTURER
    // The manufacturer comparison is an exact, case-sensitive string match. A non-matching device
    // logs NOT_XIAOMI_DEVICE and skips all MiPush work.
    if ("Xiaomi" != manufacturer) {
        ErrorReporter.log(2, message = MiPushMessages.NOT_XIAOMI_DEVICE)
    } else {
        val miPushHelper = ContextHelper.getMiPushHelper()
        // MIUI devices expose a non-empty ro.miui.ui.version.code system property
        val isMiui = try {
            if ("Xiaomi" != manufacturer) {
                false
            } else {
                // SystemProperties is read by reflection. A missing class or method, or a null
                // result failing the String cast, lands in the catch below and counts as not
                // matching.
                val classLoader = MiPushHelper::class.java.classLoader
                if (classLoader == null) {
                    false
                } else {
                    val clazz = classLoader.loadClass("android.os.SystemProperties")
                    val getMethod = clazz.getDeclaredMethod("get", String::class.java)
                    val versionCode = getMethod.invoke(clazz, "ro.miui.ui.version.code") as String
                    versionCode.isNotEmpty()
                }
            }
        } catch (e: Exception) {
            ErrorReporter.log(1, message = MiPushMessage(miPushHelper, 0))
            false
        }

        // When the property check fails, NOT_MIUI is logged and initSdks ends without starting
        // MiPush.
        if (!isMiui) {
            ErrorReporter.log(message = MiPushMessages.NOT_MIUI)
        } else {
            try {
                ErrorReporter.log(message = MiPushMessages.INITIALISING)
                // The main process is the running process whose pid equals this one and whose name
                // equals the package name. A secondary process such as "pkg:remote" does not
                // match, so MiPush starts at most once per app launch.
                val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningAppProcesses = activityManager.runningAppProcesses
                val packageName = packageName
                val myPid = Process.myPid()
                var isMainProcess = false
                for (info in runningAppProcesses) {
                    if (info.pid == myPid && packageName == info.processName) {
                        isMainProcess = true
                        break
                    }
                }
                if (!isMainProcess) {
                    ErrorReporter.log(message = MiPushMessages.NOT_MAIN_PROCESS)
                    // Returning here ends initSdks. A secondary process logs NOT_MAIN_PROCESS and
                    // starts nothing.
                    return
                }
                ErrorReporter.log(message = MiPushMessages.MAIN_PROCESS)
                // MiPush initialisation runs on the shared executor, not on the thread calling
                // initSdks.
                ExecutorProvider.get().execute(
                    SdkRunnable(region, this, MOE_MIPUSH_APP_ID, MOE_MIPUSH_APP_KEY, 7)
                )
                return
            } catch (e: Throwable) {
                // Any throwable raised while checking processes or scheduling the runnable is
                // logged at level 1 with INIT_FAILED, and startup continues.
                ErrorReporter.log(1, e, MiPushMessages.INIT_FAILED)
            }
        }
    }
}
