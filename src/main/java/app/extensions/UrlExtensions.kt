package app.extensions

import android.net.Uri

/** The last segment of the path of this address ("cv/12.pdf" for ".../cv/12.pdf" gives "12.pdf"). */
fun String.lastPathSegment(): String? = Uri.parse(this).lastPathSegment
