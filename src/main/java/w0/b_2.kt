package w0

import android.content.Context
import android.database.Cursor
import android.widget.CursorAdapter

/** An adapter over a cursor's rows; [c] is the cursor shown now. */
abstract class b_2(context: Context, cursor: Cursor?) : CursorAdapter(context, cursor, 0), c_2 {
    val c: Cursor?
        get() = cursor
}
