package app.util;

import room.DatabaseTransaction;
import room.QueryStatement;

import android.database.Cursor;

import app.db.update.InsertionAdapter;
import app.events2.PushHelper;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.JobTitles;

import java.util.ArrayList;

import dbutil.CursorHelper;

public final class JobTitlesDaoImpl implements EventDataSource {

    public final DatabaseTransaction database;

    public final InsertionAdapter insertionAdapter;

    public JobTitlesDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 9);
    }

    /**
     * Returns every row of job_titles in cursor order. An empty table gives an empty list, never
     * null.
     */
    public final ArrayList getJobTitles() {
        QueryStatement query = QueryStatement.acquire(0, "SELECT * FROM job_titles");
        DatabaseTransaction database = this.database;
        database.assertNotMainThread();
        Cursor cursor = PushHelper.query(database, query, false);
        try {
            // title and category_name are read without null checks, so those columns must not hold
            // NULL.
            int titleIndex = CursorHelper.getColumnIndexOrThrow(cursor, "title");
            int titleIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "title_id");
            int categoryIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "category_id");
            int categoryNameIndex = CursorHelper.getColumnIndexOrThrow(cursor, "category_name");
            // Presized to the row count, so adding rows never grows the backing array.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (cursor.moveToNext()) {
                JobTitles jobTitles = new JobTitles(cursor.getString(titleIndex), cursor.getInt(titleIdIndex), cursor.getInt(categoryIdIndex), cursor.getString(categoryNameIndex));
                arrayList.add(jobTitles);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

}
