/*
 * Handles profile-screen clicks when invoked with a View, choosing the action by actionId. Each
 * branch logs an analytics event through the context, then calls an optional callback on the host
 * listener. When that callback is null, only the event is logged.
 */
package app.profile

import android.content.Context
import android.view.View
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.navigation.NavigationUtils
import app.util.EventParams
import app.util.logEventWithDefaults
import com.lanletra.jobs.R
import kotlin.jvm.internal.Lambda

class ProfileClickHandler(
	@JvmField val context: Context,
	@JvmField val host: JobActionListener,
	@JvmField val actionId: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

	fun handleClick(it: View) {

		when (actionId) {
			AUDIO_PREVIEW -> {
				context.logEventWithDefaults(
					AnalyticsEvent.AUDIO_BANNER_CLICKED,
					EventParams.bundleOf("source" to "profile"),
				)
				// The banner is marked as interacted once a callback exists, but navigation
				// happens only while the current destination is the profile screen, so a tap from
				// any other destination does nothing.
				host.audioBannerCallback?.let {
					AppPreferences
						.setAudioIntroBannerInteracted()
					NavigationUtils
						.findNavController(
							(it.fragment),
						).currentDestination?.let { navDest ->
							if (navDest.id ==
								R.id.profileFragment
							) {
								NavigationUtils.findNavController(
									it.fragment,
								).navigate(
									R.id.audioIntroductionFragment2,
									EventParams.bundleOf(
										"source" to "profile",
									),
									null,
								)
							}
						}
				}
			}

			AUDIO_ADD -> {
				context.logEventWithDefaults(
					AnalyticsEvent.AUDIO_ADD_CTA_CLICKED,
				)
				// The flag is cleared before the callback runs, so it is false even when no
				// callback is set.
				host.isAudioAddPending = false
				host.audioAddCallback?.openAudioIntroduction()
			}

			AUDIO_UPDATE -> {
				context.logEventWithDefaults(
					AnalyticsEvent.AUDIO_UPDATE_CTA_CLICKED,
				)
				host.audioUpdateCallback?.uploadAudio()
			}

			ACTION_PROFILE_UPLOAD -> {
				context.logEventWithDefaults(
					AnalyticsEvent
						.PROFILE_RESUME_UPLOAD_INITIATED,
				)
				host.resumeUploadCallback?.let { p ->
					p.fragment.startResumeUpload()
				}
			}

			else -> {
				// Any actionId outside 0..3 ends here and opens the resume PDF screen with no
				// arguments.
				context.logEventWithDefaults(
					AnalyticsEvent
						.PROFILE_PERSONAL_RESUME_VIEW,
				)
				host.resumeViewCallback?.navigateTo(
					R.id
						.action_profileFragment_to_PDFFragment,
					null,
				)
			}
		}
	}
	/**
	 * An argument that is not a View throws ClassCastException before any action runs.
	 */
	override fun invoke(param1: Any?) {
		val interactionData: Any? = param1
		val view: View = interactionData as View
		handleClick(view)
	}

	companion object {
		const val AUDIO_PREVIEW = 0
		const val AUDIO_ADD = 1
		const val AUDIO_UPDATE = 2
		const val ACTION_PROFILE_UPLOAD = 3
	}
}
