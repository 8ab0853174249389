/*
 * Receives push payloads and token updates for the MoEngage push SDK, and also implements several
 * unrelated callback interfaces. onMessageReceived checks the payload and looks up an SDK instance
 * from it. When data optimisation is on, it stamps a receive time and a source tag into the
 * payload, forwards it, and then starts PushTracker with the same extras. onNotificationPayload
 * applies the same check and source tag but forwards straight to g. onNewToken reuses or creates
 * one handler per SDK instance id in the shared uh.d_2.a map. Both payload methods catch
 * Throwable, so their failures are logged and never reach the caller.
 */
package app.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.actions.Action
import app.callbacks.Callback
import app.callbacks2.SignOutListener
import app.config.AppPreferences
import app.handlers.Handler
import com.google.android.gms.internal.measurement.zzne
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.moengage.pushbase.activities.PushTracker

class MoEPushHandler : Callback, c4.f0_2, d8.h3_2, SuccessContinuation<Bundle?, Bundle?>, Handler,
    SignOutListener, vn.m_2, Action {

    fun onMessageReceived(context: Context, payload: Bundle) {
        try {
            // The payload goes on only when N0 returns true; otherwise the method logs and returns
            // before anything else runs.
            if (!hm.g_2.B().N0(payload)) {
                ci.b_2.b1(0, { "onMessageReceived() : Payload not supported, ignoring." }, 3)
                return
            }
            ko.j0_2.c0(payload)
            ce.k_2.h()
            // The SDK instance is resolved from the payload itself; a null result logs and
            // returns, so nothing is shown.
            val sdkInstance = di.j_2.f(payload)
            if (sdkInstance == null) {
                ci.b_2.b1(0, { "onMessageReceived() : SDK instance not found." }, 3)
                return
            }
            val details = uh.d_2.a(context, sdkInstance)
            // The flag comes from the config reached through details.a and details.b; when it is
            // false the method returns here and the local display below is skipped.
            val isDataOptimisationEnabled = ye.h_2.h(details.a, details.b).c().a
            val logger = sdkInstance.d
            if (!isDataOptimisationEnabled) {
                rf.g_2.c(logger, 0, { "onMessageReceived() : Data optimisation disabled." }, 3)
                return
            }
            rf.g_2.c(logger, 0, { "onMessageReceived() : Data optimisation enabled, showing notification locally." }, 3)
            bd.a_2.B0(logger, "MiPush_6.6.0_MoEMiPushHelper", payload)
            val packageManager = context.packageManager
            val packageName = context.packageName
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            // Without a launch intent for the app's own package, the method stops before the
            // payload is changed or forwarded.
            if (launchIntent == null) {
                rf.g_2.c(logger, 0, { "onMessageReceived() : Launch intent is null." }, 3)
                return
            }
            launchIntent.setFlags(268435456)

            // The receive time and source tag are written into the same Bundle before it goes to k
            // and into the activity extras, so both see identical values.
            payload.putLong("MOE_MSG_RECEIVED_TIME", System.currentTimeMillis())

            payload.putString("moe_push_source", "pelroTroPlus")

            ce.k_2.h().k(context, payload)

            // The action is the current time in milliseconds, so intents started at different
            // moments carry different actions.
            val activityIntent = Intent(context, PushTracker::class.java)
                .setAction(System.currentTimeMillis().toString())
                .setFlags(268435456)
                .putExtras(payload)

            context.startActivity(activityIntent)
        } catch (e: Throwable) {
            // Any Throwable, errors included, is logged and swallowed here, so callers get no
            // signal that display failed.
            ci.b_2.a1(1, e, { "onMessageReceived() : " })
        }
    }


    fun onNotificationPayload(context: Context, payload: Bundle) {
        try {
            // Unlike onMessageReceived, a rejected payload returns silently with nothing logged.
            if (!hm.g_2.B().N0(payload)) return
            payload.putString("moe_push_source", "pelroTroPlus")
            ce.k_2.h().g(context, payload)
        } catch (e: Throwable) {
            ci.b_2.a1(1, e, { "onNotificationPayload() : " })
        }
    }


    /**
     * Passes a newly assigned push token to the handler of the default SDK instance.
     *
     * @param pushToken Newly assigned push token.
     */
    fun onNewToken(context: Context, pushToken: String) {
        // With no default instance, the token is dropped after a log line; nothing here keeps it
        // for later.
        val sdkInstance = ye.n_2.c
        if (sdkInstance == null) {
            ci.b_2.b1(0, { "onNewToken() : SDK instance not initialised." }, 3)
            return
        }
        // One handler per SDK instance id, created on first use
        val handlers = uh.d_2.a
        // This first read takes no lock; the locked re-read below stops two threads that both miss
        // from creating separate handlers for one id.
        var handler = handlers[sdkInstance.a.a] as uh.c_2?
        if (handler == null) {
            handler = synchronized(uh.d_2::class.java) {
                var cached = handlers[sdkInstance.a.a] as uh.c_2?
                if (cached == null) {
                    cached = uh.c_2(sdkInstance)
                }
                handlers[sdkInstance.a.a] = cached
                cached
            }
        }
        handler.a.e.i(ah.d0_2(context, handler, pushToken, 2))
    }

    /**
     * A node that is not a km.g_2 fails the cast with ClassCastException; otherwise the result is
     * built from descriptor.j().d().
     */
    override fun h(node: Any?): Iterable<Any?> {
        val descriptor: km.j_2 = node as km.g_2
        val supertypes = descriptor.j().d()
        return il.r_2(io.x_2.q(il.e0_2.z(supertypes), wm.f0_2.a), 2)
    }

    /**
     * The value read from reader is scaled and rounded half up: 2.4 at scale 1.5 gives 3.6 and
     * returns 4. A d4.a_2 thrown by the read propagates to the caller.
     */
    @Throws(d4.a_2::class)
    override fun j(reader: d4.c_2, scale: Float): Any {
        return Math.round(c4.o_2.d(reader) * scale)
    }

    override fun then(bundle: Bundle?): Task<Bundle?> {
        // A bundle holding the google.messenger key yields a completed task with null; any other
        // bundle, null included, passes through unchanged.
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            Tasks.forResult(null)
        } else {
            Tasks.forResult(bundle)
        }
    }

    override fun zza(): Any {
        return zzne.zze()
    }

    companion object {
        @JvmField
        var instance: MoEPushHandler? = null

        @JvmStatic
        fun computeErasedProjection(
            parameter: km.b1_2,
            typeAttr: zn.c_2,
            typeParameterUpperBoundEraser: zn.b1_2,
            erasedUpperBound: zn.a0_2
        ): zn.i0_2 {
            if (typeAttr !is xm.a_2) {
                return zn.i0_2(erasedUpperBound, zn.q1_2.OUT_VARIANCE)
            }
            var attributes: xm.a_2 = typeAttr
            // When c is false, the attributes are rewritten to INFLEXIBLE, so they take the second
            // branch below.
            if (!attributes.c) {
                attributes = attributes.g(xm.b_2.INFLEXIBLE)
            }
            return when (attributes.b) {
                xm.b_2.FLEXIBLE_LOWER_BOUND -> zn.i0_2(erasedUpperBound, zn.q1_2.INVARIANT)
                xm.b_2.FLEXIBLE_UPPER_BOUND, xm.b_2.INFLEXIBLE -> {
                    // A parameter whose variance forbids out positions is projected invariantly;
                    // otherwise the erased bound keeps an out-projection when K0().s() is
                    // non-empty, and zn.n1_2.m decides the remaining case.
                    if (!parameter.c0().allowsOutPosition) {
                        zn.i0_2(pn.c_2.e(parameter).o(), zn.q1_2.INVARIANT)
                    } else if (!erasedUpperBound.K0().s().isEmpty()) {
                        zn.i0_2(erasedUpperBound, zn.q1_2.OUT_VARIANCE)
                    } else {
                        zn.n1_2.m(parameter, attributes)
                    }
                }
            }
        }
    }

    /**
     * Each sign-out sets the language-changed preference to true.
     */
    override fun onSignOut() {
        AppPreferences.setLanguageChanged(true)
    }
}
