/*
 * Groups static helpers that turn plain values and primitive arrays into ConstantValue objects,
 * walk a graph depth first, gather short text from an Android view tree, match strings against
 * keys and handle a push registration result. toConstantValue and buildArrayValue call each other:
 * an array is split into elements, and each element goes back through toConstantValue. dfsCollect
 * creates one Visited set that every dfsVisit call of that run shares, and a NodeHandler decides
 * what is gathered and returned. onRegisterResult checks the message step by step, calls
 * saveRegion and then passes the token on.
 */
package app.util3

import app.bottomsheets.ContextHelper
import builtins.PrimitiveType
import collections.ArrayUtils
import collections.CollectionUtils
import collections.EmptyList
import collections.SingletonListKt
import com.google.protobuf.x1_2
import com.google.protobuf.y1_2
import constants.ArrayTypedValue
import constants.ArrayValue
import constants.ByteValue
import constants.CharValue
import constants.ConstantValue
import constants.IntValue
import constants.LongValue
import constants.NullValue
import constants.PrimitiveValue
import constants.ShortValue
import constants.StringValue
import events.Event
import graph.Neighbors
import handlers.AssetExperienceItem
import kinds.Kind
import reporting.ErrorReporter
import notifications.LoginFragmentBinding
import pool.ExecutorPool
import app.push2.AnalyticsHolder
import storage.StorageHelper
import tasks.StateTask
import traversal.NodeHandler
import types.KotlinType
import viewcreation.ErrorViewCreator
import views.ViewUtils
import visit.Visited
import java.util.AbstractCollection
import java.util.Locale

