/*
 * Decodes the bundled banner drawable, saves it to a shareable Uri, opens the share flow for it
 * and then ends the fragment's loading state.
 */
package peldera

import android.graphics.BitmapFactory
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.peldera.TataMotorInfoFragment
import k5.shareFile
import app.util2.saveBitmapToShareUri

suspend fun TataMotorInfoFragment.downloadBanner() {
    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_jh_tm_banner)
    val uri = bitmap?.let { requireContext().saveBitmapToShareUri(it) }

    requireContext().shareFile(getString(R.string.download_tata_motor), uri, true)
    stopLoading()
}
