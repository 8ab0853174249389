package com.lanletra.jobs.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData
import app.util2.loadImageInto
import app.util2.showToast as showShortToast
import coil.request.ImageRequest
import com.lanletra.jobs.JobSeekerApplication
import java.io.File

/** Shows [message] in a short toast. */
fun Context.makeCustomToast(message: String?) = showShortToast(message)

/** Shows [message] in a toast of [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
fun Context.showToast(message: String?, duration: Int) = Toast.makeText(this, message, duration).show()

/** Loads the image at [imageUrl], showing [placeholder] until it is there. */
fun ImageView.setImage(imageUrl: String?, placeholder: Drawable?) {
    loadImageInto(imageUrl) { placeholder(placeholder) }
}

/**
 * Loads the image at [imageUrl], writes it to the cache as learn_share_[id].png and posts its
 * FileProvider address, which the share sheet can read. Nothing is posted when the image fails.
 */
fun MutableLiveData<Uri>.setImageUri(imageUrl: String?, context: Context, id: Int?) {
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .allowHardware(false)
        .target(onSuccess = { drawable ->
            val file = File(context.cacheDir, "learn_share_${id ?: 0}.png")
            file.outputStream().use { drawable.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            postValue(FileProvider.getUriForFile(context, context.packageName + ".provider", file))
        })
        .build()
    (context.applicationContext as JobSeekerApplication).imageLoader.enqueue(request)
}

/** An intent that shares this image, with leave to read it; null where there is no image. */
fun Uri?.toShareSheet(context: Context): Intent? = this?.let {
    Intent(Intent.ACTION_SEND)
        .setType(context.contentResolver.getType(it) ?: "image/png")
        .putExtra(Intent.EXTRA_STREAM, it)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}
