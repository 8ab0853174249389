package app.util;

import androidx.room.RoomDatabase;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.LocaleEntity;

/**
 * DAO of the metadata sync for the app languages. Its callers ask nothing of it yet, so it
 * holds only the database.
 */
public final class LocaleEntityDaoImpl implements LocaleEntity {

    public final RoomDatabase database;

    public LocaleEntityDaoImpl(Database database) {
        this.database = database;
    }

}
