/*
 * Hides the progress bar and re-enables both chips on the given fragment's binding once the web
 * view reports that a page has finished loading.
 */
package app.profile

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.google.android.material.chip.Chip
import com.lanletra.jobs.ui.profile.PDFandDocFragment
import app.util2.hideView

class PdfWebViewClient(val fragment: PDFandDocFragment) : WebViewClient(){

    override fun onPageFinished(view: WebView?, url: String?) {

        super.onPageFinished(view, url)

        // When binding is null, only the base class callback runs.
        if (fragment.binding != null) {
            (fragment.binding!!.progressBar as ProgressBar).hideView()
            (fragment.binding!!.chipPrimary as Chip).isEnabled = true
            (fragment.binding!!.chipSecondary as Chip).isEnabled = true
        }
    }
}
