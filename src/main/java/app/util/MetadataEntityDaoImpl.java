package app.util;

import androidx.room.RoomDatabase;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.metadata.MetadataEntity;

/**
 * DAO of the metadata sync for the metadata entries. Its callers ask nothing of it yet, so it
 * holds only the database.
 */
public final class MetadataEntityDaoImpl implements MetadataEntity {

    public final RoomDatabase database;

    public MetadataEntityDaoImpl(Database database) {
        this.database = database;
    }

}
