/*
 * Runs one of several unrelated background jobs, chosen by caseId. target is the object the job
 * acts on, and argument is its input; each case casts both to the types it expects. call() is the
 * entry point: it handles a few cases itself and forwards the rest to queryList, buildTask,
 * updateCount, insertItems or execute, each of which switches on caseId again and treats its else
 * branch as one specific case. The database cases open a Room cursor or transaction and close or
 * end it in a finally block, so a failure still releases it. Other cases build a consent Bundle,
 * clear or send cached crash report files through Play services Tasks, or run a Runnable, and a
 * caseId paired with a target or argument of the wrong type fails at its first cast.
 */
package app.tasks

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.os.Binder
import android.os.Bundle
import android.os.Process
import android.util.Log
import app.events.Event
import app.events.MultiHolder
import app.util.JobCacheHolder
import app.util.JobDaoImpl
import app.util.LocalityDaoImpl
import app.util.SeekhoImpressionDataSource
import app.util.SkillDaoImpl
import app.util.SyncDaoImpl
import app.util.UserDaoImpl
import com.google.android.gms.internal.measurement.zznp
import com.google.android.gms.measurement.internal.zzam
import com.google.android.gms.measurement.internal.zzo
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.Keywords
import com.lanletra.jobs.data.entities.Skill
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody
import com.lanletra.jobs.data.network.responsebody.FeedbackOptions
import com.lanletra.jobs.data.network.responsebody.MetaLearnFeedback
import d8.m4_2
import d8.r6_2
import d8.v4_2
import d8.w4_2
import ma.n_2
import ma.q_2
import oa.y_2
import app.tasks.a_2
import app.adapters.f0_2
import app.db.update.m_2
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor

