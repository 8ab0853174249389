package app.util;

import androidx.room.RoomDatabase;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.CategoryEntity;

/**
 * DAO of the metadata sync for the job categories. Its callers ask nothing of it yet, so it
 * holds only the database.
 */
public final class CategoryEntityDaoImpl implements CategoryEntity {

    public final RoomDatabase database;

    public CategoryEntityDaoImpl(Database database) {
        this.database = database;
    }

}
