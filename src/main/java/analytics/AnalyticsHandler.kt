/*
 * Tracks app sessions and the traffic source credited to each one. startSession schedules a flush,
 * notifies the tracker and then builds a new Session with a random id, a formatted date and a
 * millisecond start time, and saves it. handleActivityMeta and trackCampaign each turn incoming
 * data into a TrafficSource and pass it to updateSession, which keeps the current session,
 * relabels its source, or starts a new one. currentSession begins as the repository's last saved
 * session, and startSession and updateSession change it only while holding lock. Both entry points
 * return early when PushHelper.shouldTrack is false and call markTracked before tracking.
 */
package analytics

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.events2.PushHelper
import app.log.AnalyticsScheduler
import app.push2.AnalyticsFactory
import com.google.common.collect.c0_2
import dates.DateFormatter
import helpers.AnalyticsHelper
import model.Session
import model.TrafficSource
import app.sdk.SdkInstance
import java.util.Date
import java.util.UUID

internal class AnalyticsHandler(private val context: Context, private val sdkInstance: SdkInstance) {

  private val tag = "Core_AnalyticsHandler"

  /**
   * Used only for isEmpty, which decides whether a TrafficSource counts as carrying no source; an
   * empty result is treated the same as having no source.
   */
  private val cache = AnalyticsHelper(3)

  /**
   * updateSession calls startSession while already holding this monitor; this works because JVM
   * monitors are reentrant.
   */
  private val lock = Any()

  /**
   * Seeding from the last saved session lets a later handler continue that session instead of
   * always opening a new one.
   */
  private var currentSession: Session? =
    AnalyticsFactory.getRepository(context, sdkInstance).lastSession()

  /**
   * Once true, later handleActivityMeta calls skip source parsing entirely.
   */
  private var handled: Boolean = false

  /**
   * The lock keeps updateSession from reading currentSession while it is being replaced.
   */
  internal fun startSession(context: Context, trafficSource: TrafficSource) {
    synchronized(lock) {
      sdkInstance.logger.log { "$tag startSession(): " }
      AnalyticsScheduler.scheduleFlush(context, sdkInstance)
      sdkInstance.logger.log { "syncDataAsync(): " }
      AnalyticsFactory.getTracker(sdkInstance).onStart(context)
      createSession(context, trafficSource)
    }
  }

  /**
   * Creates new session.
   *
   * @param context context
   */
  private fun createSession(context: Context, trafficSource: TrafficSource) {
    // One timestamp feeds both the formatted date and startTime; updateSession reads the date for
    // its 3-second check and startTime for the timeout.
    val currentTime = System.currentTimeMillis()
    val session = Session(
      UUID.randomUUID().toString(), DateFormatter.format(Date(currentTime)),
      trafficSource, currentTime
    )
    currentSession = session
    sdkInstance.logger.log { "$tag createSession(): New Session Id: ${currentSession?.sessionId}" }
    if (currentSession != null) {
      // Saving it is what lets lastSession() return this session to a later handler.
      AnalyticsFactory.getRepository(context, sdkInstance).saveSession(session)
    }
  }

