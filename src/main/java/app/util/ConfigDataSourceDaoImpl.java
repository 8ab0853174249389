package app.util;

import androidx.room.RoomDatabase;

import com.lanletra.jobs.data.database.Database;

/**
 * DAO of the metadata sync for the config data. Its callers ask nothing of it yet, so it
 * holds only the database.
 */
public final class ConfigDataSourceDaoImpl implements ConfigDataSource {

    public final RoomDatabase database;

    public ConfigDataSourceDaoImpl(Database database) {
        this.database = database;
    }

}
