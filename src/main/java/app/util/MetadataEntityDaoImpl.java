/*
 * Stores metadata rows and looks them up by type. insertMetadata writes one row through an
 * insertion adapter that the constructor builds once, and a row that clashes on a unique key is
 * replaced. getMetadata reads the first row for a type back into a Metadata, or returns null when
 * there is none. Both methods assert that they are off the main thread, and the write runs inside
 * a transaction.
 */
package app.util;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.metadata.Metadata;
import com.lanletra.jobs.data.entities.metadata.MetadataEntity;

/**
 * DAO of the metadata sync for the metadata entries, one row of the metadata table per type.
 */
public final class MetadataEntityDaoImpl implements MetadataEntity {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<Metadata> insertionAdapter;

    public MetadataEntityDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Metadata>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `metadata` (`type`,`name`,`hash`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Metadata entity) {
                // type is bound with no null check, so an entity must carry a non-null type.
                statement.bindString(1, entity.getType());
                // bindString rejects null, so a missing name or hash is written as SQL NULL
                // instead.
                if (entity.getName() == null) statement.bindNull(2); else statement.bindString(2, entity.getName());
                if (entity.getHash() == null) statement.bindNull(3); else statement.bindString(3, entity.getHash());
            }
        };
    }

    public final Metadata getMetadata(String type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM metadata WHERE type = ?", 1);
        // The type is bound as a parameter and not put into the SQL text, so any characters it
        // holds stay data.
        query.bindString(1, type);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
            // No row for the type gives null, so a caller must handle a type that has never been
            // stored.
            if (!cursor.moveToFirst()) {
                return null;
            }
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String hash = cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex);
            // The constructor takes hash, name, type, which is the reverse of the column order, so
            // keep these arguments in step with Metadata.
            return new Metadata(hash, name, cursor.getString(typeIndex));
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final void insertMetadata(Metadata metadata) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // If the insert throws, the transaction is not marked successful and endTransaction
            // rolls it back.
            insertionAdapter.insert(metadata);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