  internal fun handleActivityMeta(activityMeta: c0_2) {
    sdkInstance.logger.log { "$tag handleActivityMeta(): $activityMeta" }
    if (currentSession != null) {
      sdkInstance.logger.log { "$tag handleActivityMeta(): Session already in progress." }
    }
    // Returning here leaves handled false, so a later call can still credit a source.
    if (!PushHelper.shouldTrack(context, sdkInstance)) {
      return
    }
    PushHelper.markTracked(context, sdkInstance)
    if (handled) {
      sdkInstance.logger.log { "$tag handleActivityMeta(): Source already tracked." }
      return
    }
    try {
      sdkInstance.logger.log { "$tag handleActivityMeta(): Tracking application source." }
      val trafficKeys = sdkInstance.config.sessionConfig.trafficKeys
      var source: TrafficSource? = null
      // The Uri is tried first; the Bundle is read only when there is no Uri or the Uri gives an
      // empty source.
      if ((activityMeta.c as Uri?) != null) {
        source = TrafficSourceParser.fromUri(activityMeta.c as Uri, trafficKeys)
        if (cache.isEmpty(source)) {
          source = null // Discard empty source
        }
      }
      if (source == null && (activityMeta.d as Bundle?) != null) {
        val uriSource = TrafficSourceParser.fromBundle(activityMeta.d as Bundle, trafficKeys)
        if (!cache.isEmpty(uriSource)) {
          source = uriSource
        }
      }
      // With neither source usable, an empty TrafficSource still reaches updateSession, which
      // starts a session if none exists.
      val finalSource = source ?: TrafficSource()
      sdkInstance.logger.log { "$tag handleActivityMeta() : $finalSource" }
      updateSession(context, finalSource)
    } catch (e: Exception) {
      sdkInstance.logger.log(1, e) {
        "$tag handleActivityMeta(): "
      }
    }
    // Placed after the catch, so it is set even when parsing threw.
    handled = true
  }

  /**
   * Has no handled flag, so every call that passes the shouldTrack gate can update the session.
   */
  internal fun trackCampaign(trafficSource: TrafficSource) {
    try {
      sdkInstance.logger.log { "$tag trackCampaign(): Tracking $trafficSource" }
      if (!PushHelper.shouldTrack(context, sdkInstance)) {
        return
      }
      PushHelper.markTracked(context, sdkInstance)
      updateSession(context, trafficSource)
    } catch (e: Exception) {
      sdkInstance.logger.log(1, e) {
        "$tag trackCampaign(): "
      }
    }
  }

  private fun updateSession(context: Context, trafficSource: TrafficSource) {
    synchronized(lock) {
      sdkInstance.logger.log { "$tag updateSession(): $trafficSource" }
      if (currentSession == null) {
        sdkInstance.logger.log { "$tag updateSession(): Current session is null." }
        startSession(context, trafficSource)
        return
      }
      sdkInstance.logger.log { "$tag updateSession(): Current session is not null." }
      // A session started without a source within the last 3 seconds takes the received source
      if (currentSession != null && cache.isEmpty(
          currentSession!!.trafficSource
        ) && ((System.currentTimeMillis() - DateFormatter.parse(currentSession!!.date).time) / 1000) <= 3
      ) {
        sdkInstance.logger.log { "$tag updateSession(): Current session need not be restarted." }
        // Example: a session with an empty source starts at 10:00:00.000 and a campaign arrives at
        // 10:00:03.900. Integer division gives 3900 / 1000 = 3, which is ≤ 3, so the campaign is
        // set on the existing session in place.
        currentSession?.trafficSource = trafficSource
        sdkInstance.logger.log { "$tag updateSession(): Session source updated to : $trafficSource" }
        return
      } else {
        sdkInstance.logger.log { "$tag updateSession(): Current session needs to be checked." }
      }

      // Time gap between sessions exceeds the timeout
      val sessionStartTime = currentSession?.startTime ?: 0L
      // startTime is in milliseconds, so the timeout is added as milliseconds. With a 1,800,000
      // timeout, an update 31 minutes after the start opens a new session.
      if (sessionStartTime + sdkInstance.config.sessionConfig.timeout < System.currentTimeMillis()) {
        sdkInstance.logger.log { "$tag updateSession(): Time gap between sessions exceed timeout." }
        startSession(context, trafficSource)
        return
      }

      // A non-empty source that differs from the saved one starts a new session
      val savedCampaign = currentSession?.trafficSource
      // An empty incoming source never replaces the session. A non-empty one replaces it when the
      // saved source is empty or not equal. An equal source within the timeout leaves everything
      // unchanged.
      if (!cache.isEmpty(trafficSource) &&
        (cache.isEmpty(savedCampaign) || savedCampaign != trafficSource)
      ) {
        sdkInstance.logger.log { "$tag updateSession(): current source($savedCampaign), new source($trafficSource) are different" }
        startSession(context, trafficSource)
      }
    }
  }
}
