/*
 * Bundles many unrelated callback and factory roles into one class. The constructor that is called
 * sets an integer mode and an untyped target object, and these decide which role is active. Each
 * interface method casts target to the type it needs, so calling a method that does not match the
 * chosen constructor fails with ClassCastException. The roles cover URI loaders, window-inset
 * padding for views, floating-button measurement, consent-source maps with a string encoding,
 * token-refresh retry scheduling, and routing measurement log messages. Both mode and target are
 * public mutable fields, so another caller could change the active role.
 */
package app.adapters

import android.content.ContentResolver
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.z0_2
import androidx.navigation.NavController
import androidx.recyclerview.widget.e1_2
import app.ui.clicks.InsetBar
import app.util3.NetworkException
import auth.TokenRefreshTask
import auth.TokenRefresher
import callbacks.Callback
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.navigationrail.NavigationRailView
import com.google.android.play.core.appupdate.e_2
import com.google.firebase.auth.internal.RecaptchaActivity
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import compat.ObjectUtils
import dom.DomElement
import dom.DomNode
import fab.FabSize
import fetch.ContentFetcher
import fetch.UriFetcher
import geometry.InsetsListener
import geometry.ViewFitting
import geometry.ViewInsets
import geometry.ViewPadding
import helpers.StringUtils
import listeners.NavItemListener
import loading.CachingLoader
import measurement.ConsentSource
import measurement.ConsentType
import measurement.MeasurementHub
import measurement.UploadCallback
import measurement.UploadHandler
import menu.MenuCallback
import menu.MenuModel
import nav.NavigationHelper
import provider.InstanceProvider
import requests.RequestFragment
import requests.RequestTreeNode
import app.errors.ErrorDialogUtils
import widget.LayoutUtils
import java.lang.reflect.Field
import java.util.EnumMap

