package app.events

/* The event database's access-object adapters (kind 0's constructor), not in the tree.
import adapters.EntityAdapter
import adapters.EntityChangeAdapter
*/
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.TaskStackBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
/* Navigation's deep-link destination, the paging job's callback and Firebase Auth's reCAPTCHA
   internals, none in the tree.
import androidx.navigation.d0_2
import callbacks.CompletionCallback
import clients.RecaptchaClientFactory
import com.google.android.gms.internal.firebase_auth_api.zzag
*/
import com.google.android.gms.tasks.Task
import com.google.android.material.chip.ChipGroup
/*
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
*/
import com.lanletra.jobs.R
import com.lanletra.jobs.utils.custom.TextViewDrawable
/*
import database.LocalDatabase
import hints.HintHandler
*/
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
/* Paging, reCAPTCHA, crash-report and session models, none in the tree.
import paging.AccessHint
import paging.DownstreamCollector
import paging.HintFlow
import paging.PageController
import paging.SourceCollector
import paging.SubscriptionStart
import platform.AppHandle
import recaptcha.ActionContinuation
import recaptcha.RecaptchaTokenContinuation
import report.AppInfo
import report.Binaries
import report.DeviceInfo
import report.EventModel
import report.ExceptionInfo
import report.ExceptionModel
import report.ExecutionInfo
import report.ExecutionModel
import report.ExitDetails
import report.FrameModel
import report.SignalInfo
import report.SignalModel
import report.UserInfo
import session.SessionInfo
import session.SessionMeta
import session.SessionState
*/
import androidx.viewbinding.ViewBindings as ViewFinder
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Holds up to five values whose meaning depends on [kind].
 */
class MultiHolder {
    /**
     * Which constructor filled the slots, and so how they must be cast; reading a slot as the
     * wrong type throws ClassCastException.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    @JvmField
    var quinary: Any? = null

    /**
     * Valid only for holders from the inflate functions, where primary is the root
     * ConstraintLayout.
     */
    val root: ConstraintLayout get() = primary as ConstraintLayout