abstract class AppUtils{
    /**
     * These hooks have empty bodies, so a subclass overrides only the ones it needs.
     */
    open fun onDelay(l: Long) {}
    open fun onEvent(event: Event) {}
    companion object{
        @JvmField
        val extensionRegistry: x1_2 = x1_2()
        @JvmField
        val extensionRegistryLite: y1_2 = y1_2()
        @JvmStatic
        fun addNonNull(collection: AbstractCollection<Any?>, o: Any?) {
            // Null values are skipped and every other value is handed to the collection's own add.
            if (o != null) collection.add(o)
        }

        // Empty and single-element lists are replaced by their compact forms.
        @JvmStatic
        fun toCompactList(list: java.util.ArrayList<Any?>): List<Any?> {
            return when (val size = list.size) {
                0 -> EmptyList.INSTANCE
                1 -> SingletonListKt.listOf(CollectionUtils.first(list))
                else -> {
                    // With two or more elements the caller's own list is returned after its spare
                    // capacity is dropped, so later changes to that list show through the result.
                    list.trimToSize()
                    list
                }
            }
        }

        @JvmStatic
        fun buildArrayValue(list: List<Any?>, kotlinType: KotlinType?, primitiveType: PrimitiveType): ArrayValue {
            val iterable = CollectionUtils.toList(list)
            val listConstants = java.util.ArrayList<ConstantValue?>()
            for (value in iterable) {
                // Elements are converted with no type, even when the array itself has one.
                val constant = toConstantValue(value, null as KotlinType?)
                if (constant != null) listConstants.add(constant)
            }
            return if (kotlinType != null) {
                val arrayType = kotlinType.getBuiltIns().getPrimitiveArrayKotlinType(primitiveType)
                ArrayTypedValue(listConstants, arrayType)
            } else {
                val s = LoginFragmentBinding(primitiveType, 22)
                ArrayValue(listConstants, s)
            }
        }

        @JvmStatic
        fun toConstantValue(o: Any?, kotlinType: KotlinType?): ConstantValue? {
            var lb: ConstantValue?
            when (o) {
                is Byte -> {
                    lb = ByteValue(o)
                }
                is Short -> {
                    lb = ShortValue(o)
                }
                is Int -> {
                    lb = IntValue(o)
                }
                is Long -> {
                    lb = LongValue(o)
                }
                is Char -> {
                    lb = CharValue(o)
                }
                is Float -> {
                    lb = PrimitiveValue(o)
                }
                is Double -> {
                    lb = PrimitiveValue(o)
                }
                is Boolean -> {
                    lb = PrimitiveValue(o)
                }
                is String -> {
                    lb = StringValue(o)
                }
                is ByteArray -> {
                    lb = buildArrayValue(ArrayUtils.toList(o), kotlinType, PrimitiveType.BYTE)
                }
                is ShortArray -> {
                    lb = buildArrayValue(ArrayUtils.toList(o), kotlinType, PrimitiveType.SHORT)
                }
                is IntArray -> {
                    lb = buildArrayValue(ArrayUtils.toList(o), kotlinType, PrimitiveType.INT)
                }
                is LongArray -> {
                    lb = buildArrayValue(ArrayUtils.toList(o), kotlinType, PrimitiveType.LONG)
                }
                is CharArray -> {
                    // The char list is built here with the same size cases as toCompactList: 0
                    // gives EmptyList, 1 gives a singleton, and more gives a boxed copy.
                    val list: List<Any?> = when (o.size) {
                        0 -> EmptyList.INSTANCE
                        1 -> SingletonListKt.listOf(o[0])
                        else -> {
                            val chars = java.util.ArrayList<Any?>(o.size)
                            for (c in o) {
                                chars.add(c)
                            }
                            chars
                        }
                    }
                    lb = buildArrayValue(list, kotlinType, PrimitiveType.CHAR)
                }
                is FloatArray -> {
                    lb = buildArrayValue(ArrayUtils.toList(o), kotlinType, PrimitiveType.FLOAT)
                }
                is DoubleArray -> {
                    lb = buildArrayValue(ArrayUtils.toList(o), kotlinType, PrimitiveType.DOUBLE)
                }
                is BooleanArray -> {
                    lb = buildArrayValue(ArrayUtils.toList(o), kotlinType, PrimitiveType.BOOLEAN)
                }
                null -> {
                    lb = NullValue()
                }
                else -> {
                    lb = null
                }
            }
            return lb
        }
        @JvmField
        val pool2: ExecutorPool = ExecutorPool(2)
        @JvmField
        val pool5: ExecutorPool = ExecutorPool(5)
        @JvmStatic
        fun dfsCollect(collection: Collection<Any>, neighbors: Neighbors, handler: NodeHandler): Any? {
            val visited = Visited(1)
            val it = collection.iterator()
            while (it.hasNext()) {
                val next = it.next()
                dfsVisit(next, neighbors, visited, handler)
            }
            return handler.result()
        }

        // Children are visited only if the handler accepts the node; the node is reported after them.
        @JvmStatic
        fun dfsVisit(o: Any, neighbors: Neighbors, visited: Visited, handler: NodeHandler) {
            // A failed add means the node was seen before, which also stops cycles from recursing
            // again.
            if (!visited.set.add(o)) return
            if (!handler.beforeChildren(o)) return
            val it = neighbors.getNeighbors(o).iterator()
            while (it.hasNext()) dfsVisit(it.next(), neighbors, visited, handler)
            handler.afterChildren(o)
        }

        @JvmStatic
        fun collectText(view: android.view.View): java.util.ArrayList<String> {
            val list = java.util.ArrayList<String>()
            if (view is android.widget.EditText) {
                return list
            }
            if (view is android.widget.TextView) {
                val s = view.text.toString()
                if (s.length > 0 && s.length < 100) {
                    val s1 = s.lowercase()
                    list.add(s1)
                }
                return list
            }
            val it = ViewUtils.getChildren(view).iterator()
            while (it.hasNext()) {
                val absentees = it.next()
                list.addAll(collectText(absentees))
            }
            return list
        }

        @JvmStatic
        fun dfsAny(collection: Collection<Any>, neighbors: Neighbors, function: kotlin.jvm.functions.Function1<Any, kotlin.Boolean>): kotlin.Boolean? {
            val found = kotlin.BooleanArray(1)
            return dfsCollect(collection, neighbors, AssetExperienceItem(function as java.io.Serializable, found, 2)) as kotlin.Boolean?
        }

        @JvmStatic
        fun isProcessCanceled(e: Throwable): Boolean {
            var javaLangClass: java.lang.Class<*>? = e.javaClass
            while (javaLangClass != null) {
                if (javaLangClass.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }
                javaLangClass = javaLangClass.superclass
            }
            return false
        }

        @JvmStatic
        fun getNoneKind(task: StateTask): Kind {
            return Kind.NONE
        }

        @JvmStatic
        fun containsAnyKey(indicators: java.util.ArrayList<String>, keys: java.util.ArrayList<String>): Boolean {
            var it_ = indicators.iterator()
            while (it_.hasNext()) {
                val i = it_.next()
                val it = keys.iterator()
                while (it.hasNext()) {
                    val k = it.next()
                    if (kotlin.text.t_2.p(i, k, false)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun onRegisterResult(context: android.content.Context, message: com.xiaomi.mipush.sdk.MiPushCommandMessage) {
            try {
                ErrorReporter.log(0, {
                    "xiaomi register result: ${message.toString()}"
                }, 3)
                if ("register" != message.command) {
                    ErrorReporter.log(0, ErrorViewCreator.UNEXPECTED_COMMAND, 3)
                    return
                }
                if (message.resultCode != 0L) {
                    ErrorReporter.log(0, ErrorViewCreator.REGISTER_FAILED, 3)
                    return
                }
                val list = message.commandArguments ?: return
                // region holds the first command argument, and this is the value checked as the
                // empty token and handed to onTokenReceived.
                val region = (if (list.size > 0) list[0] else null)
                if (region == null || region.length == 0) {
                    ErrorReporter.log(0, ErrorViewCreator.EMPTY_TOKEN, 3)
                    return
                }
                var region2: String? = null
                // region2 is filled in only when a_2.b(context).h() returns true; otherwise it
                // stays null and saveRegion is skipped.
                if (com.xiaomi.mipush.sdk.a_2.b(context).h()) {
                    region2 = com.xiaomi.mipush.sdk.a_2.b(context).b.h
                }
                ErrorReporter.log(0, {
                    "region from server: $region2"
                }, 3)
                // The region, when known, is saved before the token is passed on. If a step before the hand-off
                // throws, onTokenReceived is not reached.
                if (region2 != null) saveRegion(context, region2)
                ContextHelper.getInstance().onTokenReceived(context, region)
            } catch (e: Throwable) {
                ErrorReporter.logError(1, e, ErrorViewCreator.REGISTER_ERROR)
            }
        }

        @JvmStatic
        fun saveRegion(context: android.content.Context, region: String) {
            // saveRegion catches its own errors, so a failure while saving still lets
            // onRegisterResult go on to onTokenReceived.
            try {
                ContextHelper.getInstance()
                // Locale.ROOT keeps the stored value the same whatever the device locale, unlike
                // the default-locale lowercase in collectText.
                val region = region.lowercase(Locale.ROOT)
                val sdkInstance = AnalyticsHolder.sdkInstance
                // Nothing is stored while AnalyticsHolder.sdkInstance is null.
                sdkInstance?.let {
                    StorageHelper.putString(context, "mi_push_region", region, it)
                }
            } catch (e: Throwable) {
                ErrorReporter.logError(1, e, ErrorViewCreator.SAVE_REGION_ERROR)
            }
        }
    }
}
