/*
 * Acts as a MuteTask that hands out AssetExperienceItem objects built from a stored Context. It
 * also logs service rebind and unbind events through an o3_2 that getLogger obtains anew on every
 * call. The companion loads a class by name through reflection and calls its no-argument
 * constructor; every outcome ends in an exception.
 */
package app.service2

import android.content.Context
import android.content.Intent
import app.adapters.AssetExperienceItem
import app.adapters.ExperienceItem
import app.adapters.LogTask
import app.adapters.MuteTask
import app.db.update.ResponsesMapper
import d8.l4_2
import d8.o3_2
import java.lang.reflect.InvocationTargetException

class ServiceLifecycleHandler : MuteTask {

    private val context: Context

    constructor(context: Context) {
        this.context = context
    }

    /**
     * When i is 3, the context first goes through ResponsesMapper.checkNotNull; for any other
     * value it is stored unchanged.
     */
    constructor(context: Context, i: Int) {
        when (i) {
            3 -> {
                ResponsesMapper.checkNotNull(context)
                this.context = context
            }
            else -> {
                this.context = context
            }
        }
    }

    /**
     * Nothing is cached: each call invokes l4_2.a with the context, passes the result's i field to
     * l4_2.d, and returns that field.
     */
    fun getLogger(): o3_2 {
        return l4_2.a(context, null, null).i
            .also { l4_2.d(it) }
    }

    companion object {
        // No instance is accepted as a GlideModule, so every path ends in an exception.
        @JvmStatic
        fun instantiateModule(s: String) {
            val cls: Class<*>
            try {
                cls = Class.forName(s)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            // Each reflective failure goes to failInstantiation, whose Nothing return type lets
            // these catch branches stand as expressions, so result is set only on success.
            val result = try {
                cls.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                failInstantiation(cls, e)
            } catch (e: IllegalAccessException) {
                failInstantiation(cls, e)
            } catch (e: NoSuchMethodException) {
                failInstantiation(cls, e)
            } catch (e: InvocationTargetException) {
                failInstantiation(cls, e)
            }
            throw RuntimeException("Expected instanceof GlideModule, but found: $result")
        }

        private fun failInstantiation(clazz: Class<*>, cause: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", cause)
        }
    }

    fun onRebind(intent: Intent?) {
        if (intent == null) {
            // A null intent is logged on the g channel and returns early; otherwise the action,
            // which may itself be null, is logged on the o channel.
            getLogger().g.b("onRebind called with null intent")
            return
        }
        val action = intent.action
        getLogger().o.c("onRebind called. action", action)
    }

    fun onUnbind(intent: Intent?) {
        if (intent == null) {
            getLogger().g.b("onUnbind called with null intent")
            return
        }
        val action = intent.action
        getLogger().o.c("onUnbind called for intent. action", action)
    }

    /**
     * The task argument is ignored; each call builds a new AssetExperienceItem from the stored
     * context with 2.
     */
    override fun create(task: LogTask): ExperienceItem {
        return AssetExperienceItem(context, 2)
    }
}
