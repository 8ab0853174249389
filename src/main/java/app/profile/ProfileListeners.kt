package app.profile

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.hideView
import app.util2.showTextToast
import app.util2.showView
import com.lanletra.jobs.ui.profile.ProfileFragment
import upload.UploadException
import upload.UploadResult

/**
 * One instance type serves several callbacks. Only g branches on kind; the upload and scroll
 * callbacks ignore it.
 */
class ProfileListeners(private val fragment: ProfileFragment, val kind: Int): androidx.fragment.app.FragmentResultListener,
    NestedScrollView.OnScrollChangeListener, ActivityResultCallback<Any> {

    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (kind) {
            /* Another version's profile layout: its share panel (extraContainer) and DownloadResumeSuccessBottomSheet are not in the tree.
            2 -> {
                val cl_rl = fragment.binding!!.extraContainer as android.support.v4.media.b_2
                cl_rl.a().hideView()
            }
            3 -> {
                fragment.resetFragmentState()
                val sheet = DownloadResumeSuccessBottomSheet()
                sheet.arguments = Bundle()
                sheet.show(fragment.childFragmentManager, "DownloadResumeSuccessBottomSheet")

            }
            */
            else -> {
                val recyclerView = fragment.binding!!.recyclerView
                // Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE. The reset and the event happen
                // only while the list is not moving.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    fragment.resetFragmentState()
                    fragment.logEventWithDefaults(AnalyticsEvent.SCROLL_TO_TOP, EventParams.toBundle("source" to "profile"))
                }
            }
        }
    }

    override fun onActivityResult(result: Any) {
        // Any result that is not an UploadResult throws ClassCastException here.
        val uploadResult = (result as UploadResult)
        val uploadError = uploadResult.error
        if (uploadError == null) {
            try {
                val uri = uploadResult.uri
                // The display name is still resolved for every URI. Exceptions from it or from the
                // handler are printed and reported to the user with a toast.
                val displayName: String = uploadResult.displayName(fragment.requireContext()).toString()
                // Any URI, a content one too, is passed on as returned, keeping its real location
                fragment.handleUploadedUri(uri)
            } catch (e: Exception) {
                e.printStackTrace()
                fragment.context?.showTextToast("Try again later")
            }
        } else if(uploadError is UploadException) {
            uploadError.printStackTrace()
        } else {
            fragment.context?.showTextToast("Try again later")
        }
    }

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // scrollY is in pixels. The name and title stay visible only within the first 100 px.
        if (scrollY < 100) {
            fragment.binding!!.nameText.showView()
            fragment.getViewModel().setTitleVisible(true)
        } else{
            fragment.binding!!.nameText.hideView()
            fragment.getViewModel().setTitleVisible(false)
        }
    }
}
