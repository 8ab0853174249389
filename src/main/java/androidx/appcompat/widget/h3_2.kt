package androidx.appcompat.widget

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.view.View

/**
 * A search view's suggestions: rows of the cursor that the searchable's suggestions provider
 * answers for the typed text. [k] is the search view, [l] what it searches.
 */
abstract class h3_2(context: Context, val k: View, val l: SearchableInfo?) : w0.b_2(context, null) {

    /** Asks the suggestions provider of [searchable] for [query]; null when it has none. */
    fun g(searchable: SearchableInfo?, query: String): Cursor? {
        val authority = searchable?.suggestAuthority ?: return null
        val uri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).fragment("")
        searchable.suggestPath?.let { uri.appendEncodedPath(it) }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY)
        val selection = searchable.suggestSelection
        val args = if (selection != null) arrayOf(query) else null.also { uri.appendPath(query) }
        return mContext.contentResolver.query(uri.build(), null, selection, args, null)
    }

    /** Shows [cursor]'s rows. */
    fun b(cursor: Cursor) = changeCursor(cursor)

    /** The text a row of [cursor] puts in the search box. */
    fun c(cursor: Cursor?): CharSequence? = convertToString(cursor)
}
