package app.util;

import androidx.room.RoomDatabase;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.CityEntity;

/**
 * DAO of the metadata sync for the cities. Its callers ask nothing of it yet, so it
 * holds only the database.
 */
public final class CityEntityDaoImpl implements CityEntity {

    public final RoomDatabase database;

    public CityEntityDaoImpl(Database database) {
        this.database = database;
    }

}
