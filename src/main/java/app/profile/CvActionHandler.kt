/*
 * Carries out one action on the generated-CV screen, chosen by actionId, when invoked as a
 * one-argument function. Share renames the cached CV to a name built from the stored user name,
 * exposes it through a FileProvider URI, grants access to every app matching the chooser, and
 * launches it. Download shows a timed dialog, queues a DownloadManager request into public
 * Downloads, stores its id on the fragment and disables the download chip. Close pops the back
 * stack; any other actionId treats the argument as an error message, shows it and hides the
 * progress bar.
 */
package app.profile

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.content.getSystemService
import app.config.AppPreferences
import app.dialog.TimedDialogFragment
import app.extensions.lastPathSegment
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.hideView
import app.util2.logAndShowToast
import app.util2.logDebug
import com.google.android.material.chip.Chip
import com.lanletra.jobs.ui.profile.GeneratedCVFragment
import java.io.File
import kotlin.jvm.internal.Lambda

internal class CvActionHandler(
	@JvmField val fragment: GeneratedCVFragment,
	@JvmField val actionId: Int,
) : Lambda<Any>(1), Function1<Any?, Any> {

	/**
	 * The view argument is not read; any actionId other than share or download, close included,
	 * pops the back stack.
	 */
	fun handleClick(it: View) {

		when (actionId) {
			ACTION_SHARE -> {
				fragment.context?.logEventWithDefaults(
					AnalyticsEvent.PROFILE_CV_SHARE,
					EventParams.bundleOf(
						"other_city" to
							AppPreferences.isOtherCitySelected(),
					),
				)

				// The rename works only if a file named after the last path segment of cvUrl is
				// already in cacheDir; its boolean result is only logged, and sharing goes ahead
				// either way.
				val file = File(
					fragment.requireContext().cacheDir,
					"/" + fragment.cvUrl?.lastPathSegment(),
				)
				// All whitespace is stripped from the stored name, so "A B" gives
				// "AB-Workly-CV.pdf"; a null name is concatenated as the text "null".
				val dstPath = File(
					fragment.requireContext().cacheDir,
					"/" + AppPreferences.getName()?.replace(
						"\\s+".toRegex(),
						"",
					) + "-Workly-CV.pdf",
				)
				logDebug(file.renameTo(dstPath).toString())
				var uri: Uri? = null
				val context: Context? = fragment
					.context
				val packageName =
					context?.packageName
				// getUriForFile needs a provider registered under "<package>.provider" that shares
				// this path; with no context, uri stays null and only the text is shared.
				if (packageName != null) {
					val authority = "$packageName.provider"
					uri = FileProvider.getUriForFile(
						fragment.requireContext(),
						authority,
						dstPath,
					)
				}

				// Share intent with the CV attached as a stream, wrapped in a chooser
				// ShareCompat moves the stream into the intent's clip data, so the chosen app may
				// read it; without a content URI only the text is sent.
				val builder = ShareCompat.IntentBuilder(fragment.requireActivity())
					.setType("application/pdf")
					.setSubject("Share Workly CV")
					.setChooserTitle("Share Workly CV")
					.setText("I created my resume on Workly app. Create yours now. Go to www.workly.example or download Workly app from Play Store https://workly.example/download")
				if (uri != null) {
					builder.addStream(uri)
				}
				val intent: Intent = builder.createChooserIntent().setFlags(0)
				val packageManager: PackageManager?
				val resInfoList: List<ResolveInfo>
				packageManager =
					if (fragment.context != null) {
						fragment.context?.packageManager
					} else {
						null
					}
				// Lists the activities that can handle the chooser intent, so that each one's
				// package gets read and write access to the URI before launch.
				resInfoList = packageManager?.queryIntentActivities(
					intent,
					PackageManager.MATCH_DEFAULT_ONLY,
				)!!

				for (resolveInfo in resInfoList) {
					fragment.context?.grantUriPermission(
						resolveInfo.activityInfo.packageName,
						uri,
						Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION,
					)
				}

				fragment.context?.startActivity(intent)
			}

			ACTION_DOWNLOAD -> {
				fragment.context?.logEventWithDefaults(
					AnalyticsEvent.PROFILE_CV_DOWNLOAD,
					EventParams.bundleOf(
						"other_city" to
							AppPreferences.isOtherCitySelected(),
					),
				)
				// Download uses the remote cvUrl directly; the cached copy used by share plays no
				// part here.
				val cvUrl = Uri.parse(fragment.cvUrl)
				TimedDialogFragment.buildAndShowDialog(
					fragment,
				)
				val downloadManager =
					fragment.context?.getSystemService<
						DownloadManager,
						>()
				// The request allows mobile and Wi-Fi, keeps a notification through completion,
				// and saves as "<name>_CV.pdf" in public Downloads; the name keeps its whitespace
				// here, and null becomes "null_CV.pdf".
				val request =
					DownloadManager.Request(cvUrl).apply {
						setAllowedNetworkTypes(
							DownloadManager.Request.NETWORK_MOBILE or
								DownloadManager.Request.NETWORK_WIFI,
						)
							.setTitle(
								"Workly Resume",
							)
							.setDescription(
								"Downloading " +
									"Workly Resume. Share with your friends. Be awesome.",
							)
							.setVisibleInDownloadsUi(
								true,
							)
						allowScanningByMediaScanner()
						setNotificationVisibility(
							DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
						)
							.setDestinationInExternalPublicDir(
								Environment.DIRECTORY_DOWNLOADS,
								AppPreferences.getName() +
									"_CV.pdf",
							)
							.setMimeType("application/pdf")
					}

				// The stored id is null when no DownloadManager is available; disabling the chip
				// blocks a second request from it.
				fragment.downloadId = downloadManager?.enqueue(
					request,
				)

				(fragment.binding!!.downloadChip as Chip)
					.isEnabled = false
			}

			else -> {
				EventParams.navController(fragment).popBackStack()
			}
		}
	}

	/**
	 * Share, download and close cast the argument to View; any other actionId expects a String or
	 * null, logs it, shows it as a toast and hides the progress bar. Every branch returns Unit.
	 */
	override fun invoke(param1: Any?): Any {
		val any = param1
		when (actionId) {
			ACTION_SHARE -> {
				handleClick(any as View)
				return Unit

			}

			ACTION_DOWNLOAD -> {
				handleClick(any as View)
				return Unit

			}

			ACTION_CLOSE -> {
				handleClick(any as View)
				return Unit

			}

			else -> {
				val errorMessage = any as String?
				val message =
					errorMessage
				logDebug(message)
				fragment.context?.logAndShowToast(
					errorMessage,
				)
				(fragment.binding!!.progressBar as ProgressBar).hideView()
				return Unit

			}
		}
	}

	/**
	 * Any value outside 0..2 selects the error-message path in invoke.
	 */
	companion object {
		const val ACTION_SHARE = 0
		const val ACTION_DOWNLOAD = 1
		const val ACTION_CLOSE = 2
	}
}
