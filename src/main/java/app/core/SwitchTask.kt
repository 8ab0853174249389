/*
 * Implements a zero-argument function whose behavior is picked by kind when invoke() runs. The
 * same target, value and extra fields are cast to different types in each branch. Kinds 0 and 10
 * go through runTask, kinds 2 to 9 build a log string in describe, and 13 and any unlisted kind go
 * through cleanedCertificates; 1, 11 and 12 are handled inline. Each helper branches on kind
 * again, so the constructor's kind must match the types of the captured objects or a cast throws
 * ClassCastException.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.p_2
import com.google.android.material.chip.Chip
import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView
import reflection.ClassHolder
import reflection.ReflectionError
import reflection.ReflectionUtils
import reflection.TypeOwner
import descriptors.ClassDeclaration
import types.TypeRef
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.util2.showTextToast
import app.config.AppPreferences
import app.debug.DebugFlags
import app.bindings.ValueHolder
import app.inapp2.InAppController
import app.campaign.InAppCampaign
import app.campaign.CampaignState
import app.campaign.InAppCampaign2
import evaluation.EvaluationStatus
import push.PushTokenHandler
import push.media.MediaCache
import inapp.model.Campaign
import inapp.model.EventRecord
import scheduler.InAppScheduler
import htmlbridge.JavaScriptBridge
import htmlbridge.InAppWebViewClient
import stats.StatsLogger
import decoding.BaseDecoder
import decoding.DecodeOptions
import decoding.Decoder
import requests.DecodeRequest
import tls.CertificatePinning
import tls.Endpoint
import tls.HandshakeInfo
import callbacks.ListenerTask
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

/** Runs one of several unrelated small tasks, chosen by [kind], on the captured objects. */
class SwitchTask(val target: Any?, val value: Any?, val extra: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Any kind other than 0 takes the YouTube branch. That branch initializes the view's web
     * player with the listener wrapped in a ListenerTask of kind 9, plus the given player options.
     */
    fun runTask() {
        when (kind) {
            0 -> {
                val state = value as p_2
                val fragment = extra as Fragment
                // Hands every back stack entry in the state's current flow value to the state in
                // turn. It logs first only when FragmentManager's verbose level (2) is enabled.
                for (entry in state.f.value as Iterable<NavBackStackEntry>) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared"
                        )
                    }
                    state.c(entry)
                }
            }
            else ->
                (target as LegacyYouTubePlayerView).webViewYouTubePlayer
                    .initialize(ListenerTask(extra as YouTubePlayerListener, 9), value as IFramePlayerOptions)
        }
    }

    /**
     * Kind 13 tolerates both a missing chain cleaner and a null cleaning result by falling back to
     * the given list. Any other kind requires a cleaner, and the !! throws without one; it takes
     * certificates from the handshake and cleans them for the endpoint URL's host.
     */
    fun cleanedCertificates(): List<*>? {
        when (kind) {
            13 -> {
                val chainCleaner = (target as CertificatePinning).chainCleaner
                val certificates =
                    if (chainCleaner != null) {
                        chainCleaner.clean(extra as String, value as List<Certificate>) ?: value as List<Certificate>
                    } else {
                        value as List<Certificate>
                    }
                // The map throws ClassCastException if any certificate in the chain is not X.509.
                return certificates.map { it as X509Certificate }
            }
            else -> {
                val chainCleaner = (target as CertificatePinning).chainCleaner!!
                val certificates = (value as HandshakeInfo).peerCertificates()
                return chainCleaner.clean((extra as Endpoint).url.host, certificates)
            }
        }
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                runTask()
                return Unit
            }
            // Kind 1 disables the call chip before trying to call, and nothing here re-enables it.
            1 -> {
                val target = target as JobDetailsFragment
                val binding = target.binding!!
                (binding.callChip as Chip).isEnabled = false
                // The number comes from value when debug flags are enabled, and from stored
                // preferences otherwise.
                val num =
                    if (DebugFlags.isEnabled()) {
                        value as String
                    } else {
                        AppPreferences.getPhone()
                    }
                var objectOrNull: Unit?
                try {
                    // Tries a direct ACTION_CALL first. Only if no activity can handle it does the
                    // code retry with ACTION_DIAL on the same tel: URI. Either success sets
                    // callStarted and then runs the extra callback.
                    val intent = Intent("android.intent.action.CALL", Uri.parse("tel:$num"))
                    (target as JobDetailsFragment).startActivity(intent)
                    (target as JobDetailsFragment).callStarted = true
                    (extra as Function0<*>).invoke()
                    objectOrNull = Unit
                } catch (e: ActivityNotFoundException) {
                    try {
                        val intent =
                            Intent("android.intent.action.DIAL", Uri.parse("tel:$num"))
                        (target as JobDetailsFragment).startActivity(intent)
                        (target as JobDetailsFragment).callStarted = true
                        (extra as Function0<*>).invoke()
                        objectOrNull = Unit
                    } catch (e: ActivityNotFoundException) {
                        // Reached only when both intents fail. The exception is reported, and a
                        // toast is shown if the fragment still has a context. The result is Unit
                        // when a call, dial or toast happened, and null otherwise.
                        CrashReporter.getInstance().recordException(e)
                        objectOrNull = null
                        val context = target.context
                        if (context != null) {
                            showTextToast(context, "You do not have any app to perform this action")
                            objectOrNull = Unit
                        }
                    }
                }
                return objectOrNull
            }
            // These kinds return a formatted message and have no other effect.
            2, 3, 4, 5, 6, 7, 8, 9 -> return describe()
            10 -> {
                runTask()
                return Unit
            }
            11 -> {
                // Kind 11 resolves the Java reflection Type for a supertype. The declaration must
                // be a class and must map to a Java class, or a ReflectionError is thrown.
                val declaration = (target as TypeRef).typeConstructor().declaration()
                if (declaration !is ClassDeclaration) throw ReflectionError("Supertype not a class: $declaration")
                val cls = ReflectionUtils.toJavaClass(declaration)
                    ?: throw ReflectionError("Unsupported superclass of ${value as TypeOwner}: $declaration")
                val holder = extra as ClassHolder
                val jClass = holder.jClass
                // A direct superclass match returns the generic superclass. Otherwise the class's
                // position in interfaces indexes genericInterfaces; Java lists both arrays in the
                // same declaration order. For example, interfaces [A, B] with cls B gives index 1,
                // so genericInterfaces[1] is returned.
                return if (jClass.superclass == cls) jClass.genericSuperclass!! else {
                    val interfaces = jClass.interfaces
                    val index = interfaces.indexOf(cls)
                    if (index < 0) throw ReflectionError("No superclass of ${value as TypeOwner} in Java reflection for $declaration")
                    jClass.genericInterfaces[index]!!
                }
            }
            12 -> {
                val decoder = target as Decoder
                val stream = value as ByteArrayInputStream
                // The decode options are unwrapped from the request's source holder, and the
                // stream is passed to the base decoder's decode.
                val options = ((extra as DecodeRequest).source.holder as ValueHolder).value as DecodeOptions
                return (decoder as BaseDecoder).decode(stream, options)
            }
            // Both this branch and the fallback delegate to cleanedCertificates, which itself
            // tells kind 13 apart from all other kinds.
            13 ->
                return cleanedCertificates()
            else ->
                return cleanedCertificates()
        }
    }

    /**
     * Each message is prefixed with the target's tag. Kinds 2 to 8 have their own formats, and
     * every other kind (9 when called from invoke) formats the media cache message.
     */
    fun describe(): String {
        return when (kind) {
            2 -> "${(target as PushTokenHandler).tag} processToken() : Will try to process push token. Token:${value as String} registered by: ${extra as String}"

            3 -> "${(target as InAppController).tag} getEligibleCampaignFromList() : Cannot show campaign: ${(value as InAppCampaign).meta.campaignId} reason: ${(extra as EvaluationStatus).name}"

            4 -> "${(target as InAppController).tag} isCampaignEligibleForDisplay() : Evaluating: ${(value as InAppCampaign2).campaignId}\n Campaign meta: $value \n State: ${extra as CampaignState}"

            5 -> "${(target as InAppScheduler).tag} scheduleInApp(): Try to schedule an in-app campaign for campaignId: ${(value as Campaign).campaignId()} after delay: ${(extra as InAppCampaign).meta.deliveryControl.delay}"

            6 -> "${(target as JavaScriptBridge).tag} setUserAttribute() : name: ${value as String} value: $extra, unsupported data type."

            // After its first cast, value is smart-cast to WebResourceError, so errorCode is read
            // without another cast.
            7 -> "${(target as InAppWebViewClient).tag} onReceivedError() : description : ${(value as WebResourceError).description}, errorCode: ${value.errorCode} , failingUrl: ${(extra as WebResourceRequest).url}"

            8 -> "${(target as StatsLogger).tag} writeStats(): saved : ${(value as vl.y_2).a} , stats: ${extra as EventRecord}"

            else -> "${(target as MediaCache).tag} getBitmapFromUrl(): Cache for image ${value as String} exists - ${(extra as Bitmap?) != null}"
        }
    }
}
