/*
 * Reads and writes the job_titles table through Room. getJobTitles loads every row into a list of
 * JobTitles objects, and insertJobTitles stores a list through the insertion adapter inside one
 * transaction. Both refuse to run on the main thread.
 */
package app.util;

import java.util.List;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.db.update.InsertionAdapter;
import androidx.room.util.DBUtil;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.JobTitles;

import java.util.ArrayList;

import androidx.room.util.CursorUtil;

public final class JobTitlesDaoImpl implements EventDataSource {

    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public JobTitlesDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 9);
    }

    public final ArrayList getJobTitles() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM job_titles", 0);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Column positions are resolved by name once, before the loop, so the mapping does not
            // depend on the order SELECT * returns; a missing column throws before any row is
            // read.
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_id");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
            // The list is sized to the row count up front; an empty table yields an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // title_id and category_id are read as plain ints with no null check, while the
                // two string columns are passed on exactly as read.
                JobTitles jobTitles = new JobTitles(cursor.getString(titleIndex), cursor.getInt(titleIdIndex), cursor.getInt(categoryIdIndex), cursor.getString(categoryNameIndex));
                arrayList.add(jobTitles);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The whole list is inserted in one transaction; a row with the same title_id is replaced.
     */
    public final void insertJobTitles(List list) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
