/*
 * Packs several unrelated deferred jobs into one Runnable, picked by mode. Each mode casts arg1 to
 * arg3 to the types that branch expects. A caller must pass matching arguments, otherwise the cast
 * throws ClassCastException. These jobs apply image layout params, load a GIF, store an OEM push
 * token, run a token job and release a latch, handle a push payload, notify token listeners,
 * process a push Intent, and call a JavaScript function in a WebView.
 */
package inapp.nudge.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.moengage.pushbase.push.PushMessageListener
import config.PushConfig
import core.CoreInstanceProvider
import logging.Logger
import logtexts.LogTexts
import messages.SdkLogTask
import mipush.MiPushHandler
import mipush.MiPushLogTask
import mipush.MiPushRepositoryProvider
import mipush.MiPushTokenLogTask
import modules.ModuleChecks
import pushservice.PushService
import pushstorage.PushIntentLogTask
import pushstorage.PushRepositoryProvider
import pushtoken.PushTokenProvider
import pushtoken.TokenListenerMessages
import pushutils.PushUtils
import runtime.RuntimeFlags
import sdk.SdkInstance
import app.sdk.TokenType
import support.Checks
import threads.ThreadChecks
import tokenjobs.TokenJob
import tokens.TokenUtils
import java.io.File
import java.util.concurrent.CountDownLatch

