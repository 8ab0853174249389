/*
 * Decodes the banner drawable, saves it to a shareable Uri when decoding succeeds, then passes
 * that Uri and the download string to shareFile.
 */
package app.di

import android.graphics.BitmapFactory
import android.net.Uri
import app.util2.saveBitmapToShareUri
import com.lanletra.jobs.R
import com.lanletra.jobs.PeldeRaSuccessFragment
import k5.shareFile
import kotlinx.coroutines.CoroutineScope

internal class DownloadBannerCoroutine(private val fragment: PeldeRaSuccessFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap =
            BitmapFactory.decodeResource(fragment.resources, R.drawable.ic_jh_tm_banner)

        // The Uri stays null when decodeResource returns null, and shareFile is still called with
        // that null Uri.
        var uri: Uri? = null
        if (bitmap != null) {
            uri = fragment.requireContext().saveBitmapToShareUri(bitmap)
        }

        fragment.requireContext().shareFile(
            fragment.getString(R.string.download_tata_motor),
            uri,
            true,
        )
    }
}
