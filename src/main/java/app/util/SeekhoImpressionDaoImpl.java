/*
 * Stores and reads the seekho_impression rows. save writes a whole list in one transaction through
 * an insertion adapter that the constructor builds once. savedSeekhoList reads each row back and
 * turns every nullable column into a boxed value, so a missing value stays null instead of
 * becoming 0 or false. Both methods assert that they are off the main thread.
 */
package app.util;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.db.update.InsertionAdapter;
import androidx.room.util.DBUtil;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

/**
 * DAO for the seekho_impression table; the splash screen takes the same object as its
 * AuxiliaryHelper.
 */
public final class SeekhoImpressionDaoImpl implements Storage, AuxiliaryHelper {

    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public SeekhoImpressionDaoImpl(Database database) {
        this.database = database;
        // The adapter is created once with this DAO and the database, and every save reuses it.
        this.insertionAdapter = new InsertionAdapter(this, database, 17);
    }

    /**
     * Returns every row of seekho_impression in cursor order. An empty table gives an empty list.
     */
    public final List<SeekhoImpressionBody> savedSeekhoList() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM seekho_impression", 0);
        RoomDatabase database = this.database;
        // This throws when called on the main thread, so callers must run it on a background
        // dispatcher.
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Any of these lookups throws if the table lacks that column, so the read fails
            // instead of returning rows with wrong values.
            int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int isViewedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isViewed");
            int isTappedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isTapped");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            ArrayList<SeekhoImpressionBody> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each column is checked for NULL first, because reading a NULL with getInt or
                // getLong would give a number in place of null.
                Integer contentId = cursor.isNull(contentIdIndex) ? null : cursor.getInt(contentIdIndex);
                Integer position = cursor.isNull(positionIndex) ? null : cursor.getInt(positionIndex);
                // The flags are stored as integers, so 1 reads as true, 0 as false, and NULL stays
                // null.
                Boolean isViewed = cursor.isNull(isViewedIndex) ? null : cursor.getInt(isViewedIndex) != 0;
                Boolean isTapped = cursor.isNull(isTappedIndex) ? null : cursor.getInt(isTappedIndex) != 0;
                String sessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                Long timeStamp = cursor.isNull(timeStampIndex) ? null : cursor.getLong(timeStampIndex);
                arrayList.add(new SeekhoImpressionBody(contentId, position, isViewed, isTapped, sessionId, timeStamp));
            }
            return arrayList;
        } finally {
            // This closes the cursor and releases the query even when a row fails to map.
            cursor.close();
            query.release();
        }
    }

    /**
     * The whole list is inserted in one transaction, replacing rows with the same content id.
     */
    public final void save(List<SeekhoImpressionBody> list) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        // A failing row rolls the whole list back, so no part of a list is ever left stored.
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