    companion object {
        @JvmStatic
        fun inflateTopMatchBanner(inflater: LayoutInflater, parent: ViewGroup?): MultiHolder {
            // attachToRoot is false, so parent only supplies layout params and the caller must add
            // the view itself.
            val rootView = inflater.inflate(R.layout.include_top_match_banner_without_title, parent, false)
            // Holds the ID being looked up, set before each search, so the exception names the
            // first view that is absent.
            var missingId = R.id.text1

            val textView1 = ViewFinder.findChildViewById(rootView, R.id.text1) as TextViewDrawable?
            if (textView1 != null) {
                // This ID comes from the appsflyer R class, not the app's own.
                missingId = com.appsflyer.R.id.text2
                val textView2 = ViewFinder.findChildViewById(rootView, com.appsflyer.R.id.text2) as TextViewDrawable?
                if (textView2 != null) {
                    missingId = R.id.text3
                    val textView3 = ViewFinder.findChildViewById(rootView, R.id.text3) as TextViewDrawable?
                    if (textView3 != null) {
                        missingId = R.id.topMatchTV
                        val imageView = ViewFinder.findChildViewById(rootView, R.id.topMatchTV) as ImageView?
                        if (imageView != null) {
                            // Assumes the layout's top element is a ConstraintLayout; any other
                            // root type throws ClassCastException here.
                            return MultiHolder(rootView as ConstraintLayout, textView1, textView2, textView3, imageView, 27)
                        }
                    }
                }
            }
            // Reached when any lookup returns null; a view of the wrong type fails earlier, at its
            // cast.
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
        }

        @JvmStatic
        fun inflateScreeningItem(inflater: LayoutInflater, parent: ViewGroup?): MultiHolder {
            val rootView = inflater.inflate(R.layout.rv_screening_item, parent, false)
            var missingId = R.id.chipGroup

            val chipGroup = ViewFinder.findChildViewById(rootView, R.id.chipGroup) as ChipGroup?
            if (chipGroup != null) {
                missingId = R.id.radioGroup
                val radioGroup = ViewFinder.findChildViewById(rootView, R.id.radioGroup) as RadioGroup?
                if (radioGroup != null) {
                    missingId = R.id.tvHeader
                    val headerTextView = ViewFinder.findChildViewById(rootView, R.id.tvHeader) as TextView?
                    if (headerTextView != null) {
                        missingId = R.id.tvHelpText
                        val helpTextView = ViewFinder.findChildViewById(rootView, R.id.tvHelpText) as TextView?
                        if (helpTextView != null) {
                            return MultiHolder(rootView as ConstraintLayout, chipGroup, radioGroup, headerTextView, helpTextView, 29)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
        }
    }

    /**
     * Every slot stays null for any kind passed here.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 7) {
            this.primary = null
            this.secondary = null
            this.tertiary = null
            this.quaternary = null
            this.quinary = null
        }
    }

    /**
     * Builds an empty holder of kind 14.
     */
    constructor() : this(14) {
        this.kind = 14
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, quinary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    /**
     * Deep-link state: primary is the context, secondary the launch intent, tertiary the graph and
     * quaternary the destination list.
     */
    constructor(context: Context) {
        this.kind = 1
        this.primary = context
        var intent: Intent?
        if (context is Activity) {
            val activityContext = this.primary as Context
            intent = Intent(activityContext, activityContext.javaClass)
        } else {
            // A context that is not an Activity uses the package's launch intent, or an empty
            // Intent if the package has none.
            intent = context.packageManager.getLaunchIntentForPackage((this.primary as Context).packageName)
            if (intent == null) {
                intent = Intent()
            }
        }
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(268468224)
        this.secondary = intent
        // createDeepLink refuses to run while this list is empty.
        this.quaternary = ArrayList<Any?>()
    }

    constructor(navController: NavController) : this(navController.context) {
        this.kind = 1
        // Setting the graph here lets createDeepLink pass its graph check.
        this.tertiary = navController.graph
    }

    /* Kinds 2, 3, 0 (the event database's own constructor), 8, 9 and 10 and their functions need
       the paging, hint, access-object, reCAPTCHA and crash-report classes that no file of the tree
       holds; the built event database (EventDatabase_Impl) fills kind 0's slots itself.
    constructor(src: Flow<*>, scope: CoroutineScope) {
        this.kind = 2
        this.primary = PageController()
        // Replay of 1 hands late subscribers the latest value; with Int.MAX_VALUE extra buffer,
        // SUSPEND practically never makes the emitter wait.
        val sharedSource = MutableSharedFlow<Any?>(1, Int.MAX_VALUE, BufferOverflow.SUSPEND)
        this.secondary = sharedSource
        val subscriptionStart = SubscriptionStart(this, null)
        this.tertiary = sharedSource.onSubscription(subscriptionStart)
        // LAZY means the source is not collected until the job is started, so constructing the
        // holder does no work.
        val job: Job = scope.launch(start = CoroutineStart.LAZY, block = SourceCollector(src, this, null))
        // Runs whether the job completes, fails or is cancelled.
        job.invokeOnCompletion(CompletionCallback(this, 5))
        this.quaternary = job
        val downstreamCollector = DownstreamCollector(this, null)
        this.quinary = flow<Any?>(downstreamCollector)
    }

    /**
     * The two flows share one lock; tertiary keeps the last non-null hint passed to runLocked.
     */
    constructor(owner: HintHandler) {
        this.kind = 3
        this.quinary = owner
        this.primary = HintFlow()
        this.secondary = HintFlow()
        this.quaternary = ReentrantLock()
    }

    constructor(database: LocalDatabase) {
        this.kind = 0
        this.primary = database
        this.secondary = EntityAdapter(this, database, 7)
        this.tertiary = EventStatement(database, 0)
        this.quaternary = EventStatement(database, 1)
        this.quinary = EntityChangeAdapter(this, database, 1)
    }

    constructor(app: AppHandle, auth: FirebaseAuth) : this(app, auth, RecaptchaClientFactory(null)) {
        this.kind = 8
    }

    constructor(app: AppHandle, auth: FirebaseAuth, factory: RecaptchaClientFactory) {
        this.kind = 8
        // Token tasks cached by site key, or by "*".
        this.primary = HashMap<Any?, Any?>()
        this.tertiary = app
        this.quaternary = auth
        this.quinary = factory
    }

    /**
     * Copies each field out so the matching build method can rebuild the model.
     */
    constructor(source: EventModel, variant: Int) {
        this.kind = 9
        this.primary = source.timestamp
        this.secondary = source.type
        this.tertiary = source.app
        this.quaternary = source.device
        this.quinary = source.userInfo
    }

    constructor(source: EventModel) : this(source, 0) {
        this.kind = 9
    }

    constructor(source: ExecutionModel, variant: Int) {
        this.kind = 10
        this.primary = source.execution
        this.secondary = source.binaries
        this.tertiary = source.extraBinaries
        this.quaternary = source.enabled
        this.quinary = source.uiOrientation
    }

    constructor(source: ExecutionModel) : this(source, 0) {
        this.kind = 10
    }

    /**
     * Collects every missing field before throwing, so one message lists them all, e.g. "
     * timestamp device" when both are null. quinary is optional.
     */
    fun buildEvent(): EventModel {
        var missing = if ((primary as Long?) == null) " timestamp" else ""
        if ((secondary as String?) == null) missing += " type"
        if ((tertiary as AppInfo?) == null) missing += " app"
        if ((quaternary as DeviceInfo?) == null) missing += " device"
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:".plus(missing))
        return EventModel(primary as Long, secondary as String, tertiary as AppInfo, quaternary as DeviceInfo, quinary as UserInfo?)
    }

    /**
     * Only execution and uiOrientation are required; the other three may be null.
     */
    fun buildExecution(): ExecutionModel {
        var missing = if ((primary as ExecutionInfo?) == null) " execution" else ""
        if ((quinary as Int?) == null) missing += " uiOrientation"
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:".plus(missing))
        return ExecutionModel(primary as ExecutionInfo, secondary as Binaries?, tertiary as Binaries?, quaternary as Boolean?, quinary as Int)
    }

    /**
     * signal and binaries are required; the first three slots may be null.
     */
    fun buildSignal(): SignalModel {
        var missing = if ((quaternary as SignalInfo?) == null) " signal" else ""
        if ((quinary as Binaries?) == null) missing += " binaries"
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:".plus(missing))
        return SignalModel(primary as Binaries?, secondary as ExceptionInfo?, tertiary as ExitDetails?, quaternary as SignalInfo, quinary as Binaries)
    }

    /**
     * type, frames and overflowCount are required; frames is read from tertiary.
     */
    fun buildExceptionInfo(): ExceptionModel {
        var missing = if ((primary as String?) == null) " type" else ""
        if ((tertiary as Binaries?) == null) missing += " frames"
        if ((quinary as Int?) == null) missing += " overflowCount"
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:".plus(missing))
        return ExceptionModel(primary as String, secondary as String?, tertiary as Binaries, quaternary as ExceptionInfo?, quinary as Int)
    }

    /**
     * Only tertiary may be null.
     */
    fun buildFrame(): FrameModel {
        var missing = if ((primary as Long?) == null) " pc" else ""
        if ((secondary as String?) == null) missing += " symbol"
        if ((quaternary as Long?) == null) missing += " offset"
        if ((quinary as Int?) == null) missing += " importance"
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:".plus(missing))
        return FrameModel(primary as Long, secondary as String, tertiary as String?, quaternary as Long, quinary as Int)
    }

    /**
     * Every field is nullable, so this never throws for a missing value.
     */
    fun buildSessionInfo(): SessionInfo {
        return SessionInfo(
            primary as String?,
            secondary as String?,
            tertiary as String?,
            quaternary as SessionState?,
            quinary as SessionMeta?
        )
    }

    /**
     * The hint is stored and the block runs under one lock, so no other caller changes either in
     * between. A null hint keeps the previous one. The lock is reentrant, so the block may call
     * this again on the same thread.
     */
    fun runLocked(hint: AccessHint?, block: (HintFlow, HintFlow) -> Unit) {
        (quaternary as ReentrantLock).withLock {
            if (hint != null) {
                tertiary = hint
            }
            block(primary as HintFlow, secondary as HintFlow)
        }
    }
    */

    /* validateDestinations and createDeepLink: navigation's renamed deep-link destination (d0_2) is
       not in the tree.
    /**
     * Throws on the first destination not found; findDestination needs the graph set.
     */
    fun validateDestinations() {
        for (entry in quaternary as List<*>) {
            val destinationId = (entry as d0_2).a
            if (findDestination(destinationId) == null) {
                val context = primary as Context
                val destinationName = NavDestination.getDisplayName(context, destinationId)
                throw IllegalArgumentException(
                    "Navigation destination ".plus(destinationName).plus(" cannot be found in the navigation graph ").plus(tertiary as NavGraph?)
                )
            }
        }
    }

    fun createDeepLink(): TaskStackBuilder {
        if ((tertiary as NavGraph?) == null) error("You must call setGraph() before constructing the deep link".toString())
        if ((quaternary as List<*>).isEmpty()) error("You must call setDestination() or addDestination() before constructing the deep link".toString())

        val deepLinkIds = arrayListOf<Int>()
        val deepLinkArgs = arrayListOf<Bundle?>()
        var previousDestination: NavDestination? = null

        for (entry in quaternary as List<*>) {
            val pathDestination = entry as d0_2
            val destinationId = pathDestination.a
            val destinationNode = findDestination(destinationId)
                ?: run {
                    val context = primary as Context
                    val destinationName = NavDestination.getDisplayName(context, destinationId)
                    throw IllegalArgumentException(
                        "Navigation destination ".plus(destinationName).plus(" cannot be found in the navigation graph ").plus(tertiary as NavGraph?)
                    )
                }

            // Each ID gets this entry's arguments, so both lists stay the same length and
            // index-aligned.
            val routeIds = destinationNode.buildDeepLinkIds(previousDestination)
            for (routeId in routeIds) {
                deepLinkIds.add(routeId)
                deepLinkArgs.add(pathDestination.b)
            }
            previousDestination = destinationNode
        }

        val intentExtras = deepLinkIds.toIntArray()
        (secondary as Intent).putExtra("android-support-nav:controller:deepLinkIds", intentExtras)
        (secondary as Intent).putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", deepLinkArgs)

        // The stack gets a copy of the intent, while every entry gets the original as an extra.
        val taskStackBuilder = TaskStackBuilder.create(primary as Context).addNextIntentWithParentStack(Intent(secondary as Intent))
        // Every intent in the stack carries the original deep link intent
        for (index in 0 until taskStackBuilder.intentCount) {
            taskStackBuilder.editIntentAt(index)?.putExtra("android-support-nav:controller:deepLinkIntent", secondary as Intent)
        }
        return taskStackBuilder
    }
    */

    /**
     * Breadth-first search from the root graph, which can itself match; nested graphs are
     * expanded, and null means no match anywhere.
     */
    fun findDestination(destinationId: Int): NavDestination? {
        val queue = ArrayDeque<NavDestination>()
        val rootGraph = tertiary as NavGraph
        queue.addLast(rootGraph)
        while (queue.isNotEmpty()) {
            val current = queue.removeFirst()
            if (current.id == destinationId) return current
            if (current is NavGraph) {
                for (child in current) {
                    queue.addLast(child)
                }
            }
        }
        return null
    }

    /* Firebase Auth's reCAPTCHA internals (zzag, RecaptchaAction, the continuations) are not in the tree.
    /**
     * forceRefresh must not be null. Without a refresh, a cached task is reused, first under key,
     * then under targetKey; a new task is requested only when forced or when both lookups miss.
     */
    fun fetchRecaptchaToken(siteKey: String?, forceRefresh: Boolean?, action: RecaptchaAction?): Task<*> {
        var key = siteKey
        var targetKey = "*"
        if (zzag.zzc(key)) {
            key = "*"
        }
        var cachedTask = (primary as Map<*, *>)[key] as Task<String>?

        if (forceRefresh!! || cachedTask == null) {
            if (!zzag.zzc(key)) {
                // targetKey stays "*" unless key passes the same check that replaced it above.
                targetKey = key!!
            }
            if (!forceRefresh) {
                cachedTask = (primary as Map<*, *>)[targetKey] as Task<String>?
            }
            if (forceRefresh || cachedTask == null) {
                val auth = quaternary as FirebaseAuth
                cachedTask = auth.e.zza(auth.i, "RECAPTCHA_ENTERPRISE")
                    .continueWithTask(RecaptchaTokenContinuation(this, targetKey))
            }
        }
        // Every path, cached or new, ends with the action continuation.
        return cachedTask!!.continueWithTask(ActionContinuation(action))
    }
    */
}
