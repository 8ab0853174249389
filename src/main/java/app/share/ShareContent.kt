package app.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import k5.shareFile

/**
 * Shares a job's card: [text] and [link] as the message, with the card's image at [imageUri].
 * With [openWhatsApp] it goes to WhatsApp directly; otherwise the chooser opens.
 */
fun shareContent(context: Context, link: String?, imageUri: Uri?, openWhatsApp: Boolean, text: String?) {
    val message = listOfNotNull(text, link).joinToString("\n")
    if (!openWhatsApp) {
        context.shareFile(message, imageUri, isImage = true)
        return
    }
    val send = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, message)
        if (imageUri != null) {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            type = "text/plain"
        }
        setPackage("com.whatsapp")
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        context.startActivity(send)
    } catch (e: ActivityNotFoundException) {
        context.shareFile(message, imageUri, isImage = true)
    }
}
