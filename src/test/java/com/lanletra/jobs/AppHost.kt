package com.lanletra.jobs

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import app.campaign.DisplayControl
import app.campaign.FrequencyCap
import app.campaign.InAppCampaign
import app.campaign.PriorityMeta
import app.campaign.ScreenContext
import app.config.AppPreferences
import app.eventlog.EventLogger
import app.eventlog.EventLogConfigBuilder
import app.inapp2.InAppControllers
import app.push2.AnalyticsHolder
import backend.BackendServer
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.lanletra.jobs.data.repository.TaskListRepository
import com.lanletra.jobs.ui.services.RecorderService
import dimensions.InAppType
import inapp.model.Animation2
import inapp.model.Container
import inapp.model.NativePayload
import inapp.model.Payload
import style.ContainerStyle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import utils.DeviceStorage
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The host's part of a run under Robolectric, as a device would do it: it starts the backend
 * stand-in and stores its address as the app's base URL setting, opens the manifest's launcher
 * activity, lets the main looper and the app's own threads run, and opens each activity that the
 * app starts. It reads what is on screen; it does nothing for the app.
 */
class AppHost {
    val server = BackendServer()
    val app: Context = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    /** The app's services that run, by class name. */
    private val services = LinkedHashMap<String, ServiceController<out Service>>()
    /** Lengths in milliseconds of the media files that the microphone wrote, by path. */
    private val recordedMillis = HashMap<String, Int>()