class ViewAdapter : LoaderFactory, FetcherFactory, RequestTreeNode, com.google.android.gms.common.api.internal.v_2,
    com.google.android.gms.common.internal.c_2, zzv, UploadCallback, InsetsListener,
    com.google.android.material.internal.h0_2, com.google.android.material.button.a_2, FabSize,
    com.google.android.material.internal.g_2, Callback, MenuCallback, InstanceProvider,
    OnFailureListener, Continuation<Any?, Any?> {

    // Selects which of the implemented behaviours this instance provides
    @JvmField
    var mode: Int = 0

    /**
     * Holds the object the active mode works on. Each constructor stores the type that the
     * matching methods later cast back, and some modes leave it null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Only sets the mode and leaves target null. The second argument is ignored.
     */
    constructor(mode: Int, unused: Int) {
        this.mode = mode
    }

    constructor(activity: SignInHubActivity) {
        mode = 5
        target = activity
    }

    constructor(activity: DashboardActivity) {
        mode = 25
        target = activity
    }

    /**
     * The argument is discarded, so this mode starts with a null target.
     */
    constructor(ignored: Any?) {
        mode = 24
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Copies the entries into a new map, so later changes to the caller's map do not affect this
     * adapter.
     */
    constructor(sources: EnumMap<ConsentType, ConsentSource>) {
        mode = 8
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        target = copy
        copy.putAll(sources)
    }

    /**
     * Modes 4 and 8 get a null target and an empty consent map. Every other mode gets a new z0_2
     * instance, which buildLoader casts back for its non-zero branch.
     */
    constructor(mode: Int) {
        this.mode = mode
        target = when (mode) {
            4 -> null
            8 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> z0_2()
        }
    }

    constructor(field: Field, ignored: Int) : this(field)

    constructor(field: Field) {
        mode = 27
        target = field
        // Makes the reflected field accessible up front, so later reads and writes through target
        // skip Java access checks.
        field.isAccessible = true
    }

    constructor(group: MaterialButtonToggleGroup) : this(group, 14)

    constructor(behavior: SwipeDismissBehavior<*>) {
        mode = 23
        // Both values are clamped to the range 0 to 1, which leaves them unchanged: max(0, 0.1) is
        // 0.1 and min(0.1, 1) is 0.1. The same applies to 0.6. Target stays null.
        behavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f)
        behavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f)
        behavior.e = 0
    }

    override fun onResponse(id: String, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        (target as UploadHandler).onUploadResponse(id, status, error, response, headers)
    }

    /**
     * Writes the telemetry into a parcel obtained from the client's service, sends it with code 1,
     * and then completes the task with a null result.
     */
    override fun accept(client: Any, completion: Any) {
        val telemetry = target as TelemetryData
        val gmsClient: com.google.android.gms.common.internal.g_2 = client as telemetry.TelemetryClient
        val source = completion as TaskCompletionSource<Any?>
        val service: zaa = gmsClient.getService() as telemetry.TelemetryService
        val parcel = service.zaa()
        zac.zad(parcel, telemetry)
        service.zad(1, parcel)
        source.setResult(null)
    }

    override fun createLoader(uri: Uri): UriFetcher {
        return ContentFetcher(target as ContentResolver, uri, 1)
    }

    /**
     * Adds window insets onto the padding record, then applies the record as relative padding in
     * start, top, end, bottom order.
     */
    override fun d(view: View, insets: ViewInsets, padding: e1_2): ViewInsets {
        when (mode) {
            13 -> {
                // Mode 13 always adds the bottom inset. The start side takes the right inset in
                // RTL and the left inset in LTR, and the end side takes the other. For example, in
                // LTR with a left inset of 24 and a start value of 16, start becomes 40.
                val bottom = padding.e
                padding.e = insets.bottomInset() + bottom
                val isRtl = ViewPadding.layoutDirection(view) == 1
                val left = insets.leftInset()
                val right = insets.rightInset()
                padding.b += if (isRtl) right else left
                val start = padding.b
                padding.d += if (!isRtl) right else left
                val end = padding.d
                ViewPadding.setPaddingRelative(view, start, padding.c, end, padding.e)
                return insets
            }
            else -> {
                // For a navigation rail, each of three checks on the rail decides whether the top,
                // bottom or start value gets the matching system-bar inset. The start side uses
                // the right inset in RTL.
                val systemBars = insets.getInsets(7)
                val rail = target as NavigationRailView
                if (NavigationRailView.c(rail, rail.i)) {
                    padding.c += systemBars.top
                }
                if (NavigationRailView.c(rail, rail.j)) {
                    padding.e += systemBars.bottom
                }
                if (NavigationRailView.c(rail, rail.k)) {
                    padding.b += if (LayoutUtils.isRtl(view)) systemBars.right else systemBars.left
                }
                ViewPadding.setPaddingRelative(view, padding.b, padding.c, padding.d, padding.e)
                return insets
            }
        }
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    override fun f(typeface: Typeface) {
        val helper = target as com.google.android.material.internal.c_2
        if (helper.o(typeface)) {
            helper.i(false)
        }
    }

    /**
     * Maps numeric codes to consent sources. Both -20 and 0 give API, -10 gives MANIFEST, 30 gives
     * INITIALIZATION, and any other code gives UNSET.
     */
    fun setSourceFromCode(type: ConsentType, code: Int) {
        val source = when (code) {
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).B
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).A
    }

    fun setSource(type: ConsentType, source: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    override fun getWidth(): Int {
        val button = target as ExtendedFloatingActionButton
        // Example: with a measured width of 200, collapsed padding of 16, start padding of 12 and
        // end padding of 20, the result is 200 - 32 + 12 + 20 = 200.
        return button.measuredWidth - button.getCollapsedPadding() * 2 + button.A + button.B
    }

    /**
     * Returns true only when the listener stored on the view is present and NavigationHelper
     * reports that it did not handle the item. Otherwise it returns false.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val navView = target as com.google.android.material.navigation.m_2
        if (navView.e != null) {
            val navController = (navView.e as NavItemListener).navController as NavController
            if (!NavigationHelper.onItemSelected(item, navController)) {
                return true
            }
        }
        return false
    }

    override fun onApplyInsets(view: View, insets: ViewInsets): ViewInsets {
        when (mode) {
            11 -> {
                val toolbarLayout = target as CollapsingToolbarLayout
                // Insets are kept only while the layout fits system windows, and null is stored
                // otherwise.
                val newInsets = if (ViewFitting.fitsSystemWindows(toolbarLayout)) insets else null
                // Comparing first means a layout pass is requested only when the stored insets
                // actually change.
                if (!ObjectUtils.areEqual(toolbarLayout.A, newInsets)) {
                    toolbarLayout.A = newInsets
                    toolbarLayout.requestLayout()
                }
                // Consumes the system insets so child views do not receive them again.
                return insets.impl.consumeSystemInsets()
            }
            else -> {
                val bar = target as InsetBar
                // Copies the bottom, left and right insets onto the bar before it recomputes its
                // margins. The top inset is not used.
                bar.extraBottomInset = insets.bottomInset()
                bar.extraLeftInset = insets.leftInset()
                bar.extraRightInset = insets.rightInset()
                bar.applyMargins()
                return insets
            }
        }
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both width and height wrap their content.
        return ViewGroup.LayoutParams(-2, -2)
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        (target as com.google.android.gms.common.api.internal.r_2).onConnectionFailed(result)
    }

    override fun onFailure(e: Exception) {
        // Only network failures schedule a retry. Any other exception is ignored here.
        if (e is NetworkException) {
            val logger = TokenRefresher.LOG
            logger.e("Failure to refresh token; scheduling refresh after failure")
            val refresher = (target as TokenRefreshTask).refresher
            val delay = refresher.retryDelaySeconds.toInt()
            // Doubles the known retry delays, otherwise falls back to 30 seconds (960 is kept as the maximum)
            refresher.retryDelaySeconds = if (delay != 30 && delay != 60 && delay != 120 && delay != 240 && delay != 480) {
                // Examples: 480 becomes 960, 960 stays 960, and an unlisted value such as 45
                // resets to 30.
                if (delay != 960) 30L else 960L
            } else {
                2L * refresher.retryDelaySeconds
            }
            val currentTimeMillis = System.currentTimeMillis()
            // The next refresh time is now plus the new delay. For example, a delay of 60 becomes
            // 120, so the refresh lands 120000 ms from now, matching the delay given to
            // postDelayed.
            refresher.nextRefreshMillis = refresher.retryDelaySeconds * 1000L + currentTimeMillis
            logger.e(ErrorDialogUtils.concat("Scheduling refresh for ", refresher.nextRefreshMillis))
            refresher.handler.postDelayed(refresher.refreshRunnable, refresher.retryDelaySeconds * 1000L)
        }
    }

    override fun onMenuModeChange(menu: MenuModel) {
    }

    override fun buildLoader(registry: LoaderRegistry): Loader {
        return when (mode) {
            // Mode 0 passes this adapter itself to ContentUriLoader. Other modes wrap the z0_2
            // instance that the mode constructor stored as target.
            0 -> ContentUriLoader(this)
            else -> CachingLoader(target as z0_2)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val uri = target as Uri
        val builder = uri.buildUpon()
        if (task.isSuccessful) {
            StringUtils.reject(task.result)
            throw NullPointerException()
        }
        // If the token task fails, the error is logged and the original URI is returned unchanged
        // through its builder.
        Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.exception!!.message)
        return builder.build()
    }

    override fun toString(): String {
        when (mode) {
            2 -> return super.toString() + "{fragment=" + (target as RequestFragment?) + "}"
            3 -> {
                val node: DomNode? = target as DomElement?
                return if (node != null) {
                    // Renders the element as a tag with its node name and id. A null target gives
                    // an empty string.
                    String.format("<%s id=\"%s\">", node.nodeName(), (target as DomElement).id)
                } else {
                    ""
                }
            }
            8 -> {
                // Encodes the consent map as the marker '1' followed by one character per consent
                // type, in enum order. Missing entries are written as UNSET, so parseConsent can
                // read the string back.
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var source = (target as EnumMap<*, *>)[type] as ConsentSource?
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(ConsentSource.zza(source))
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    override fun zza(): Any {
        // Delegates to the wrapped provider and turns a null result into an exception, so callers
        // never receive null.
        return (target as InstanceProvider).zza() as e_2?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun zza(level: zzs, message: String, args: List<Any?>, fromService: Boolean, remote: Boolean) {
        // Errors and warnings go to the service channel when they come from the service. Otherwise
        // they go to the local channel when the message is not remote, and to the general channel
        // when it is. Debug and verbose have their own channels, and every other level logs as
        // info.
        val channel = when (level) {
            zzs.DEBUG -> (target as MeasurementHub).zzj().debug
            zzs.ERROR -> {
                if (fromService) {
                    (target as MeasurementHub).zzj().serviceError
                } else if (!remote) {
                    (target as MeasurementHub).zzj().localError
                } else {
                    (target as MeasurementHub).zzj().error
                }
            }
            zzs.WARN -> {
                if (fromService) {
                    (target as MeasurementHub).zzj().serviceWarn
                } else if (!remote) {
                    (target as MeasurementHub).zzj().localWarn
                } else {
                    (target as MeasurementHub).zzj().warn
                }
            }
            zzs.VERBOSE -> (target as MeasurementHub).zzj().verbose
            else -> (target as MeasurementHub).zzj().info
        }
        // Passes up to three arguments. With zero arguments, or more than three, only the message
        // is logged.
        when (args.size) {
            1 -> channel.log(message, args[0])
            2 -> channel.log(message, args[0], args[1])
            3 -> channel.log(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }

    companion object {
        // Reads a consent string: '1' followed by one source character per consent type
        @JvmStatic
        fun parseConsent(s: String): ViewAdapter {
            // The string must be longer than the number of consent types, so that the marker and
            // one character per type fit. For example, with 3 types, a string of length 4 or more
            // is needed.
            val sources = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            if (s.length > ConsentType.values().size) {
                if (s[0] == '1') {
                    val types = ConsentType.values()
                    var position = 1
                    for (type in types) {
                        // Reads characters 1 through n, one for each type in enum order. Any
                        // characters after those are ignored.
                        sources[type] = ConsentSource.zza(s[position])
                        position++
                    }
                    return ViewAdapter(sources)
                }
            }
            // A string that is too short or lacks the leading '1' yields an adapter with an empty
            // consent map.
            return ViewAdapter(8)
        }
    }
}
