/*
 * Wires a Room database to an insertion adapter and a delete adapter, both constructed with this
 * object and the same database, and keeps its own JSON converter instance alongside them.
 */
package app.util;

import androidx.room.RoomDatabase;

import com.lanletra.jobs.data.database.Database;

import app.db.update.DeleteAdapter;
import app.db.update.InsertionAdapter;

public final class LocalityDaoImpl implements LocaleDataSource {

    public final JsonConverters converters = new JsonConverters();

    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public final DeleteAdapter deleteAdapter;

    public LocalityDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 12);
        this.deleteAdapter = new DeleteAdapter(this, database, 5);
    }

}
