/*
 * Stores and counts city rows in the location_city table through Room. insertCities hands a whole
 * list to the insertion adapter inside one transaction, and countCities runs a COUNT query and
 * reads its single result. Both call assertNotMainThread before touching the database, so callers
 * must run them on a background thread.
 */
package app.util;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import java.util.List;
import androidx.room.RoomDatabase;

import com.lanletra.jobs.data.database.Database;

import app.db.update.DeleteAdapter;
import app.db.update.InsertionAdapter;

public final class CityDaoImpl implements CityDao {

    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public final DeleteAdapter deleteAdapter;

    public CityDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 11);
        this.deleteAdapter = new DeleteAdapter(this, database, 4);
    }

    /**
     * The whole list is inserted in one transaction; a row with the same id is replaced.
     */
    public final void insertCities(List list) {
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

    // How many cities the location_city table holds.
    public final int countCities() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM location_city", 0);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // COUNT(*) always yields exactly one row, so an empty table comes back as 0 from
            // getInt; the 0 branch only covers a cursor with no row at all.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

}
