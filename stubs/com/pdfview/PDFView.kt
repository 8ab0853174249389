// Stands in for the PDF view library's PDFView (com.pdfview), which no registry serves.
package com.pdfview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import java.io.File

/**
 * A scrolling view of a PDF file's pages: [fromFile] names the file, [show] draws each page with
 * the platform's PdfRenderer, one image a page, as wide as the view.
 */
class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var file: File? = null

    init {
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun fromFile(file: File): PDFView {
        this.file = file
        return this
    }

    fun show() {
        val file = file ?: return
        pages.removeAllViews()
        val width = if (width > 0) width else resources.displayMetrics.widthPixels
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                for (index in 0 until renderer.pageCount) {
                    renderer.openPage(index).use { page ->
                        val height = width * page.height / maxOf(1, page.width)
                        val bitmap = Bitmap.createBitmap(width, maxOf(1, height), Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.addView(ImageView(context).apply {
                            adjustViewBounds = true
                            setImageBitmap(bitmap)
                        })
                    }
                }
            }
        }
    }
}
