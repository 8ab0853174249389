package app.util;

import androidx.room.RoomDatabase;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.SkillEntity;

/**
 * DAO of the metadata sync for the skill options. Its callers ask nothing of it yet, so it
 * holds only the database.
 */
public final class SkillEntityDaoImpl implements SkillEntity {

    public final RoomDatabase database;

    public SkillEntityDaoImpl(Database database) {
        this.database = database;
    }

}
