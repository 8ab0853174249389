/*
 * Shares a job as an image once a share card has been laid out. On global layout it captures the
 * card as a bitmap, hides the progress indicator, and passes the share link, image URI, flag and
 * text to shareContent. Mode 0 uses the blue collar card and any other mode uses the grey collar
 * card. After sharing it removes itself and hides the card, so each registration shares only once.
 */
package jobdetails

import android.view.ViewTreeObserver
import app.bindings.JobDetailsBinding.ShareCardViews as ShareCardBinding
import app.graphics.captureBitmap
import app.share.shareContent
import app.util2.saveBitmapToShareUri as getImageUri
import app.util2.hideView as hide
import com.lanletra.jobs.data.entities.ShareData
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment

class ShareLayoutListener(
    val fragment: JobDetailsFragment,
    val shareResponse: NetworkResult<*>,
    val shareFlag: Boolean,
    val text: String?,
    val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                // The capture happens in the layout callback so that the card has been measured
                // before it is drawn into a bitmap.
                val imageBitmap = (fragment.binding!!.blueCollarShareLayout as ShareCardBinding).root.captureBitmap()
                fragment.hideProgress()
                // In this branch the data is cast to a non-null ShareData, so null data throws.
                // The other branch passes a null link instead.
                shareContent(
                    fragment.requireContext(),
                    (shareResponse.data() as ShareData).link,
                    fragment.requireContext().getImageUri(imageBitmap),
                    shareFlag,
                    text
                )
                (fragment.binding!!.blueCollarShareLayout as ShareCardBinding).root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (fragment.binding!!.blueCollarShareLayout as ShareCardBinding).root.hide()
            }
            else -> {
                // The steps are the same as in mode 0, applied to the grey collar card.
                val imageBitmap = (fragment.binding!!.greyCollarShareLayout as ShareCardBinding).root.captureBitmap()
                fragment.hideProgress()
                shareContent(
                    fragment.requireContext(),
                    (shareResponse.data() as ShareData?)?.link,
                    fragment.requireContext().getImageUri(imageBitmap),
                    shareFlag,
                    text
                )
                (fragment.binding!!.greyCollarShareLayout as ShareCardBinding).root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (fragment.binding!!.greyCollarShareLayout as ShareCardBinding).root.hide()
            }
        }
    }
}
