package com.lanletra.jobs.ui.profile

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.pdfview.PDFView

/** The views of fragment_profile that ProfileFragment and its handlers use. */
class FragmentProfileBinding(val root: View) {
    val collapsingToolbar: NestedScrollView = root as NestedScrollView
    val nameText: TextView = root.findViewById(R.id.nameText)
    val phoneText: TextView = root.findViewById(R.id.phoneText)
    val editAboutButton: TextView = root.findViewById(R.id.editAboutButton)
    val categoriesText: TextView = root.findViewById(R.id.categoriesText)
    val editCategoriesButton: TextView = root.findViewById(R.id.editCategoriesButton)
    val detailsText: TextView = root.findViewById(R.id.detailsText)
    val editDetailsButton: TextView = root.findViewById(R.id.editDetailsButton)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val resumeName: TextView = root.findViewById(R.id.resumeName)
    val uploadResumeButton: Button = root.findViewById(R.id.uploadResumeButton)
    val generateCvButton: Button = root.findViewById(R.id.generateCvButton)
    /** The missing-details panel (hidden; ProfileRunnable slides it up). */
    val middleContainer: ConstraintLayout = root.findViewById(R.id.middleContainer)
}

/** The views of fragment_generated_cv that GeneratedCVFragment and CvActionHandler use. */
class FragmentGeneratedCvBinding(val root: View) {
    val fileName: TextView = root.findViewById(R.id.fileName)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val shareChip: Chip = root.findViewById(R.id.shareChip)
    val downloadChip: Chip = root.findViewById(R.id.downloadChip)
    /** The CV's pages (hidden; ProfileCallback shows a file there). */
    val pdfView: PDFView = root.findViewById(R.id.pdfView)
}

/** The views of fragment_pdf_and_doc that PDFandDocFragment and PdfWebViewClient use. */
class FragmentPdfAndDocBinding(val root: View) {
    val titleText: TextView = root.findViewById(R.id.titleText)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val chipPrimary: Chip = root.findViewById(R.id.chipPrimary)
    val chipSecondary: Chip = root.findViewById(R.id.chipSecondary)
    val webView: WebView = root.findViewById(R.id.webView)
    /** The document's pages (hidden; ProfileCallback shows a file there). */
    val pdfView: PDFView = root.findViewById(R.id.pdfView)
}