    init {
        // The device's media player knows each file's length: what the microphone recorded, or a
        // few seconds for any other source (the samples the app streams).
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val millis = recordedMillis.entries.firstOrNull { DataSource.toDataSource(it.key) == source }?.value
            ShadowMediaPlayer.MediaInfo(millis ?: 5000, 0)
        }
    }

    /** The activity in front: the last one the app started. */
    val current: Activity get() = controllers.last().get()

    fun startServer(): AppHost {
        server.start()
        val devicePreferences = app.getSharedPreferences("device_preferences", Context.MODE_PRIVATE)
        devicePreferences.edit().putString("base_url", server.baseUrl).commit()
        // Each test is a new start of the app, but Robolectric keeps the app's own objects between
        // tests: the device settings of an earlier test's application would otherwise stay.
        DeviceStorage.preferences = devicePreferences
        // So would the dashboard that an earlier test's app fetched (a new process starts without it).
        TaskListRepository::class.java.getDeclaredField("lastResult").apply { isAccessible = true }.set(null, null)
        online()
        return this
    }

    init {
        // Each test is a new process of the app, but Robolectric keeps the process-wide instances
        // that an earlier test's application made: WorkManager's is dropped (the app makes it
        // again on demand), and the event log's is made again for this application, as its start
        // made it in a new process.
        // The system names the app's process after its package (Robolectric leaves the name out once
        // the manifest holds application meta-data); WorkManager runs work only in that process.
        app.applicationInfo.processName = app.applicationInfo.processName ?: app.packageName
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        if (EventLogger.instance?.config?.context != app) {
            EventLogger.instance = null
            EventLogConfigBuilder(app).build()
        }
    }

    /**
     * The device is on Wi-Fi, with internet (the app checks before an upload), and the connection
     * is validated (WorkManager's network constraint asks for it).
     */
    private fun online() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * A user who signed in on an earlier visit, as the sign-in saves the session
     * (LoginFragmentHandler: token, user id, the "DASHBOARD" checkpoint). Returns the user id.
     */
    fun signedIn(phone: String = "9876543210", name: String = "Asha"): Int {
        val (userId, token) = server.signedInUser(phone, name)
        AppPreferences.getPreferences().edit { putString("authorization", token) }
        AppPreferences.getPreferences().edit { putString("user_id", userId.toString()) }
        AppPreferences.setPhone(phone)
        AppPreferences.setCheckpointKey("DASHBOARD")
        return userId
    }

    fun stop() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        services.values.forEach { runCatching { it.destroy() } }
        server.stop()
    }

    /** The last intent for another app (a picker, a chooser) that the app started. */
    var outside: Intent? = null
        private set

    /**
     * The system picker's part: answers the picker that the front activity opened last (for a
     * result) with [file], which the host wrote, as the picked document.
     */
    fun pickFile(file: java.io.File) {
        val request = outside ?: error("no picker was opened")
        shadowOf(current).receiveResult(request, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        outside = null
    }

    /**
     * The device's contacts app holds [contacts] (name to number): the contacts provider answers
     * the app's queries for phone numbers with them, and only while the app holds READ_CONTACTS.
     */
    fun holdContacts(vararg contacts: Pair<String, String>) {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, HostContactsProvider(contacts.toList()))
    }

    private class HostContactsProvider(private val contacts: List<Pair<String, String>>) : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                throw SecurityException("Permission Denial: reading contacts requires READ_CONTACTS")
            }
            val columns = projection ?: arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
            val cursor = MatrixCursor(columns)
            contacts.sortedBy { it.first }.forEachIndexed { index, (name, number) ->
                cursor.addRow(columns.map { column ->
                    when (column) {
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID, "_id" -> index + 1L
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME -> name
                        ContactsContract.CommonDataKinds.Phone.NUMBER -> number
                        else -> null
                    }
                })
            }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** The user allows the app [permission] on the device. */
    fun grant(permission: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)

    /** The user leaves the app for another one (the dialer) and comes back to it. */
    fun comeBack(): Activity {
        controllers.last().pause().stop().restart().start().resume()
        return settle()
    }

    /** The last activity of this app that the app started. */
    var started: Intent? = null
        private set

    /**
     * Opens the launcher activity and runs until the app settles or [seconds] pass; with [follow]
     * false it stops at the first activity that the app starts, without opening it.
     */
    fun launch(seconds: Long = 20, follow: Boolean = true): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(intent)
        return settle(seconds, follow)
    }

    /**
     * A link to the app tapped elsewhere (a message, a page): the system opens the launcher
     * activity with the link as its data, and the app runs until it settles.
     */
    fun openLink(link: String, seconds: Long = 20): Activity {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(Uri.parse(link)))
        return settle(seconds)
    }

    /** Runs the app: advances its clock, lets its threads answer, follows the activities it starts. */
    fun settle(seconds: Long = 20, follow: Boolean = true): Activity {
        val deadline = System.currentTimeMillis() + seconds * 1000
        var quiet = 0
        while (System.currentTimeMillis() < deadline && quiet < 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (followServices()) quiet = 0
            drawScreen()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                // An intent for another app (a picker, a browser) has no screen here.
                val target = next.component ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
                    ?.let { ComponentName(it.packageName, it.name) }
                if (target?.packageName == app.packageName) {
                    started = Intent(next).setComponent(target)
                    if (!follow) return current
                    controllers.last().pause().stop()
                    open(Intent(next).setComponent(target))
                } else {
                    outside = next
                    println("Not opened (outside the app): $next")
                }
                quiet = 0
            } else {
                quiet++
                Thread.sleep(50)
            }
        }
        return current
    }

    /**
     * The display's part: the screen in front is drawn when something on it changed (a software
     * canvas stands in for the display), so that what runs on drawing (an animated vector icon)
     * runs.
     */
    private fun drawScreen() {
        val decor = controllers.lastOrNull()?.get()?.window?.decorView ?: return
        if (!decor.isDirty && decor.width > 0) return
        runCatching {
            if (decor.width == 0 || decor.height == 0) {
                val metrics = app.resources.displayMetrics
                decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
                decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
            }
            val bitmap = screen?.takeIf { it.width == decor.width && it.height == decor.height }
                ?: android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888).also { screen = it }
            decor.draw(android.graphics.Canvas(bitmap))
        }
    }

    /** What the display shows, drawn again in place. */
    private var screen: android.graphics.Bitmap? = null

    /**
     * The device's part of the SMS retriever: Play services hands the text message that the server
     * sent to [phone] to the app's receiver.
     */
    fun deliverSms(phone: String) {
        app.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.packageName)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, server.lastSms(phone))
        )
    }

    /**
     * The system's part for services: it creates each service that the app starts and hands it the
     * intent, and destroys the ones it stops. Returns whether there was any.
     */
    @Suppress("UNCHECKED_CAST")
    private fun followServices(): Boolean {
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        var any = false
        while (true) {
            val intent = shadowApp.nextStartedService ?: break
            any = true
            val name = intent.component?.className ?: continue
            val running = services[name]
            if (running != null) running.withIntent(intent).startCommand(0, services.size + 1)
            else services[name] = Robolectric.buildService(Class.forName(name) as Class<out Service>, intent)
                .create().startCommand(0, 1)
        }
        while (true) {
            val intent = shadowApp.nextStoppedService ?: break
            any = true
            services.remove(intent.component?.className)?.destroy()
        }
        return any
    }

    /**
     * The user answers the permission request that the app made (the system's dialog): every
     * permission asked for is given when [allow], else refused.
     */
    fun answerPermissions(allow: Boolean) {
        val activity = current
        val request = shadowOf(activity).lastRequestedPermission ?: error("the app asked for no permission")
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        settle()
    }

    /**
     * The microphone's part: the user speaks for [seconds] while the app records, and the recorder
     * writes that much audio (AAC in MPEG-4, 64 kbps) to the file that the app set as its output.
     * Runs the app meanwhile.
     */
    fun speak(seconds: Int) {
        val path = RecorderService.lastRecordingPath
        check(path.isNotEmpty()) { "the app records to no file" }
        val header = byteArrayOf(0, 0, 0, 0x18) + "ftypM4A ".toByteArray() + ByteArray(12)
        File(path).writeBytes(header + ByteArray(seconds * 8000))
        recordedMillis[path] = seconds * 1000
        val end = System.currentTimeMillis() + seconds * 1000L + 300
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            followServices()
            Thread.sleep(50)
        }
    }

    /** The Play Store's part after an install: it hands the install's referrer to the app. */
    fun installReferrer(referrer: String) {
        app.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName).putExtra("referrer", referrer)
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Firebase's part of a push: it starts the app's messaging service (the one the manifest
     * registers for MESSAGING_EVENT) and hands it the message's [data] payload.
     */
    fun deliverPush(data: Map<String, String>) {
        messagingService().onMessageReceived(RemoteMessage(data, null))
        settle(5)
    }

    /** Firebase's part when the device's push token changes: it hands the app its new [token]. */
    fun newPushToken(token: String) {
        messagingService().onNewToken(token)
        settle(5)
    }

    /**
     * MoEngage's server's part of an in-app campaign: it makes the campaign [id] live for the app's
     * workspace, showing [text] on the screen [screen] (an activity's name; any screen when null)
     * and closing itself after [dismissSeconds] (0: it stays); an HTML campaign, or a [native] one
     * that fades out.
     */
    fun publishInApp(id: String, text: String, screen: String? = null, dismissSeconds: Long = 0, native: Boolean = false) {
        val meta = InAppCampaign(
            id, id, 0L, System.currentTimeMillis(), DisplayControl(ScreenContext(screen, null), -1L), "POP_UP",
            PriorityMeta(1L, FrequencyCap(0L, 0L, false)), null, null, null, null,
            if (native) InAppType.NATIVE else InAppType.HTML, null
        )
        val campaign = if (native) {
            NativePayload(meta, text, dismissSeconds, Container(ContainerStyle(Animation2(android.R.anim.fade_in, android.R.anim.fade_out))))
        } else {
            Payload(meta, text, dismissSeconds, null)
        }
        InAppControllers.repository(app, AnalyticsHolder.defaultInstance!!).publish(campaign)
    }

    @Suppress("UNCHECKED_CAST")
    private fun messagingService(): FirebaseMessagingService {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val name = app.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        return Robolectric.buildService(Class.forName(name) as Class<FirebaseMessagingService>, intent).create().get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
        controllers.add(Robolectric.buildActivity(activityClass, intent).setup())
    }

    /** The screen in front: its activity, its visible fragments and the texts shown on it. */
    fun describe(): String {
        val activity = current
        val fragments = (activity as? FragmentActivity)?.let { visibleFragments(it.supportFragmentManager.fragments) }
            ?: emptyList()
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        return buildString {
            append("Screen: ").append(activity.javaClass.simpleName)
            if (fragments.isNotEmpty()) append(" (").append(fragments.joinToString(", ")).append(")")
            append('\n')
            texts.forEach { append("  ").append(it).append('\n') }
        }
    }

    /** The fragments of the front screen, their children included. */
    fun fragments(): List<Fragment> = tree((current as FragmentActivity).supportFragmentManager.fragments)

    private fun tree(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + tree(it.childFragmentManager.fragments) }

    /** The first fragment of type [T] on the front screen, if one shows. */
    inline fun <reified T : Fragment> shown(): T? = fragments().filterIsInstance<T>().firstOrNull()

    private fun visibleFragments(fragments: List<Fragment>): List<String> = fragments.filter { it.isVisible }
        .flatMap { listOf(it.javaClass.simpleName) + visibleFragments(it.childFragmentManager.fragments) }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            val hint = if (view is EditText) view.hint?.toString().orEmpty() else ""
            if (text.isNotBlank()) texts.add(text.trim())
            else if (hint.isNotBlank()) texts.add("[$hint]")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
