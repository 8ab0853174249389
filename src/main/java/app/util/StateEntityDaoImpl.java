package app.util;

import androidx.room.RoomDatabase;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.StateEntity;

/**
 * DAO of the metadata sync for the states. Its callers ask nothing of it yet, so it
 * holds only the database.
 */
public final class StateEntityDaoImpl implements StateEntity {

    public final RoomDatabase database;

    public StateEntityDaoImpl(Database database) {
        this.database = database;
    }

}