class DeferredTask(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val mode: Int,
) : Runnable {

    //mode 1
    constructor(viewEngine: ViewEngine, gifFile: File, imageView: ImageView) : this(
        arg1 = viewEngine,
        arg2 = imageView,
        arg3 = gifFile,
        mode = 1
    )


    override fun run() {


        when (mode) {

            0->{

                val viewEngine = arg1 as ViewEngine
                val imageView = arg2 as ImageView
                val layoutParams = arg3 as ViewGroup.LayoutParams

                try {
                    // Layout params are applied inside the try, so a failure is logged and not
                    // thrown to whoever runs the task.
                    imageView.layoutParams = layoutParams
                } catch (t: Throwable) {
                    viewEngine.sdkInstance.logger.log(1, t, ViewEngineLogTask(12))
                }

            }

            1->{

                val viewEngine = arg1 as ViewEngine
                val imageView = arg2 as ImageView
                val gifFile = arg3 as File
                try {
                    // Glide loads the file as an animated GIF into the given ImageView, using the
                    // view engine's context.
                    Glide.with(viewEngine.context).asGif().load(gifFile).into(imageView)
                } catch (t: Throwable) {
                    viewEngine.sdkInstance.logger.log(1, t, SdkLogTask(24))
                }

            }

            2->{

                val context = arg1 as Context
                val handler = arg2 as MiPushHandler
                val token = arg3 as String
                try {
                    val repository = MiPushRepositoryProvider.getRepository(context, handler.sdkInstance)
                    // Nothing happens unless the core repository reports the feature as enabled.
                    if (CoreInstanceProvider.getRepository(repository.context, repository.sdkInstance).getFeatureStatus().isEnabled) {
                        handler.sdkInstance.initConfig.pushConfig as PushConfig
                        // When the module is allowed, it is prepared before any token handling.
                        // Otherwise only a disabled-module message is logged.
                        val isAllowed = if (ModuleChecks.isAllowed(repository.sdkInstance)) {
                            ModuleChecks.prepare(repository.context, repository.sdkInstance)
                            true
                        } else {
                            Logger.print(repository.sdkInstance.logger, 0, LogTexts.moduleDisabled, 3)
                            false
                        }
                        if (isAllowed && !token.isBlank()) {
                            // Tokens are stored only when Build.MANUFACTURER equals the compared
                            // string. On any other device the branch only logs.
                            if ("Xiaomi" != Build.MANUFACTURER) {
                                Logger.print(handler.sdkInstance.logger, 2, MiPushLogTask(handler, 0), 2)
                            } else {
                                // Holding the handler's lock serialises the compare-and-save
                                // against other threads using the same handler, so two equal
                                // tokens cannot both pass the inequality check.
                                synchronized(handler.lock) {
                                    Logger.print(handler.sdkInstance.logger, 0, MiPushTokenLogTask(handler, token, 0), 3)
                                    if (!token.isBlank()) {
                                        // Only a token that differs from the stored one is saved
                                        if (token != CoreInstanceProvider.getRepository(repository.context, repository.sdkInstance).getPushTokens().oemToken) {
                                            Logger.print(handler.sdkInstance.logger, 0, MiPushTokenLogTask(handler, token, 1), 3)
                                            // Listeners are notified of the OEM token change
                                            // first. Then the token is saved and the push service
                                            // is recorded in the core repository.
                                            TokenUtils.notifyTokenChange(context, handler.sdkInstance, TokenType.OEM_TOKEN)
                                            repository.saveToken(token)
                                            CoreInstanceProvider.getRepository(repository.context, repository.sdkInstance).storePushService()
                                        } else {
                                            Logger.print(handler.sdkInstance.logger, 0, MiPushLogTask(handler, 1), 3)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (t: Throwable) {
                    handler.sdkInstance.logger.log(1, t, MiPushLogTask(handler, 2))
                }

            }

            3->{

                val sdkInstance = arg1 as SdkInstance
                val context = arg2 as Context
                val countDownLatch = arg3 as CountDownLatch
                // When runtime work is suspended, the token job is skipped, but the latch is still
                // counted down.
                if (!RuntimeFlags.isSuspended) {
                    val tokenManager = PushTokenProvider.getManager(sdkInstance)
                    TokenJob(tokenManager.sdkInstance, 3).execute(context, false)
                }
                // Counting down releases a thread waiting on this latch. It is not in a finally
                // block, so an exception from the token job leaves it unreached.
                countDownLatch.countDown()

            }

            4->{

                val sdkInstance = arg1 as SdkInstance
                val context = arg2 as Context
                val pushPayload = arg3 as Bundle
                // The thread check runs before the payload is passed to the SDK's push handler.
                ThreadChecks.ensure()
                PushUtils.getPushHandler(sdkInstance).handlePushPayload(context, pushPayload)

            }

            5->{

                val listeners = arg1 as Set<*>
                val token = arg2 as String
                val pushService = arg3 as PushService
                try {
                    for (listener in listeners) {
                        // Each listener is checked first, and a failure there leaves the loop and
                        // is logged by the outer catch as a notify failure.
                        Checks.verify(listener)
                        try {
                            // No listener callback is invoked; every listener ends in a logged failure
                            throw NullPointerException()
                        } catch (t: Throwable) {
                            PushUtils.log(1, t, TokenListenerMessages.callbackFailed)
                        }
                    }
                } catch (t: Throwable) {
                    PushUtils.log(1, t, TokenListenerMessages.notifyFailed)
                }

            }

            6->{

                val listener = arg1 as PushMessageListener
                val context = arg2 as Context
                val intent = arg3 as Intent
                val handler = listener.i
                val sdkInstance = handler.sdkInstance
                try {
                    // If the push repository is disabled, the Intent is left untouched and only a
                    // log entry is written.
                    if (!PushRepositoryProvider.getRepository(context, sdkInstance).isEnabled()) {
                        Logger.print(sdkInstance.logger, 0, PushIntentLogTask(handler, 0), 3)
                    } else {
                        val extras = intent.extras
                        if (extras != null) {
                            handler.handleExtras(context, extras)
                            // Once the handler has processed the extras, these keys are removed
                            // from the Intent, so later readers of the same Intent no longer find
                            // them.
                            intent.removeExtra("moe_template_meta")
                            intent.removeExtra("shownOffline")
                            intent.removeExtra("moe_push_source")
                            intent.removeExtra("from_appOpen")
                            intent.removeExtra("moe_cid_attr")
                        }
                    }
                } catch (e: Exception) {
                    sdkInstance.logger.log(1, e, PushIntentLogTask(handler, 1))
                }

            }

            else->{

                val webView = arg1 as WebView
                val function = arg2 as String
                val stringArgs = arg3 as List<*>
                // The arguments are joined with commas and inserted as-is, with no quoting. For
                // function "f" with ["1", "'a'"], the URL becomes "javascript:f(1,'a')", so string
                // arguments must arrive already quoted.
                webView.loadUrl("javascript:$function(${stringArgs.joinToString(",")})")

            }

        }


    }

}