// One callable shared by several background jobs; caseId selects the job to run.
class MultiTaskCallable(
    val caseId: Int,
    val target: Any?,
    var argument: Any? = null
) : Callable<Any?> {
    /**
     * Shorthand for case 0: the given object becomes target and argument stays null, which case 0
     * never reads.
     */
    constructor(task: a_2) : this(0, task)

    /**
     * Cases 0–3, 8 and 13 run here directly. Cases 4 and 6 go to execute, 5 and 7 to buildTask, 9,
     * 11, 15 and 16 to queryList, and 12 and 14 to insertItems. Case 10 and every other id,
     * including negative ones, go to updateCount, whose else branch casts target to UserDaoImpl.
     * The result type depends on the case: null for 0, 4 and 6, a Task for 5 and 7, a Long for 8,
     * a list for the queries, an Int for updates and Unit for inserts.
     */
    @Throws(Throwable::class)
    override fun call(): Any? {
        return when (caseId) {
            0 -> {
                // Flag e is set before any work starts, so it is already true even if the steps
                // below throw.
                val feed = target as a_2
                feed.e.set(true)
                try {
                    // 10 is Android's background priority level. The call changes the calling
                    // thread itself, so the lower priority stays on that thread after call()
                    // returns.
                    Process.setThreadPriority(10)
                    feed.g.c()
                    // Pushes any Binder commands queued by this thread to the kernel; it is
                    // reached only if g.c() returned normally.
                    Binder.flushPendingCommands()
                } catch (t: Throwable) {
                    // Flag d records that the work threw, and the same Throwable is rethrown, so
                    // the caller still sees the original failure.
                    feed.d.set(true)
                    throw t
                } finally {
                    // Runs on both paths, and on the failing path d has already been set, so when
                    // a(null) runs, d already tells whether the work threw.
                    feed.a(null)
                }
                null
            }
            1 -> {
                // Returns zzam wrapping a consent Bundle for the request string carried in the zzo
                // argument, or wrapping null when zznp.zza() is false or storage.K(request)
                // returns null.
                val wrapper = target as m4_2
                wrapper.a.O()
                val request = (argument as zzo).a
                val service = wrapper.a
                service.zzl().v()
                service.P()
                var bundle: Bundle? = null
                if (zznp.zza()) {
                    val storage = service.a
                    // r6_2.m is called on each component (storage here, then settings and store)
                    // before that component is used.
                    r6_2.m(storage)
                    if (storage.K(request) != null) {
                        bundle = Bundle()
                        val perms = service.y(request)
                        val bundle2 = Bundle()
                        // perms.a maps v4_2 keys to nullable Booleans. Each non-null value becomes
                        // "granted" or "denied" under the key's zze name, and a null value adds no
                        // key at all.
                        for ((key, value) in perms.a) {
                            val isAllowed = value as Boolean?
                            if (isAllowed != null) {
                                bundle2.putString(
                                    (key as v4_2).zze,
                                    if (isAllowed) "granted" else "denied"
                                )
                            }
                        }
                        // Copied in before bundle3, so when a key appears in both maps, the
                        // consentState value written later by putAll replaces the perms value.
                        bundle.putAll(bundle2)
                        // Derives a second state from the same request, G(request) and perms. Its
                        // e map is converted exactly like perms.a, while c and d are added only
                        // when they are non-null.
                        val consentState = service.a(request, service.G(request), perms, f0_2(8))
                        val bundle3 = Bundle()
                        for ((key, value) in consentState.e) {
                            val isAllowed = value as Boolean?
                            if (isAllowed != null) {
                                bundle3.putString(
                                    (key as v4_2).zze,
                                    if (isAllowed) "granted" else "denied"
                                )
                            }
                        }
                        val dmaRegion = consentState.c
                        if (dmaRegion != null) {
                            // Stored as its toString() form rather than as a typed Bundle value.
                            bundle3.putString("is_dma_region", dmaRegion.toString())
                        }
                        val displayString = consentState.d
                        if (displayString != null) {
                            bundle3.putString("cps_display_str", displayString)
                        }
                        bundle.putAll(bundle3)
                        val settings = service.g
                        r6_2.m(settings)
                        // ad_personalization is "denied" when settings.e0(request) is true.
                        // Otherwise a stored "_npa" row decides: denied only when its e equals 1,
                        // so e = 0 gives "granted". With no such row, it is denied when
                        // storage.L(request, AD_PERSONALIZATION) returns false.
                        val denied = if (settings.e0(request)) true else {
                            val store = service.c
                            r6_2.m(store)
                            val npa = store.l0(request, "_npa")
                            if (npa != null) npa.e == 1L else !storage.L(
                                request,
                                v4_2.AD_PERSONALIZATION
                            )
                        }
                        bundle.putString(
                            "ad_personalization",
                            if (denied) "denied" else "granted"
                        )
                    }
                }
                // bundle is still null here when either check above failed, and zzam receives that
                // null.
                zzam(bundle)
            }
            2 -> {
                val wrapper = target as m4_2
                wrapper.a.O()
                val store = wrapper.a.c
                r6_2.m(store)
                // A non-String argument throws only at this cast, after O() and r6_2.m have
                // already run. Otherwise the case returns whatever store.p0 returns.
                store.p0(argument as String)
            }
            3 -> {
                val service = target as r6_2
                val request = (argument as zzo).a
                z2.g_2.o(request)
                // z2.g_2.o runs on the request before either check. Both y(request).l() and the
                // l() of w4_2.b built from 100 and the argument's v must be true; if either is
                // false, a message goes through zzj().o and null is returned instead of K().
                if (service.y(request).l() && w4_2.b(100, (argument as zzo).v).l()) {
                    service.b(argument as zzo).K()
                } else {
                    service.zzj().o.b("Analytics storage consent denied. Returning null app instance id")
                    null
                }
            }
            4 -> {
                execute()
                null
            }
            5 -> buildTask()
            6 -> {
                execute()
                null
            }
            7 -> buildTask()
            8 -> {
                // Inserts one Event inside a transaction and returns the Long that statement.I1()
                // yields.
                val holder = target as MultiHolder
                (holder.database as RoomDatabase).beginTransaction()
                try {
                    val adapter = (target as MultiHolder).insertionAdapter as a2.n_2
                    val event = argument as Event
                    // The statement from adapter.a() is passed to adapter.d in the inner finally,
                    // so d runs even when e or I1 throws. The outer finally then ends the
                    // transaction.
                    val statement = adapter.a()
                    val rowId: Long
                    try {
                        adapter.e(statement, event)
                        rowId = statement.I1()
                    } finally {
                        adapter.d(statement)
                    }
                    ((target as MultiHolder).database as RoomDatabase).setTransactionSuccessful()
                    // Reached only after setTransactionSuccessful. If e, I1 or d threw, the mark
                    // is skipped and endTransaction rolls the insert back.
                    rowId
                } finally {
                    (holder.database as RoomDatabase).endTransaction()
                }
            }
            9 -> queryList()
            10 -> updateCount()
            11 -> queryList()
            12 -> insertItems()
            13 -> {
                val dao = target as LocalityDaoImpl
                val query = argument as RoomSQLiteQuery
                val query2 = androidx.room.util.query(dao.database, query, false)
                try {
                    // Only column 0 of the first row counts. No rows or a NULL value returns null,
                    // and any later rows are ignored.
                    if (query2.moveToFirst()) {
                        val string = if (query2.isNull(0)) null else query2.getString(0)
                        if (string != null) {
                            val converters = dao.converters
                            // The non-null text is turned into FeedbackOptions by
                            // converters.parser. If that throws, the exception propagates after
                            // the finally block has closed the cursor.
                            converters.parser.a(FeedbackOptions::class.java).b(string) as FeedbackOptions
                        } else null
                    } else null
                } finally {
                    query2.close()
                    // release() hands the RoomSQLiteQuery back to Room's shared pool, so the
                    // caller must not reuse the query once this case returns.
                    query.release()
                }
            }
            14 -> insertItems()
            15 -> queryList()
            16 -> queryList()
            else -> updateCount()
        }
    }

    /**
     * Each branch looks up its column indexes by name once and then maps every cursor row to one
     * entity. getColumnIndexOrThrow throws IllegalArgumentException when the result lacks a named
     * column. The else branch serves case 16, so any id other than 9, 11 or 15 treats target as
     * SkillDaoImpl.
     */
    fun queryList(): ArrayList<Any?> {
        return when (caseId) {
            9 -> {
                val dao = target as SyncDaoImpl
                val query = argument as RoomSQLiteQuery
                val cursor = androidx.room.util.query(dao.database, query, false)
                try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val languageIndex = getColumnIndexOrThrow(cursor, "language")
                    val isNewIndex = getColumnIndexOrThrow(cursor, "isNew")
                    val isSelectedIndex = getColumnIndexOrThrow(cursor, "isSelected")
                    val helpTextIndex = getColumnIndexOrThrow(cursor, "helpText")
                    val categoryUrlIndex = getColumnIndexOrThrow(cursor, "categoryURL")
                    val publicImageIndex = getColumnIndexOrThrow(cursor, "categoryPublicImage")
                    val imageUrlIndex = getColumnIndexOrThrow(cursor, "imageURL")
                    val subCategoriesIndex = getColumnIndexOrThrow(cursor, "subCategories")
                    val titleIndex = getColumnIndexOrThrow(cursor, "title")
                    val enTitleIndex = getColumnIndexOrThrow(cursor, "enTitle")
                    val timelineIndex = getColumnIndexOrThrow(cursor, "timeline")
                    val workExperienceIndex = getColumnIndexOrThrow(cursor, "workExperience")
                    val rankIndex = getColumnIndexOrThrow(cursor, "rank")
                    val jobCountIndex = getColumnIndexOrThrow(cursor, "jobCount")
                    val experienceTypeIndex = getColumnIndexOrThrow(cursor, "categoryExperienceType")
                    val categoryTypeIndex = getColumnIndexOrThrow(cursor, "categoryType")
                    val keywordsIndex = getColumnIndexOrThrow(cursor, "keywords")
                    val questionsIndex = getColumnIndexOrThrow(cursor, "questions")
                    val similarityIndex = getColumnIndexOrThrow(cursor, "similarityScore")
                    // Sized to the row count up front, so adding rows does not grow the list.
                    val arrayList = ArrayList<Any?>(cursor.count)
                    while (cursor.moveToNext()) {
                        // id and language are read without a NULL check, unlike the nullable
                        // columns that follow.
                        val id = cursor.getInt(idIndex)
                        val language = cursor.getString(languageIndex)
                        val isNewValue = if (cursor.isNull(isNewIndex)) null else cursor.getInt(isNewIndex)
                        // Nullable integer flags map to Boolean?: NULL becomes null, 0 becomes
                        // false, and any other value becomes true, so a stored 2 reads as true.
                        val isNew = if (isNewValue == null) null else isNewValue != 0
                        val isSelectedValue =
                            if (cursor.isNull(isSelectedIndex)) null else cursor.getInt(isSelectedIndex)
                        val isSelected = if (isSelectedValue == null) null else isSelectedValue != 0
                        val jobCategory = JobCategory(id, language, isNew, isSelected)
                        jobCategory.helpText =
                            if (cursor.isNull(helpTextIndex)) null else cursor.getString(helpTextIndex)
                        jobCategory.categoryURL =
                            if (cursor.isNull(categoryUrlIndex)) null else cursor.getString(categoryUrlIndex)
                        jobCategory.categoryPublicImage =
                            if (cursor.isNull(publicImageIndex)) null else cursor.getString(publicImageIndex)
                        jobCategory.imageURL =
                            if (cursor.isNull(imageUrlIndex)) null else cursor.getString(imageUrlIndex)
                        val subCategories =
                            if (cursor.isNull(subCategoriesIndex)) null else cursor.getString(subCategoriesIndex)
                        // subCategories and keywords go through converters.toList even when the
                        // column is NULL. questions, by contrast, is converted only when non-null
                        // and otherwise stays null.
                        jobCategory.subCategories = dao.converters.toList(subCategories)
                        jobCategory.title =
                            if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                        jobCategory.enTitle =
                            if (cursor.isNull(enTitleIndex)) null else cursor.getString(enTitleIndex)
                        jobCategory.timeline =
                            if (cursor.isNull(timelineIndex)) null else cursor.getInt(timelineIndex)
                        jobCategory.workExperience =
                            if (cursor.isNull(workExperienceIndex)) null else cursor.getInt(workExperienceIndex)
                        jobCategory.rank =
                            if (cursor.isNull(rankIndex)) null else cursor.getInt(rankIndex)
                        jobCategory.jobCount =
                            if (cursor.isNull(jobCountIndex)) null else cursor.getInt(jobCountIndex)
                        val experienceType =
                            if (cursor.isNull(experienceTypeIndex)) null else cursor.getString(experienceTypeIndex)
                        jobCategory.categoryExperienceType = experienceType
                        val categoryType =
                            if (cursor.isNull(categoryTypeIndex)) null else cursor.getString(categoryTypeIndex)
                        jobCategory.categoryType = categoryType
                        val keywords =
                            if (cursor.isNull(keywordsIndex)) null else cursor.getString(keywordsIndex)
                        jobCategory.keywords = dao.converters.toList(keywords)
                        val questions =
                            if (cursor.isNull(questionsIndex)) null else cursor.getString(questionsIndex)
                        jobCategory.questions = questions?.let { dao.converters.toQuestions(it) }
                        // similarityScore has no NULL check; Android's cursor window returns 0.0
                        // for a NULL value.
                        jobCategory.similarityScore = cursor.getDouble(similarityIndex)
                        arrayList.add(jobCategory)
                    }
                    arrayList
                } finally {
                    // Runs even when a missing column or a converter throws, so the cursor is
                    // closed on failure too. Each branch ends the same way.
                    cursor.close()
                    query.release()
                }
            }
            11 -> {
                val dao = target as JobCacheHolder
                val query = argument as RoomSQLiteQuery
                val cursor = androidx.room.util.query(dao.database, query, false)
                try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val labelIndex = getColumnIndexOrThrow(cursor, "label")
                    val localIndex = getColumnIndexOrThrow(cursor, "local")
                    val similarityIndex = getColumnIndexOrThrow(cursor, "similarityScore")
                    val arrayList = ArrayList<Any?>(cursor.count)
                    while (cursor.moveToNext()) {
                        // Unlike case 9, id may be NULL here and is passed on as null. label and
                        // local have no NULL check, and local maps 0 to false and anything else to
                        // true.
                        val id = if (cursor.isNull(idIndex)) null else cursor.getInt(idIndex)
                        val label = cursor.getString(labelIndex)
                        val isLocal = cursor.getInt(localIndex) != 0
                        val similarityScore = cursor.getDouble(similarityIndex)
                        arrayList.add(Keywords(id, label, isLocal, similarityScore))
                    }
                    arrayList
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            15 -> {
                val dao = target as SeekhoImpressionDataSource
                val query = argument as RoomSQLiteQuery
                val cursor = androidx.room.util.query(dao.database, query, false)
                try {
                    val contentIdIndex = getColumnIndexOrThrow(cursor, "contentId")
                    val positionIndex = getColumnIndexOrThrow(cursor, "position")
                    val isViewedIndex = getColumnIndexOrThrow(cursor, "isViewed")
                    val isTappedIndex = getColumnIndexOrThrow(cursor, "isTapped")
                    val sessionIdIndex = getColumnIndexOrThrow(cursor, "sessionId")
                    val timeStampIndex = getColumnIndexOrThrow(cursor, "timeStamp")
                    val arrayList = ArrayList<Any?>(cursor.count)
                    while (cursor.moveToNext()) {
                        // Every column of an impression row is nullable. isViewed and isTapped use
                        // the same NULL, zero and non-zero mapping as case 9.
                        val contentId = if (cursor.isNull(contentIdIndex)) null else cursor.getInt(contentIdIndex)
                        val position = if (cursor.isNull(positionIndex)) null else cursor.getInt(positionIndex)
                        val isViewedValue = if (cursor.isNull(isViewedIndex)) null else cursor.getInt(isViewedIndex)
                        val isViewed = if (isViewedValue == null) null else isViewedValue != 0
                        val isTappedValue = if (cursor.isNull(isTappedIndex)) null else cursor.getInt(isTappedIndex)
                        val isTapped = if (isTappedValue == null) null else isTappedValue != 0
                        val sessionId = if (cursor.isNull(sessionIdIndex)) null else cursor.getString(sessionIdIndex)
                        val timeStamp = if (cursor.isNull(timeStampIndex)) null else cursor.getLong(timeStampIndex)
                        arrayList.add(
                            SeekhoImpressionBody(
                                contentId,
                                position,
                                isViewed,
                                isTapped,
                                sessionId,
                                timeStamp
                            )
                        )
                    }
                    arrayList
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            else -> {
                val dao = target as SkillDaoImpl
                val query = argument as RoomSQLiteQuery
                val cursor = androidx.room.util.query(dao.database, query, false)
                try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val detailsIndex = getColumnIndexOrThrow(cursor, "details")
                    val labelIndex = getColumnIndexOrThrow(cursor, "label")
                    val questionIdIndex = getColumnIndexOrThrow(cursor, "questionId")
                    val isSelectedIndex = getColumnIndexOrThrow(cursor, "isSelected")
                    val arrayList = ArrayList<Any?>(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = if (cursor.isNull(idIndex)) null else cursor.getInt(idIndex)
                        val details = if (cursor.isNull(detailsIndex)) null else cursor.getString(detailsIndex)
                        val label = if (cursor.isNull(labelIndex)) null else cursor.getString(labelIndex)
                        val questionId = if (cursor.isNull(questionIdIndex)) null else cursor.getInt(questionIdIndex)
                        // isSelected is the only column here read without a NULL check; a NULL
                        // comes back from getInt as 0 and so becomes false.
                        val isSelected = cursor.getInt(isSelectedIndex) != 0
                        arrayList.add(Skill(id, details, label, questionId, isSelected))
                    }
                    arrayList
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        }
    }

    /**
     * Case 5 either deletes cached files and returns an already completed Task, or chains work
     * onto outer.b. The else branch, reached by case 7, returns whatever q_2.a builds from target
     * and argument.
     */
    fun buildTask(): Task<*> {
        when (caseId) {
            5 -> {
                // argument selects the path: false deletes and true sends. A null or non-Boolean
                // argument throws at this cast.
                val param = argument as Boolean
                if (!param) {
                    // isLoggable gates the message, so it is written only when the
                    // FirebaseCrashlytics tag is enabled at VERBOSE.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }
                    val outer = target as m_2
                    val controller = outer.c as n_2
                    val filter = n_2.r
                    // Only entries in controller.g.c that pass the filter n_2.r are deleted. The
                    // Boolean each delete() returns is not checked, so a file that cannot be
                    // removed is passed over.
                    for (file in ra.b_2.u((controller.g.c as File).listFiles(filter))) {
                        (file as File).delete()
                    }
                    // Three more directories held by fileStore (e, f and g) have their full,
                    // unfiltered listings passed to ra.a_2.a.
                    val fileStore = ((outer.c as n_2).m.c as ra.a_2).b
                    ra.a_2.a(ra.b_2.u((fileStore.e as File).listFiles()))
                    ra.a_2.a(ra.b_2.u((fileStore.f as File).listFiles()))
                    ra.a_2.a(ra.b_2.u((fileStore.g as File).listFiles()))
                    (outer.c as n_2).q.trySetResult(null)
                    // q has been completed just above. trySetResult returns false instead of
                    // throwing when q is already complete, so running this path twice does not
                    // fail there.
                    return Tasks.forResult(null)
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }
                    val param2 = argument as Boolean
                    val outer = target as m_2
                    // h is completed with null before the continuation is chained, and that
                    // happens whether or not outer.b later succeeds.
                    val dataCollectionArbiter = (outer.c as n_2).b
                    if (param2) {
                        (dataCollectionArbiter.h as TaskCompletionSource<Any?>).trySetResult(null)
                        // The same executor runs the continuation and is also passed into z2.f_2
                        // together with this callable and 23.
                        val executor = (outer.c as n_2).e.b as Executor
                        // onSuccessTask runs the continuation only when outer.b succeeds. If
                        // outer.b fails or is cancelled, the returned Task ends the same way and
                        // the continuation does not run.
                        return (outer.b as Task<Any?>).onSuccessTask(
                            executor,
                            z2.f_2(
                                23,
                                this,
                                executor
                            )
                        )
                    } else {
                        throw IllegalStateException("An invalid data collection token was used.")
                    }
                }
            }
            else -> {
                val item = target as q_2
                val payload = argument as y_2
                // Case 7 forwards target and argument to q_2.a unchanged and returns its Task.
                return q_2.a(item, payload)
            }
        }
    }

    /**
     * Updates one entity inside a transaction and returns the count from updateAdapter.f. Case 10
     * updates a Job, and every other id that reaches here updates a User.
     */
    fun updateCount(): Int {
        when (caseId) {
            10 -> {
                val dao = target as JobDaoImpl
                val dbTr = dao.database
                dbTr.beginTransaction()
                try {
                    val updateCount = 0 + dao.updateAdapter.f(argument as Job)
                    // The count is computed and the transaction marked before the finally ends it,
                    // so the update is committed. If f throws, the mark is skipped and the update
                    // rolls back.
                    dao.database.setTransactionSuccessful()
                    return updateCount
                } finally {
                    dbTr.endTransaction()
                }
            }
            else -> {
                val dao2 = target as UserDaoImpl
                val dbTr2 = dao2.database
                // Same sequence as case 10, with target cast to UserDaoImpl and argument cast to
                // User.
                dbTr2.beginTransaction()
                try {
                    val updateCount2 = 0 + dao2.updateAdapter.f(argument as User)
                    dao2.database.setTransactionSuccessful()
                    return updateCount2
                } finally {
                    dbTr2.endTransaction()
                }
            }
        }
    }

    /**
     * Case 12 writes one MetaLearnFeedback. The else branch, reached by case 14, writes a whole
     * list in one transaction, so a throw partway through commits none of it.
     */
    fun insertItems() {
        when (caseId) {
            12 -> {
                val dao = target as LocalityDaoImpl
                val dbTr = dao.database
                dbTr.beginTransaction()
                try {
                    dao.insertionAdapter.g(argument as MetaLearnFeedback)
                    dao.database.setTransactionSuccessful()
                    // Returning inside try still runs the finally, which ends the transaction
                    // after it was marked successful.
                    return
                } finally {
                    dbTr.endTransaction()
                }
            }
            else -> {
                val dao2 = target as SeekhoImpressionDataSource
                val dbTr2 = dao2.database
                dbTr2.beginTransaction()
                try {
                    dao2.insertionAdapter.f(argument as List<SeekhoImpressionBody>)
                    dao2.database.setTransactionSuccessful()
                    return
                } finally {
                    dbTr2.endTransaction()
                }
            }
        }
    }

    /**
     * Case 4 runs the Runnable from argument on the calling thread, and call() returns only once
     * it finishes. The else branch, reached by case 6, calls n_2.a with target, argument as a
     * String, and FALSE.
     */
    fun execute() {
        when (caseId) {
            4 -> {
                (argument as Runnable).run()
            }
            else -> {
                n_2.a(
                    target as n_2,
                    argument as String,
                    java.lang.Boolean.FALSE
                )
            }
        }
    }
}
