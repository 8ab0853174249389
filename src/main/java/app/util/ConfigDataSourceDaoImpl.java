/*
 * Reads and writes the keywords table for the metadata sync. The constructor builds one insertion
 * adapter and one shared delete statement, and every call reuses them. getKeywords builds a fresh
 * query on each call. Each method first asserts that it is not on the main thread, and the two
 * writes run inside a transaction, so a batch either lands whole or not at all.
 */
package app.util;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.Keywords;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the metadata sync for the keywords table: the server's search keywords and the terms the
 * user searched for (local).
 */
public final class ConfigDataSourceDaoImpl implements ConfigDataSource {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<Keywords> insertionAdapter;

    public final SharedSQLiteStatement deleteRemoteStatement;

    public ConfigDataSourceDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Keywords>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE deletes a row that clashes on a unique key and writes the new one, so
                // storing a keyword again overwrites its local flag instead of failing.
                return "INSERT OR REPLACE INTO `keywords` (`label`,`local`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Keywords entity) {
                statement.bindString(1, entity.getLabel());
                // SQLite has no boolean, so local is stored as 1 or 0, and both the delete's local
                // = 0 and the read's ORDER BY local DESC depend on those two values.
                statement.bindLong(2, entity.getLocal() ? 1L : 0L);
            }
        };
        // The statement is compiled once and shared, so each acquire must be paired with a
        // release.
        this.deleteRemoteStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM keywords WHERE local = 0";
            }
        };
    }

    /**
     * Every row of keywords, local ones first, each group in insertion order. Ids are the row
     * positions, starting at 0.
     */
    public final List<Keywords> getKeywords() {
        // For rows inserted as (a, remote), (b, local), (c, remote), the order is b, a, c.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM keywords ORDER BY local DESC, rowid", 0);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // A missing column throws here, so a schema that no longer matches fails at once
            // instead of giving wrong data.
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int localIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local");
            ArrayList<Keywords> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The id is the list size before the add, so the third row read gets id 2.
                arrayList.add(new Keywords(arrayList.size(), cursor.getString(labelIndex), cursor.getInt(localIndex) != 0, 0.0));
            }
            return arrayList;
        } finally {
            // These run even when a row fails to map, so the cursor is never left open and the
            // query goes back to the pool.
            cursor.close();
            query.release();
        }
    }

    public final void insertKeywords(List<Keywords> keywords) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every row of the batch.
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(keywords);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void deleteRemoteKeywords() {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        // The statement is acquired before the transaction starts and released after it ends, in
        // the finally block, even if the delete throws.
        SupportSQLiteStatement statement = deleteRemoteStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteRemoteStatement.release(statement);
        }
    }

}
