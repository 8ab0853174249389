/*
 * Collects unrelated static helpers in one companion object: runtime-permission checks and result
 * dispatch, coroutine resume and context plumbing, channel construction, array copying of
 * collections, a cached loader-thread class loader, toolbar child lookup and small formatting and
 * error helpers. The permission path runs from requestPermissions through hasPermissions to either
 * a helper's request call or onRequestPermissionsResult, which sorts results into granted and
 * denied lists and calls receiver callbacks and annotated methods. The coroutine helpers share the
 * context lookup under z7.d_2.o and the a0_2 save/restore pair, which must always be undone after
 * the wrapped resume. The class-loader fields are shared mutable state, guarded by a lock on the
 * class.
 */
package app.diagnostics

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import hl.o_2
import hp.c0_2
import java.lang.reflect.InvocationTargetException
import java.util.LinkedList
import java.util.concurrent.CancellationException
import java.util.logging.Logger
import ko.b0_2
import ko.d1_2
import ko.e0_2
import ko.g0_2
import ko.i2_2
import ko.k2_2
import ko.o1_2
import ko.q0_2
import ko.r1_2
import ko.r2_2
import ko.s2_2
import ko.t0_2
import ko.w_2
import ko.x_2
import kotlin.coroutines.CoroutineContext
import kotlin.text.p_2
import po.a0_2
import po.u_2
import s0.m1_2
import s0.u1_2
import app.notifications.s_2
import zn.p1_2
import zn.q1_2

/**
 * Only the static members carry behaviour; the two interface overrides at the end are empty.
 */
