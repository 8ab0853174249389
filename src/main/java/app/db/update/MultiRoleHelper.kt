/*
 * Stores up to four untyped values in slots and a kind number, all set by whichever constructor is
 * used, and each method reads the slots in the layout of one constructor. Kind 0 gives database
 * transaction helpers, kind 4 a shared-preferences token store, kind 6 a serial task chain, kind
 * 13 a test in-app display and kind 17 a stack search; visitDependency sorts a dependency map read
 * from second. Only isEmpty2 and getLayout look at kind; every other method casts the slots
 * directly, so calling it on an instance built for another role fails on a cast. As a Task
 * continuation it reads the slots as a reCAPTCHA action, a FirebaseAuth instance, a key and a
 * follow-up continuation.
 */
package app.db.update

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.util.Log
import android.widget.RelativeLayout
import androidx.activity.i_2
import androidx.appcompat.app.r0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.r_2
import androidx.emoji2.text.y_2
import app.di.ActivityRetainedComponentImpl
import app.di.ApplicationComponentImpl
import app.di.ViewModelComponentImpl
import app.events.MultiHolder
import app.inapp2.InAppController
import app.inapp2.InAppControllers
import app.inapp2.InAppManager
import app.inapp2.ViewMeasurer
import app.logging2.AppLogger
import checks.Assertions
import collection.KeyMap
import collection.SimpleMap
import com.google.android.gms.internal.firebase_auth_api.zzace
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.t_2
import androidx.core.content.ContextCompat as ColorCompat
import database.DatabaseTransaction
import database.InsertionAdapter
import database.SharedStatement
import dialogs.ButtonListener
import emoji.EmojiMetadataList
import inapp.model.Campaign
import inapp.model.Payload
import messages.TestInAppLogMessage
import parser.ResolveOptions
import parser.StackEntry
import parser.TagDefinition
import parser.TagResolver
import pools.ObjectPool
import proxy.ProxiedAddress
import reporting.ErrorReporter
import app.sdk.SdkInstance
import sqlite.DbStatement
import tasks.FollowUpContinuation
import ui.RedirectRunnable
import utils.Host
import verification.RecaptchaClient
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * Holds up to four values whose roles depend on [kind]; each constructor sets up one role.
 */
