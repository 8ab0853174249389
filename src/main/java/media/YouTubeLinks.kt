package media

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [link] (a YouTube video) in the app that handles it; [source] names the opener. */
fun Context.openYouTubeVideo(source: String, link: Uri) {
    startActivity(Intent(Intent.ACTION_VIEW, link).putExtra("source", source).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