abstract class PermissionUtils : u1_2 {
    companion object {
        /**
         * Cached result of getDynamiteClassLoader; written and read only inside the class lock
         * there.
         */
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        /**
         * Thread whose context class loader getDynamiteClassLoader returns; once set it is reused,
         * so the thread-group search runs at most once per successful lookup.
         */
        @JvmField
        var dynamiteLoaderThread: Thread? = null

        @JvmField
        var flag: Boolean = false

        @JvmField
        var otherFlag: Boolean = false

        @JvmField
        val objectPool = d0.c_2(5)

        @JvmField
        val ATTRIBUTE_PROJECTION = arrayOf("_id", "attribute_name", "attribute_value")

        @JvmField
        val UNDEFINED_STATE = q9.g_2("UNDEFINED", 8, 0)

        @JvmField
        val REUSABLE_CLAIMED_STATE = q9.g_2("REUSABLE_CLAIMED", 8, 0)

        /**
         * Zero-length, so the same instance can be handed out for every empty collection without
         * callers being able to change it.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmStatic
        fun requestPermissions(host: Activity, request: kj.a_2) {
            // request.b is used as the request code and request.c as the permission list.
            val perms = request.c
            if (hasPermissions(host, *perms)) {
                // Everything is already granted: report every permission as granted
                val grantResults = IntArray(perms.size) { 0 }
                // The activity is the only receiver, so its callbacks and annotated methods run as
                // if the system had answered.
                onRequestPermissionsResult(request.b, perms, grantResults, host)
            } else {
                // Only when at least one permission is missing is the actual request issued.
                ci.b_2.Y0(host).b(request)
            }
        }

        @JvmStatic
        fun requestPermissions(host: Fragment, request: kj.a_2) {
            // Fragment.context may be null; hasPermissions then throws unless the API level is
            // below 23.
            val context = host.context
            val perms = request.c
            if (hasPermissions(context, *perms)) {
                notifyAlreadyHasPermissions(request.b, host, perms)
            } else {
                ij.a_2(host).b(request)
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun resumeCancellableWith(continuation: ll.a_2<Any?>, result: Any?, onCancellation: ((Throwable) -> Unit)?) {
            // Only po.h_2 continuations get the dispatch logic; any other continuation is resumed
            // directly at the end.
            if (continuation is po.h_2<*>) {
                val dispatched = continuation as po.h_2<Any?>
                // The exception is pulled out of the result so that a failure is stored as
                // w_2(exception, false) and a success either as is or wrapped with onCancellation
                // through x_2.
                val exception = hl.m_2.a(result)
                var resumed = false
                val state: Any? = if (exception == null) {
                    if (onCancellation != null) {
                        x_2(result, onCancellation)
                    } else {
                        result
                    }
                } else {
                    w_2(exception, false)
                }
                val dispatcher: e0_2 = dispatched.d
                val delegate = dispatched.e
                // When the dispatcher's N reports that dispatch is needed, the state and mode 1
                // are stored on the continuation before it is handed to I, so the dispatched run
                // finds them.
                if (dispatcher.N(dispatched.context)) {
                    dispatched.f = state
                    dispatched.c = 1
                    dispatched.d.I(dispatched.context, dispatched)
                } else {
                    val eventLoop: d1_2 = k2_2.a()
                    // When the event loop's X returns true, the continuation is queued on that
                    // loop instead of being run on this stack.
                    if (eventLoop.X()) {
                        dispatched.f = state
                        dispatched.c = 1
                        eventLoop.S(dispatched)
                    } else {
                        // U(true) and Q(true) bracket the inline run; Q is called both on the
                        // normal exit and before rethrowing, so the pair always stays balanced.
                        eventLoop.U(true)
                        try {
                            val job = dispatched.context[z7.d_2.o] as o1_2?
                            if (job != null && !job.a()) {
                                val cause: CancellationException = job.x()
                                dispatched.b(state, cause)
                                dispatched.resumeWith(o_2.a(cause))
                                resumed = true
                            }
                            if (!resumed) {
                                val countOrElement = dispatched.g
                                val context = delegate.context
                                val oldValue = a0_2.c(context, countOrElement)
                                // A completion is only looked up when a0_2.c actually changed the
                                // thread context, i.e. did not return the a0_2.a marker.
                                val undispatchedCompletion: r2_2? = if (oldValue !== a0_2.a) {
                                    updateUndispatchedCompletion(delegate, context, oldValue)
                                } else {
                                    null
                                }
                                try {
                                    delegate.resumeWith(result)
                                } finally {
                                    // The old context is restored here unless an undispatched
                                    // completion exists whose o0 returns false, in which case
                                    // restoring is left to that completion.
                                    if (undispatchedCompletion == null || undispatchedCompletion.o0()) {
                                        a0_2.a(context, oldValue)
                                    }
                                }
                            }
                            // Drain the tasks queued on the event loop
                            while (eventLoop.Z()) {}
                        } catch (e: Throwable) {
                            try {
                                // A throw from the inline resume or the queued tasks is passed to
                                // f instead of escaping; only a throw from f itself propagates.
                                dispatched.f(e, null)
                            } catch (e3: Throwable) {
                                eventLoop.Q(true)
                                throw e3
                            }
                        }
                        eventLoop.Q(true)
                    }
                }
            } else {
                continuation.resumeWith(result)
            }
        }

        @JvmStatic
        fun segment(byteString: c0_2, pos: Int): Int {
            // f holds cumulative segment end offsets and e the segments, so the search runs over
            // the first e.size entries of f.
            val directory = byteString.f
            // Searching for pos + 1 makes a byte that sits at a segment's last offset match that
            // segment's end entry exactly.
            val key = pos + 1
            val size = byteString.e.size
            var low = 0
            var high = size - 1
            var found = -1
            // Binary search over the cumulative segment sizes
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midVal = directory[mid]
                if (midVal < key) {
                    low = mid + 1
                } else if (midVal > key) {
                    high = mid - 1
                } else {
                    found = mid
                    break
                }
            }
            // A miss gives -(insertion point) - 1 and inv() turns it back into the insertion
            // point; for ends [3, 7] and pos 4 the key 5 misses with low = 1, so segment 1 is
            // returned.
            val index = if (found >= 0) found else -low - 1
            return if (index < 0) index.inv() else index
        }

        @JvmStatic
        fun selectMostSpecificInEachOverridableGroup(
            collection: Collection<Any?>,
            descriptorByHandle: (Any?) -> Any?,
        ): Collection<Any?> {
            // An empty or single-element input is returned as the same instance rather than
            // copied.
            if (collection.size <= 1) {
                return collection
            }
            val queue = LinkedList(collection)
            val result = go.h_2<Any?>()
            while (queue.isNotEmpty()) {
                val nextHandle = il.e0_2.H(queue)
                val conflictedHandles = go.h_2<Any?>()
                // The callback built from conflictedHandles lets ln.m_2.g record handles into the
                // same set that the loop below fills.
                val overridableGroup = ln.m_2.g(nextHandle, queue, descriptorByHandle, s_2(conflictedHandles, 21))
                // A group of one with no recorded conflicts needs no comparison, so its only
                // member goes straight to the result.
                if (overridableGroup.size == 1 && conflictedHandles.isEmpty()) {
                    val single = il.e0_2.Y(overridableGroup)
                    result.add(single)
                    continue
                }
                val mostSpecific = ln.m_2.s(overridableGroup, descriptorByHandle)
                val mostSpecificDescriptor = descriptorByHandle.invoke(mostSpecific) as km.b_2
                for (handle in overridableGroup) {
                    // Every member that ln.m_2.k does not accept against the chosen descriptor is
                    // kept as a conflict, so it appears in the result next to the most specific
                    // one.
                    if (!ln.m_2.k(mostSpecificDescriptor, descriptorByHandle.invoke(handle) as km.b_2)) {
                        conflictedHandles.add(handle)
                    }
                }
                if (conflictedHandles.isNotEmpty()) {
                    result.addAll(conflictedHandles)
                }
                result.add(mostSpecific)
            }
            return result
        }

        @JvmStatic
        fun somePermissionPermanentlyDenied(host: Fragment, deniedPerms: List<String>): Boolean {
            // The check is delegated to the fragment helper built by ij.a_2.
            return ij.a_2(host).d(deniedPerms)
        }

        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            // An empty collection, or one whose iterator is already exhausted, yields the shared
            // EMPTY_ARRAY.
            var result = EMPTY_ARRAY
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        // The array is sized from size() but filled from the iterator, so both a
                        // shorter and a longer iteration are handled.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // The collection grew while copying: enlarge by half
                            var newSize = (next * 3 + 1) ushr 1
                            // If next * 3 + 1 overflows, newSize ends up not larger than next, so
                            // it is capped at 2147483645, and an array already at the cap cannot
                            // grow further.
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // Fewer elements than size() reported: the array is trimmed to exactly
                            // the number copied.
                            result = result.copyOf(next)
                            return result
                        }
                        i = next
                    }
                }
            }
            return result
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var i = 0
            // With nothing to copy, a caller's non-empty array gets null at index 0 to mark where
            // the contents end.
            if (size == 0) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    // The caller's array is filled in place when it is large enough; otherwise a
                    // new array with the same component type is made by reflection.
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // When the caller's array has room left, the slot after the last
                            // element is set to null and the caller's own array is returned; a
                            // grown array is trimmed instead.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            return result.copyOf(next)
                        }
                        i = next
                    }
                }
                // Reached only when size() was positive but the iterator was empty.
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            }
            return array
        }

        @JvmStatic
        fun updateUndispatchedCompletion(continuation: ll.a_2<*>, context: CoroutineContext, oldValue: Any?): r2_2? {
            // Only nl.d_2 frames can be walked, and only contexts with an element under s2_2.a
            // need a completion; anything else returns null, so the caller restores the context
            // itself.
            if (continuation !is nl.d_2) {
                return null
            }
            if (context[s2_2.a] == null) {
                return null
            }
            var completion: r2_2? = null
            var frame: nl.d_2 = continuation
            // Walk up the caller frames looking for an undispatched completion
            while (frame !is q0_2) {
                frame = frame.callerFrame ?: break
                if (frame is r2_2) {
                    completion = frame
                    break
                }
            }
            // The found completion is given the context and old value via p0, so it can restore
            // them later instead of the caller.
            completion?.p0(context, oldValue)
            return completion
        }

        @JvmStatic
        fun withContextUndispatched(
            context: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: (Any?, Any?) -> Any?,
            continuation: ll.a_2<Any?>,
        ): Any? {
            // The thread context is changed for the block's duration and restored in finally, even
            // if the block throws.
            val oldValue = a0_2.c(context, countOrElement)
            return try {
                val frameContinuation = oo.a0_2(continuation, context)
                block.invoke(value, frameContinuation)
            } finally {
                a0_2.a(context, oldValue)
            }
        }

        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            // The whole lookup runs under the class lock, so concurrent callers share one search
            // and one started thread.
            synchronized(PermissionUtils::class.java) {
                if (dynamiteClassLoader == null) {
                    var thread = dynamiteLoaderThread
                    var loader: ClassLoader? = null
                    if (thread == null) {
                        // Threads are searched in, or created under, a child group of the main
                        // thread's group; without a main group no thread is found and the loader
                        // stays null.
                        val mainGroup = Looper.getMainLooper().thread.threadGroup
                        if (mainGroup != null) {
                            // A second lock on Void::class.java wraps the group enumeration and
                            // the possible thread start.
                            synchronized(Void::class.java) {
                                var startedThread: Thread? = null
                                try {
                                    val activeGroupCount = mainGroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                    mainGroup.enumerate(groups)
                                    var loaderGroup: ThreadGroup? = null
                                    for (i in 0 until activeGroupCount) {
                                        val candidate = groups[i]!!
                                        // An existing group with this name is reused, so repeated
                                        // lookups do not create further groups.
                                        if ("dynamiteLoader" == candidate.name) {
                                            loaderGroup = candidate
                                            break
                                        }
                                    }
                                    if (loaderGroup == null) {
                                        loaderGroup = ThreadGroup(mainGroup, "dynamiteLoader")
                                    }
                                    // activeCount is an estimate, so threads started after it is
                                    // read are not enumerated; not finding one leads to starting a
                                    // new thread.
                                    val activeCount = loaderGroup.activeCount()
                                    val threads = arrayOfNulls<Thread>(activeCount)
                                    loaderGroup.enumerate(threads)
                                    for (i in 0 until activeCount) {
                                        val candidate = threads[i]!!
                                        if ("GmsDynamite" == candidate.name) {
                                            thread = candidate
                                            break
                                        }
                                    }
                                    if (thread == null) {
                                        // The new thread's context class loader is cleared before
                                        // start, so the loader read below is whatever has been set
                                        // on it by the time of that read.
                                        startedThread = f_2(loaderGroup)
                                        startedThread.contextClassLoader = null
                                        startedThread.start()
                                        thread = startedThread
                                    }
                                } catch (e: SecurityException) {
                                    // A thread that was created before the failure is still used
                                    thread = startedThread
                                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                                }
                            }
                        }
                        dynamiteLoaderThread = thread
                    }
                    if (thread != null) {
                        synchronized(thread) {
                            try {
                                // The loader is read through the static field, which was set just
                                // above, while holding the thread's monitor.
                                loader = dynamiteLoaderThread!!.contextClassLoader
                            } catch (e: SecurityException) {
                                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                            }
                        }
                    }
                    // A null loader is stored the same way as no lookup at all, so a later call
                    // runs this block again, now reusing the cached thread.
                    dynamiteClassLoader = loader
                }
                return dynamiteClassLoader
            }
        }

        @JvmStatic
        fun reportNull(code: Int) {
            // Codes 7 and 10 report a null return value with two format arguments; every other
            // code reports a null parameter with three.
            val format = if (code != 7 && code != 10) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }
            // The array size follows the same split, which is why codes 7 and 10 leave args[2]
            // unset below.
            val args = arrayOfNulls<Any>(if (code != 7 && code != 10) 3 else 2)
            args[0] = when (code) {
                1, 3, 18, 20 -> "supertype"
                4 -> "typeCheckingProcedureCallbacks"
                5, 8, 23 -> "parameter"
                6, 9 -> "argument"
                7, 10 -> "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
                11 -> "type1"
                12 -> "type2"
                13 -> "typeParameter"
                14 -> "typeArgument"
                15 -> "typeParameterVariance"
                16 -> "typeArgumentVariance"
                21 -> "subtypeArgumentProjection"
                22 -> "supertypeArgumentProjection"
                else -> "subtype"
            }
            args[1] = when (code) {
                7 -> "getOutType"
                10 -> "getInType"
                else -> "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
            }
            when (code) {
                5, 6 -> args[2] = "getOutType"
                7, 10 -> {}
                8, 9 -> args[2] = "getInType"
                11, 12 -> args[2] = "equalTypes"
                13, 14, 15, 16 -> args[2] = "getEffectiveProjectionKind"
                17, 18 -> args[2] = "isSubtypeOf"
                19, 20 -> args[2] = "checkSubtypeForTheSameConstructor"
                21, 22, 23 -> args[2] = "capture"
                else -> args[2] = "findCorrespondingSupertype"
            }
            // For example code 11 gives "Argument for @NotNull parameter 'type1' of
            // kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure.equalTypes must
            // not be null".
            val message = String.format(format, *args)
            // Codes 7 and 10 throw IllegalStateException; all others throw
            // IllegalArgumentException.
            throw if (code != 7 && code != 10) IllegalArgumentException(message) else IllegalStateException(message)
        }

        @JvmStatic
        fun createChannel(capacity: Int, onBufferOverflow: mo.a_2?, mask: Int): mo.c_2 {
            // Bit 1 of mask discards the passed capacity in favour of 0, and bit 2 discards the
            // passed overflow in favour of SUSPEND.
            val size = if ((mask and 1) != 0) 0 else capacity
            val overflow = if ((mask and 2) != 0) mo.a_2.SUSPEND else onBufferOverflow
            val channel: mo.c_2 = when (size) {
                -2 -> if (overflow == mo.a_2.SUSPEND) {
                    mo.c_2(mo.f_2.b, null)
                } else {
                    mo.m_2(1, overflow, null)
                }
                -1 -> {
                    // Size -1 only accepts SUSPEND and then always builds a capacity-1 mo.m_2 with
                    // DROP_OLDEST.
                    require(overflow == mo.a_2.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    mo.m_2(1, mo.a_2.DROP_OLDEST, null)
                }
                0 -> if (overflow == mo.a_2.SUSPEND) {
                    mo.c_2(0, null)
                } else {
                    mo.m_2(1, overflow, null)
                }
                // At Int.MAX_VALUE the overflow setting is not used.
                Int.MAX_VALUE -> mo.c_2(Int.MAX_VALUE, null)
                else -> if (overflow == mo.a_2.SUSPEND) {
                    // Any other size keeps SUSPEND in mo.c_2 and otherwise uses mo.m_2; capacity
                    // 10 with DROP_OLDEST gives mo.m_2(10, DROP_OLDEST, null), and mask 3 always
                    // gives mo.c_2(0, null).
                    mo.c_2(size, null)
                } else {
                    mo.m_2(size, overflow, null)
                }
            }
            return channel
        }

        @JvmStatic
        fun createJob(): r1_2 {
            // The job is made without a parent.
            return r1_2(null)
        }

        @JvmStatic
        fun logTask(task: wo.a_2, queue: wo.b_2, message: String) {
            val logger: Logger = wo.e_2.h.n()
            val name = queue.b
            // The message is left-aligned and padded to 22 characters, so the task part lines up
            // across log lines.
            val formatted = String.format("%-22s", message)
            logger.fine(name + " " + formatted + ": " + task.a)
        }

        @JvmStatic
        fun cancel(context: CoroutineContext, cause: CancellationException?) {
            // Does nothing when the context has no element under this key.
            val job = context[z7.d_2.o] as o1_2?
            job?.c(cause)
        }

        @JvmStatic
        fun cancelChildren(job: i2_2) {
            // Each child gets c(null), i.e. is cancelled without a specific cause.
            val iterator = (job.b() as m1_2).iterator()
            while (iterator.hasNext()) {
                val child = iterator.next() as o1_2
                child.c(null)
            }
        }

        @JvmStatic
        fun convertVariance(variance: q1_2): co.m_2 {
            return when (variance) {
                q1_2.INVARIANT -> co.m_2.INV
                q1_2.IN_VARIANCE -> co.m_2.IN
                q1_2.OUT_VARIANCE -> co.m_2.OUT
            }
        }

        @JvmStatic
        fun ensureActive(context: CoroutineContext) {
            val job = context[z7.d_2.o] as o1_2?
            if (job != null && !job.a()) {
                throw job.x()
            }
        }

        @JvmStatic
        fun foldCopies(original: CoroutineContext, appendContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
            // b0_2.a is folded over each context to find out whether it holds a copyable element.
            val originalHasCopyable: Boolean = original.fold(false, b0_2.a)
            val appendHasCopyable: Boolean = appendContext.fold(false, b0_2.a)
            if (!originalHasCopyable && !appendHasCopyable) {
                // Without any copyable element on either side, the plain sum is enough.
                return original + appendContext
            }
            val leftoverContext = vl.z_2<Any?>()
            leftoverContext.a = appendContext
            // leftoverContext holds what is left of appendContext while ko.a0_2 folds the original
            // one; the remainder is added on the right, so its elements win.
            val folded = original.fold<CoroutineContext>(kotlin.coroutines.k_2.a, ko.a0_2(leftoverContext, isNewCoroutine))
            if (appendHasCopyable) {
                // The appended side is folded once more through ko.z_2.a only when it had a
                // copyable element.
                leftoverContext.a = (leftoverContext.a as CoroutineContext).fold<CoroutineContext>(kotlin.coroutines.k_2.a, ko.z_2.a)
            }
            return folded + (leftoverContext.a as CoroutineContext)
        }

        @JvmStatic
        fun formatDuration(ns: Long): String {
            val value = when {
                // Each bucket rounds half away from zero, since division truncates toward zero:
                // -1500 ns gives (-2000) / 1000 = -2 µs.
                ns <= -999500000L -> "${(ns - 500000000) / 1000000000} s "
                ns <= -999500L -> "${(ns - 500000) / 1000000} ms"
                ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
                // Bounds at 999500 keep a value that would round up to 1000 out of the lower unit:
                // 999_499 ns gives 999 µs, while 999_500 ns gives 1 ms.
                ns < 999500L -> "${(ns + 500) / 1000} \u00b5s"
                ns < 999500000L -> "${(ns + 500000) / 1000000} ms"
                else -> "${(ns + 500000000) / 1000000000} s "
            }
            return String.format("%6s", value)
        }

        @JvmStatic
        fun getActionMenuView(toolbar: Toolbar): ActionMenuView? {
            // Only direct children are inspected, and the first matching one is returned.
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is ActionMenuView) {
                    return child
                }
            }
            return null
        }

        @JvmStatic
        fun getClassId(nameResolver: fn.f_2, index: Int): `in`.b_2 {
            // nameResolver.c and nameResolver.b supply the two parts that `in`.b_2.e combines for
            // the same index.
            return `in`.b_2.e(nameResolver.c(index), nameResolver.b(index))
        }

        @JvmStatic
        fun getJob(context: CoroutineContext): o1_2 {
            // Unlike ensureActive and cancel, a missing element here is an error rather than a
            // no-op.
            return context[z7.d_2.o] as o1_2?
                ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
        }

        @JvmStatic
        fun getName(nameResolver: fn.f_2, index: Int): `in`.g_2 {
            return `in`.g_2.d(nameResolver.a(index))
        }

        @JvmStatic
        fun getNavigationIconButton(toolbar: Toolbar): ImageButton? {
            val navigationIcon = toolbar.navigationIcon ?: return null
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                // The button is identified by drawable identity, not equality, so only the view
                // holding the toolbar's current navigation icon matches.
                if (child is ImageButton && child.drawable === navigationIcon) {
                    return child
                }
            }
            return null
        }

        @JvmStatic
        fun getSegment(value: Any?): u_2 {
            // s5.k_2.j marks the closed state and is rejected; any other value is cast to u_2 and
            // fails with a cast exception if it is not one.
            if (value === s5.k_2.j) {
                throw IllegalStateException("Does not contain segment")
            }
            return value as u_2
        }

        @JvmStatic
        fun getTextViewsWithText(toolbar: Toolbar, text: CharSequence?): ArrayList<TextView> {
            val result = ArrayList<TextView>()
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                // TextUtils.equals treats two nulls as equal, so a null text matches text views
                // that have null text.
                if (child is TextView && TextUtils.equals(child.text, text)) {
                    result.add(child)
                }
            }
            return result
        }

        @JvmStatic
        fun hasPermissions(context: Context?, vararg perms: String): Boolean {
            // Below API 23 every permission is reported as held without checking.
            if (Build.VERSION.SDK_INT < 23) {
                Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default")
                return true
            }
            requireNotNull(context) { "Can't check permissions for null context" }
            for (perm in perms) {
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result means missing; an
                // empty list counts as all held.
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, perm) != 0) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isClosed(value: Any?): Boolean = value === s5.k_2.j

        @JvmStatic
        fun isError(type: zn.a0_2): Boolean {
            val unwrapped: p1_2 = type.N0()
            // A type counts as an error when its N0 result is a bo.j_2, or is a zn.u_2 whose R0 is
            // one.
            return unwrapped is bo.j_2 || unwrapped is zn.u_2 && unwrapped.R0() is bo.j_2
        }

        @JvmStatic
        fun newCoroutineContext(scope: g0_2, context: CoroutineContext): CoroutineContext {
            // The scope's context comes first, so elements of the passed context replace those of
            // the scope.
            val combined = foldCopies(scope.j(), context, true)
            val defaultDispatcher: qo.f_2 = t0_2.a
            // t0_2.a is added only when no element under kotlin.coroutines.f_2.h0 is present.
            return if (combined !== defaultDispatcher && combined[kotlin.coroutines.f_2.h0] == null) {
                combined + defaultDispatcher
            } else {
                combined
            }
        }

        @JvmStatic
        fun notifyAlreadyHasPermissions(requestCode: Int, receiver: Any, perms: Array<String>) {
            // All-zero results make every permission count as granted, with the receiver as the
            // only callback target.
            val grantResults = IntArray(perms.size) { 0 }
            onRequestPermissionsResult(requestCode, perms, grantResults, receiver)
        }

        @JvmStatic
        fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray,
            vararg receivers: Any,
        ) {
            // Group the permissions by their grant result
            val grouped = grantResults.zip(permissions).groupBy({ it.first }, { it.second })
            // Only results 0 (granted) and -1 (denied) are sorted; any other value falls into
            // neither list.
            val granted: List<String> = grouped[0] ?: emptyList()
            val denied: List<String> = grouped[-1] ?: emptyList()
            for (receiver in receivers) {
                // Receivers of type fj.a_2 get d for the granted list and c for the denied list,
                // each only when that list is non-empty.
                if (receiver is fj.a_2) {
                    if (granted.isNotEmpty()) {
                        receiver.d(requestCode, granted)
                    }
                    if (denied.isNotEmpty()) {
                        receiver.c(requestCode, denied)
                    }
                }
                // Annotated methods run only when every sorted permission was granted.
                if (granted.isNotEmpty() && denied.isEmpty()) {
                    // Run the annotated methods of the receiver that match this result
                    val annotationClass = gj.a_2::class
                    val predicate = rd.q_2(granted, requestCode, denied, 5)
                    var clazz: Class<*>? = receiver.javaClass
                    val simpleName = receiver.javaClass.simpleName
                    // For a receiver matched by p_2.f against "_" that also implements HasViews,
                    // the search starts at its superclass; a missing HasViews class counts as no
                    // match.
                    val isAndroidAnnotationsView = if (p_2.f(simpleName, "_", false)) {
                        try {
                            Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver)
                        } catch (e: ClassNotFoundException) {
                            false
                        }
                    } else {
                        false
                    }
                    if (isAndroidAnnotationsView) {
                        clazz = receiver.javaClass.superclass
                    }
                    // Declared methods of each class up the hierarchy are checked, so private
                    // annotated methods in superclasses can match too.
                    while (clazz != null) {
                        for (method in clazz.declaredMethods) {
                            val annotation = method.getAnnotation(annotationClass.java)
                            // The predicate receives each gj.a_2 annotation and decides from the
                            // request code and the two lists whether the method runs.
                            if (annotation != null && predicate.invoke(annotation) as Boolean) {
                                try {
                                    // Access is forced so private methods can be invoked; the call
                                    // passes no arguments.
                                    if (!method.isAccessible) {
                                        method.isAccessible = true
                                    }
                                    method.invoke(receiver)
                                } catch (e: IllegalAccessException) {
                                    // Reflection failures are logged and the search goes on with
                                    // the next method.
                                    Log.e("AnnotationsUtils", "runDefaultMethod:IllegalAccessException", e)
                                } catch (e: InvocationTargetException) {
                                    Log.e("AnnotationsUtils", "runDefaultMethod:InvocationTargetException", e)
                                }
                            }
                        }
                        clazz = clazz.superclass
                    }
                }
            }
        }
    }

    /**
     * Empty implementation; nothing happens for the passed view.
     */
    override fun b(view: View) {}

    override fun c() {}
}
