/*
 * Keeps the app's session rows. insert stores a session and delete removes one, each inside its
 * own transaction, using adapters that the constructor builds once. getSession reads back the
 * single session with the latest start time. Every method asserts that it is off the main thread
 * before it touches the database.
 */
package app.util;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.db.update.DeleteAdapter;
import app.db.update.InsertionAdapter;
import app.db.update.UpdateAdapter;
import androidx.room.util.DBUtil;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.Session;

import androidx.room.util.CursorUtil;

public final class SessionDaoImpl implements SessionDao {

    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public final UpdateAdapter updateAdapter;

    public final DeleteAdapter deleteAdapter;

    public SessionDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 13);
        this.updateAdapter = new UpdateAdapter(this, database, 2);
        this.deleteAdapter = new DeleteAdapter(this, database, 6);
    }

    /**
     * Reads the row with the latest start time; null when the table is empty.
     */
    public final Session getSession() {
        // With sessions that start at 100 and 250, only the one at 250 is returned. Two sessions
        // with the same start time come back in no set order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM session ORDER BY sessionStartTime DESC LIMIT 1", 0);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // A missing column throws here, so a changed session schema fails at once.
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            int sessionCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionCount");
            int sessionResumedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionResumedCount");
            int sessionStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionStartTime");
            int sessionEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionEndTime");
            int sessionTotalTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionTotalTime");
            if (!cursor.moveToFirst()) {
                return null;
            }
            // End and total time may be NULL, and they are read as null instead of 0.
            Long sessionEndTime = cursor.isNull(sessionEndTimeIndex) ? null : cursor.getLong(sessionEndTimeIndex);
            Long sessionTotalTime = cursor.isNull(sessionTotalTimeIndex) ? null : cursor.getLong(sessionTotalTimeIndex);
            // The id, counts and start time are read with no null check, so those columns are
            // expected to hold values.
            return new Session(cursor.getString(sessionIdIndex), cursor.getInt(sessionCountIndex), cursor.getInt(sessionResumedCountIndex), cursor.getLong(sessionStartTimeIndex), sessionEndTime, sessionTotalTime);
        } finally {
            cursor.close();
            // This runs whether or not a row was found, so the cursor and the pooled query are
            // always freed.
            query.release();
        }
    }

    public final void insert(Session session) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back.
            this.insertionAdapter.insert(session);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void delete(Session session) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The delete runs in its own transaction, so a failure inside handle leaves the table
            // as it was.
            this.deleteAdapter.handle(session);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
