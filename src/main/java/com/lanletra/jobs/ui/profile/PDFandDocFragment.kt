/*
 * Sets a PdfWebViewClient on the web view, then watches the stored profile: each emission that
 * carries a resume writes its name into the title and loads its address. The binding lives from
 * onCreateView to onDestroyView, so the observer checks it before use.
 */
package com.lanletra.jobs.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.profile.PDFandDocFragmentBase
import app.profile.PdfWebViewClient
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.viewModel.UserViewModel

/**
 * The resume that the user uploaded, as the stored profile names it: its name and the document
 * itself, loaded from its address on the server.
 */
class PDFandDocFragment : PDFandDocFragmentBase() {

    var binding: FragmentPdfAndDocBinding? = null

    private val userViewModel: UserViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pdf_and_doc, container, false)
        binding = FragmentPdfAndDocBinding(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.webView.webViewClient = PdfWebViewClient(this)
        userViewModel.userProfile().observe(viewLifecycleOwner) { user ->
            val resume = user?.resume ?: return@observe
            // A value that arrives after onDestroyView has cleared the binding is dropped.
            val binding = binding ?: return@observe
            binding.titleText.text = resume.name
            // Loads only a changed address (or the first one, while the view has none), so
            // refreshing the same profile does not restart the document.
            if (binding.webView.url != resume.url) resume.url?.let { binding.webView.loadUrl(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