class MultiRoleHelper : Continuation<Any?, Any?> {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null
    /**
     * Role selector written by every constructor; only isEmpty2 and getLayout read it.
     */
    @JvmField
    var kind: Int = 0
    /**
     * Kind 0: the transaction goes in first and an entity adapter in second for insertItem. Two
     * query statements follow: index 0 in third for updateValue and index 1 in fourth for
     * runStatement.
     */
    constructor(database: DatabaseTransaction) {
        kind = 0
        first = database
        second = EntityAdapter(this, database, 4)
        third = QueryStatement(database, 0)
        fourth = QueryStatement(database, 1)
    }
    /**
     * Delegates to the kind 8 constructor; the int argument is not stored.
     */
    constructor(application: ApplicationComponentImpl, intent: ActivityRetainedComponentImpl, activity: ViewModelComponentImpl, i: Int) : this(
        application,
        intent,
        activity
    )
    /**
     * Kind 13, read by showInApp: context in first, SDK instance in second, campaign id in third
     * (shown as the draft id in error dialogs) and a log tag string in fourth.
     */
    constructor(context: Context, sdkInstance: SdkInstance, campaignId: String) {
        kind = 13
        first = context
        second = sdkInstance
        third = campaignId
        fourth = "InApp_7.0.0_ShowTestInApp"
    }
    /**
     * Delegates with a fresh ErrorReporter built from null, so the whole kind 4 setup, including
     * the restore check, runs on this path too.
     */
    constructor(context: Context) : this(context, ErrorReporter(null)) {
        kind = 4
    }
    /**
     * Kind 4 token store: preferences in first, context in second, the error reporter in third and
     * an empty KeyMap in fourth.
     */
    constructor(context: Context, errorReporter: ErrorReporter) {
        kind = 4
        fourth = KeyMap()
        second = context
        // Mode 0 is Context.MODE_PRIVATE; first must be set here, before isEmpty2 runs below,
        // because that method reads it for kind 4.
        first = (second as Context).getSharedPreferences("com.google.android.gms.appid", 0)
        third = errorReporter
        // The no-backup directory is left out of Android backups, so this marker file is absent
        // after a restore even when the preferences came back. A newly created file together with
        // non-empty preferences is logged as a restore and passed to r0_2.a with this helper.
        val file = File(ColorCompat.getNoBackupFilesDir(second as Context), "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file already appeared, and then the restore
                // branch is skipped.
                if (file.createNewFile() && !isEmpty2()) {
                    Log.i("InstanceID/Store", "App restored, clearing state")
                    r0_2.a(second as Context, this)
                }
            } catch (exception: IOException) {
                // Level 3 is Log.DEBUG, so the failure is only logged when debug logging is on for
                // the tag; otherwise it is swallowed and construction still succeeds.
                if (Log.isLoggable("InstanceID/Store", 3)) {
                    val message = exception.message.toString()
                    // An exception with no message yields the text null from toString, so the log
                    // reads with null after the colon; the shorter text appears only for an empty
                    // message string.
                    Log.d("InstanceID/Store", if (message.length != 0) "Error creating file in no backup dir: ".plus(message) else "Error creating file in no backup dir: ")
                }
            }
        }
    }
    @JvmOverloads
    constructor(i: Int = 14) {
        kind = i
        if (i != 14) {
            this.first = ObjectPool(10, 1)
            this.second = SimpleMap()
            this.third = ArrayList<Any?>()
            this.fourth = HashSet<Any?>()
        }
    }
    /**
     * Kind 8 stores the three components in first, second and third; fourth stays null.
     */
    constructor(application: ApplicationComponentImpl, intent: ActivityRetainedComponentImpl, activity: ViewModelComponentImpl) {
        kind = 8
        first = application
        second = intent
        third = activity
    }
    /**
     * The values are stored in a different order from the parameters: batch id first, request time
     * second, preferences third, integrations fourth.
     */
    constructor(devicePreferences: MultiHolder, batchId: String, requestTime: String, integrations: ArrayList<Any?>) {
        kind = 12
        first = batchId
        second = requestTime
        third = devicePreferences
        fourth = integrations
    }
    /**
     * General form that sets every slot and the kind directly, for example the addresses and
     * strings that createConnectionInfo casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
    /**
     * Kind 17 for findTarget: the resolver goes in first and an empty entry list in second, which
     * the search walks from the end. fourth gets an empty set and third stays null.
     */
    constructor(resolver: TagResolver) {
        kind = 17
        second = ArrayList<Any?>()
        fourth = HashSet<Any?>()
        first = resolver
    }
    /**
     * Kind 6 serial chain: second starts as a task already finished with null, so the first
     * chained callable can start at once. third is a plain lock object, fourth a ThreadLocal and
     * first the executor that every continuation runs on.
     */
    constructor(executor: Executor) {
        kind = 6
        second = Tasks.forResult<Any?>(null)
        third = Any()
        fourth = ThreadLocal<Any?>()
        first = executor
        // Submitted last, after every slot is filled.
        executor.execute(i_2(this, 24))
    }
    /**
     * Kind 2: each metadata entry i gets two chars starting at index i*2 in second, so the array
     * holds twice the entry count.
     */
    constructor(typeface: Typeface, metadataList: EmojiMetadataList) {
        kind = 2
        fourth = typeface
        first = metadataList
        third = y_2(1024)
        second = CharArray((first as EmojiMetadataList).listLength() * 2)
        val length = (first as EmojiMetadataList).listLength()
        for (i in 0 until length) {
            val metadata = r_2(this, i)
            // Character.toChars writes one char for a codepoint below 0x10000 and a surrogate pair
            // above it. For example, 0x1F600 fills slots i*2 and i*2+1, while 0x2764 fills only
            // i*2 and leaves i*2+1 as the zero char.
            Character.toChars(metadata.c(), second as CharArray, i * 2)
            // Rejects entries whose b() is not positive before b() - 1 is passed below, where it
            // would otherwise be negative.
            Assertions.check("invalid metadata codepoint length", metadata.b() > 0)
            (third as y_2).a(metadata, 0, metadata.b() - 1)
        }
    }
    /**
     * Kind 15: host in fourth, a plain object in first and an empty set in second; third stays
     * null.
     */
    constructor(host: Host) {
        kind = 15
        fourth = host
        first = Any()
        second = HashSet<Any?>()
    }
    /**
     * Delegates to the host constructor; the int is not stored.
     */
    constructor(host: Host, i: Int) : this(host)
    /**
     * Casts the four slots in order to the two addresses and two strings. Null slots pass because
     * every cast is to a nullable type, but a slot of another type throws.
     */
    fun createConnectionInfo(): ProxiedAddress {
        return ProxiedAddress(first as SocketAddress?, second as InetSocketAddress?, third as String?, fourth as String?)
    }
    /**
     * Kind 0 only: binds value, or SQL NULL when value is null, to parameter 1 of the statement
     * pooled in third, then runs it as an update or delete inside one transaction.
     */
    fun updateValue(value: String?) {
        (first as DatabaseTransaction).assertNotSuspending()
        val statementPool = third as SharedStatement
        val statement: DbStatement = statementPool.acquire()
        if (value == null) {
            statement.bindNull(1) } else { statement.bindString(1, value) }
        (first as DatabaseTransaction).beginTransaction()
            try {
                statement.executeUpdateDelete()
                (first as DatabaseTransaction).setTransactionSuccessful()
            } finally {
                (first as DatabaseTransaction).endTransaction()
                // Release sits in finally so the statement returns to the pool even when the
                // update or the commit throws.
                statementPool.release(statement)
            }
    }
    /**
     * Same pattern as updateValue for the statement pooled in fourth, with no parameter bound.
     */
    fun runStatement() {
        (first as DatabaseTransaction).assertNotSuspending()
        val statement: DbStatement = (fourth as SharedStatement).acquire()
            (this.first as DatabaseTransaction).beginTransaction()
            try {
                statement.executeUpdateDelete()
                (this.first as DatabaseTransaction).setTransactionSuccessful()
            } finally {
                (this.first as DatabaseTransaction).endTransaction()
                (fourth as SharedStatement).release(statement)
            }
    }
    /**
     * Depth-first topological sort over the map in second, from a node to its dependency list.
     * list collects finished nodes in post-order, so dependencies precede their dependents, and
     * set holds the current path. With A to [B] and B to [C], visiting A appends C, B, A; if C
     * also listed A, A is still in set and the call throws.
     */
    fun visitDependency(o: Any?, list: ArrayList<Any?>, set: HashSet<Any?>) {
        // A finished node is skipped, so a dependency shared by several nodes appears in list
        // once.
        if (list.contains(o)) {
            return
        }
        if (set.contains(o)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        set.add(o)
        // A node missing from the map has no dependencies and is appended straight away.
        val arrayList = (second as SimpleMap)[o] as ArrayList<Any?>?
        if (arrayList != null) {
            for (i in 0 until arrayList.size) {
                visitDependency(arrayList[i], list, set)
            }
        }
        // Leaving the path keeps set equal to the recursion stack; later visits stop at the list
        // check.
        set.remove(o)
        list.add(o)
    }
    /**
     * Kind 13 only: builds the campaign view and checks it against screen height and orientation,
     * then hands it to the controller's view handler with the current activity. Each failed check
     * shows a test error dialog.
     */
    fun showInApp(campaign: Campaign) {
        val inAppController: InAppController = InAppControllers.getController(second as SdkInstance)
        // Self-handled campaigns return before any view is built; the cast throws if such a
        // campaign is not a Payload.
        if ("SELF_HANDLED" == campaign.templateType()) {
            campaign as Payload
            InAppControllers.getCache(second as SdkInstance)
            return
        }
        var state: RelativeLayout? = null
        val measuredScreenDimens = ViewMeasurer.getScreenDimensions(first as Context)
        // A null result means no view could be built; it is logged and reported with the draft id
        // from third.
        state = inAppController.viewHandler.k(campaign, measuredScreenDimens)
        if (state == null) {
            AppLogger.log((second as SdkInstance).logger, 0, TestInAppLogMessage(this, 0), 3)
            showErrorDialog("Something went wrong in creating the in-app view. Cannot show in-app.\n" +
                        "    Try again or Contact MoEngage Support. Draft-id: ${third as String?}")
            return
        }
        val context = first as Context
        val displayMetrics = context.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        val rootView: RelativeLayout = state
        // Measure specs of 0 mean UNSPECIFIED with size 0, so the view reports its natural
        // wrap-content size instead of one bound to the screen.
        rootView.measure(0, 0)
        val wrapContentWidth: Int = rootView.getMeasuredWidth()
        val wrapContentHeight: Int = rootView.getMeasuredHeight()
        // Only the height is compared; for example, a 2400 pixel tall view on a 2340 pixel screen
        // is rejected before the orientation check.
        if (heightPixels < wrapContentHeight) {
            showErrorDialog("Created in-app exceeds screen dimensions.\n" +
                        " Cannot show in-app, please check and edit the in-app template on MoEngage Dashboard.")
            return
        }
        val deviceOrientation = ViewMeasurer.getOrientation(first as Context)
        if (!ViewMeasurer.canShowInOrientation(deviceOrientation, campaign.supportedOrientations())) {
            AppLogger.log((second as SdkInstance).logger, 0, TestInAppLogMessage(this, 1), 3)
            showErrorDialog("Cannot show in-app in the current orientation")
            return
        }
        // Without a current activity the method returns with no dialog, since showErrorDialog also
        // needs an activity.
        val activity = InAppManager.getActivity()
        if (activity == null) {
            return
        }
        inAppController.viewHandler.b(activity, state, campaign, false)
    }
    /**
     * Walks the entry stack in second from the top (end) down and returns the first entry named
     * name. It returns null at an entry whose name is a boundary of the definition resolved for
     * name. With stack [a, b, c], name c matches at once; for name x whose boundaries include c,
     * the search stops at c with null.
     */
    fun findTarget(name: String?, options: ResolveOptions?): StackEntry? {
        if (name == null) {
            return null
        } else {
            val it = (second as List<StackEntry>).listIterator((second as List<StackEntry>).size)
            // Resolved once before the loop; a null definition has no boundaries, so the whole
            // stack is searched.
            val definition: TagDefinition? = (first as TagResolver).resolve(name, options)
            while (it.hasPrevious()) {
                // An interrupted thread gets null, the same as not found, and isInterrupted leaves
                // the flag set.
                if (Thread.currentThread().isInterrupted) {
                    return null
                }
                val obj = it.previous()
                if (name == obj.name) {
                    return obj
                }
                if (definition != null && definition.boundaryNames.contains(obj.name)) {
                    return null
                }
            }
        }
        return null
    }
    /**
     * first must hold a ConstraintLayout or null; any other value throws on the cast whatever the
     * kind.
     */
    fun getLayout(): ConstraintLayout? {
        when (kind) {
            10 -> return first as ConstraintLayout?
            else -> return first as ConstraintLayout?
        }
    }
    /**
     * Kind 0: inserts through the adapter in second within one transaction, marked successful only
     * if the insert returns normally.
     */
    fun insertItem(item: StateTask) {
        (first as DatabaseTransaction).assertNotSuspending()
        (first as DatabaseTransaction).beginTransaction()
        try {
            (second as InsertionAdapter).insert(item)
            (first as DatabaseTransaction).setTransactionSuccessful()
        } finally {
            (first as DatabaseTransaction).endTransaction()
        }
    }
    /**
     * For kind 4 this is true when the preference file has no entries; every other kind reads
     * second as a list, such as the entry stack of kind 17.
     */
    fun isEmpty2(): Boolean {
        when (kind) {
            4 -> return (first as SharedPreferences).all.isEmpty()
            else -> return (second as List<*>).isEmpty()
        }
    }
    /**
     * Kind 6: under the lock in third, the callable's continuation waits on the current tail in
     * second, and a follow-up task after it becomes the new tail. The next call therefore waits
     * for both, while this caller gets the callable's own task.
     */
    fun chainCallable(callable: Callable<*>): Task<*> {
        synchronized(third as Any) {
            val task2 = (second as Task<Any?>).continueWith(first as Executor, FilterSheetFragment(this, callable, 22)) as Task<Any?>
            val task = task2.continueWith(first as Executor, FollowUpContinuation(this, 25))
            // The tail is swapped inside the synchronized block, so two concurrent calls never
            // chain after the same task.
            second = task
            return task2
        }
    }
    /**
     * Same chaining as chainCallable, but continueWithTask lets the continuation return a Task,
     * and the returned task completes with that task's result.
     */
    fun chainCallableTask(callable: Callable<*>): Task<*> {
        synchronized(third as Any) {
            val task2 = (second as Task<Any?>).continueWithTask(first as Executor, FilterSheetFragment(this, callable, 22)) as Task<Any?>
            val task = task2.continueWith(first as Executor, FollowUpContinuation(this, 25))
            second = task
            return task2
        }
    }
    /**
     * Saves the token under a key built from the two key parts, together with the current time
     * and the app version.
     */
    @Synchronized
    fun saveToken(writeMoveAppFrom: String?, writeMoveAppTo: String?, token: String?, version: String?) {
        // For parts a and b, the token key is a|T|b|GCM and its time key a|T-timestamp|b|GCM; a
        // null part is written as the text null.
        val key = buildTokenKey(writeMoveAppFrom, writeMoveAppTo)
        val optionKey = buildTimestampKey(writeMoveAppFrom, writeMoveAppTo)
        val editor: SharedPreferences.Editor = (first as SharedPreferences).edit()
        editor.putString(key, token)
        editor.putLong(optionKey, System.currentTimeMillis())
        editor.putString("appVersion", version)
        // commit writes synchronously while the instance lock is held, and all three values go in
        // a single edit.
        editor.commit()
    }
    /** Get the stored token for the two key parts. Null if absent  */
    @Synchronized
    fun getToken(writeMoveAppFrom: String?, writeMoveAppTo: String?): String? {
        val storageKey = buildTokenKey(writeMoveAppFrom, writeMoveAppTo)
        // Built with the same key builder as saveToken, so the two key parts must be passed in the
        // same order.
        return (first as SharedPreferences).getString(storageKey, null)
    }
    /** Get the stored token timestamp for the two key parts. -1 if absent  */
    @Synchronized
    fun getTokenTimestamp(writeMoveAppFrom: String?, writeMoveAppTo: String?): Long {
        val storageKey = buildTimestampKey(writeMoveAppFrom, writeMoveAppTo)
        return (first as SharedPreferences).getLong(storageKey, -1L)
    }

    /**
     * The signed key has no |GCM suffix; parts a and b give a|S|b.
     */
    companion object {
        private const val TOKEN_KEY = "|T|"
        private const val TOKEN_TIMESTAMP_KEY = "|T-timestamp|"
        private const val SIGNED_KEY = "|S|"
        @JvmStatic
        fun buildTimestampKey(writeMoveAppFrom: String?, senderId: String?): String {
            return "$writeMoveAppFrom$TOKEN_TIMESTAMP_KEY$senderId|GCM"
        }
        @JvmStatic
        fun buildTokenKey(writeMoveAppFrom: String?, writeMoveAppTo: String?): String {
            return "$writeMoveAppFrom$TOKEN_KEY$writeMoveAppTo|GCM"
        }
        @JvmStatic
        fun buildSignedKey(writeMoveAppFrom: String?, moveAppSize: String): String {
            return "$writeMoveAppFrom$SIGNED_KEY$moveAppSize"
        }
        @JvmStatic
        fun showErrorDialog(message: String?) {
            // With no current activity the error is dropped without any output.
            val activity = InAppManager.getActivity() ?: return
            val dialog = AlertDialog.Builder(activity)
            dialog.setMessage(message).setTitle("Test in-app error")
                .setPositiveButton("OK", ButtonListener(2))
            // The builder is made on the calling thread and handed to the activity's UI thread,
            // where Android requires dialogs to be shown.
            activity.runOnUiThread(RedirectRunnable(dialog, 25))
        }
    }

    /**
     * A successful task is passed on as a finished task with the same result. A failure that
     * zzace.zzc accepts starts the enterprise reCAPTCHA flow, and any other failure is passed on
     * as a failed task.
     */
    override fun then(task: Task<Any?>): Any? {
        val task2 : Task<*>
        val action : RecaptchaAction? = first as RecaptchaAction?
        val auth = second as FirebaseAuth
        val key : String? = third as String?
        val callback : Continuation<Any?, Task<Any?>> = fourth as Continuation<Any?, Task<Any?>>
        if (task.isSuccessful) {
            task2 = Tasks.forResult(task.result)
        } else {
            val cause = task.exception
            ResponsesMapper.checkNotNull(cause)
            if (zzace.zzc(cause)) {
                if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                    Log.i(
                        "RecaptchaCallWrapper",
                        "Falling back to recaptcha enterprise flow for action ".plus(action.toString())
                    )
                }
                val client : RecaptchaClient
                // When auth has no client, one is created and stored under the auth instance's
                // lock; the next line then reads whatever client auth reports.
                if (auth.g() == null) {
                    client = RecaptchaClient(auth.a, auth)
                    synchronized(auth) { auth.j = client }
                }
                val component : RecaptchaClient = auth.g()
                // The fetched token goes through callback, then through a t_2 continuation built
                // from the same key, client, action and callback.
                task2 =
                    component
                        .fetchRecaptchaToken(key, false, action)
                        .continueWithTask(callback)
                        .continueWithTask(
                            t_2(
                                key,
                                component,
                                action,
                                callback
                            )
                        )
            } else {
                Log.e(
                    "RecaptchaCallWrapper",
                    "Initial task failed for action ${action}with exception - " + cause?.message
                )
                // The returned task fails with the original exception, so callers see the first
                // failure.
                task2 = Tasks.forException(cause!!)
            }
        }
        return task2
    }
}
