/*
 * Writes, counts and deletes rows of the jobs table through Room. insertJobs stores a list in one
 * transaction through the insertion adapter. The two count methods bind a job id into a COUNT
 * query and read the single result. deleteJob runs a DELETE statement directly on the writable
 * database. Every method calls assertNotMainThread first, so all of them must run off the main
 * thread.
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

import java.util.List;

public final class JobDaoImpl implements JobCache {

    public final JsonConverters converters = new JsonConverters();

    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public final UpdateAdapter updateAdapter;

    public final DeleteAdapter deleteAdapter;

    public JobDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 10);
        this.updateAdapter = new UpdateAdapter(this, database, 1);
        this.deleteAdapter = new DeleteAdapter(this, database, 3);
    }

    public final void insertJobs(List list) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back
            // the whole batch, so a list is never stored only in part.
            this.insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Returns how many seen jobs have this id, or 0 when there is none.
    public final int countSeenJob(String str) {
        // The argument count matches the single placeholder, which is bound as a string at
        // position 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM jobs WHERE id = ? and isSeen = 1", 1);
        query.bindString(1, str);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        int count = 0;
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // COUNT(*) always returns one row, so count is only a fallback; an id that exists but
            // has isSeen other than 1 still gives 0 here.
            return cursor.moveToFirst() ? cursor.getInt(0) : count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final int countJob(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM jobs WHERE id = ?", 1);
        query.bindString(1, str);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void deleteJob(String str) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        // The id is passed as a bind argument rather than spliced into the SQL text, and the
        // statement runs outside any explicit transaction; an id with no row deletes nothing.
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM jobs WHERE id = ?", new Object[]{str});
    }

}
