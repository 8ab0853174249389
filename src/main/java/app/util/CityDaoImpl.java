package app.util;

import androidx.room.RoomDatabase;

import com.lanletra.jobs.data.database.Database;

import app.db.update.DeleteAdapter;
import app.db.update.InsertionAdapter;

/**
 * DAO that holds the insertion and delete adapters for city data on the given database.
 */
public final class CityDaoImpl implements CityDao {

    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public final DeleteAdapter deleteAdapter;

    public CityDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 11);
        this.deleteAdapter = new DeleteAdapter(this, database, 4);
    }

}
