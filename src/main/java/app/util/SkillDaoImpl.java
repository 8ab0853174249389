/*
 * Reads and writes skill rows through Room. getSkillList runs one SELECT over the whole table and
 * maps each cursor row into a Skill, while insertSkills hands a list to the insertion adapter
 * inside a single transaction. Both methods refuse to run on the main thread before touching the
 * database. The constructor gives the queries and the adapter the same database, so rows written
 * by insertSkills are the rows that getSkillList reads back.
 */
package app.util;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.db.update.InsertionAdapter;
import androidx.room.util.DBUtil;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.Skill;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

public final class SkillDaoImpl implements SkillDao {

    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public SkillDaoImpl(Database database) {
        this.database = database;
        // The adapter gets this DAO and the same database, so its inserts join the transaction
        // that insertSkills opens on that database.
        this.insertionAdapter = new InsertionAdapter(this, database, 14);
    }

    /**
     * Returns every row of skill in cursor order. An empty table gives an empty list, never null.
     */
    public final List<Skill> getSkillList() {
        // acquire hands out a pooled statement with zero bind arguments, which is why the finally
        // block must release it after every call.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM skill", 0);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Each index is looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException rather than reading the wrong column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int questionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "questionId");
            int isSelectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
            // The list is sized to the row count, so it does not grow while filling. An empty
            // table gives an empty list.
            ArrayList<Skill> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // isNull is checked first because getInt on a NULL column returns 0, which would
                // turn a missing id into 0.
                Integer id = cursor.isNull(idIndex) ? null : cursor.getInt(idIndex);
                String details = cursor.isNull(detailsIndex) ? null : cursor.getString(detailsIndex);
                String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                Integer questionId = cursor.isNull(questionIdIndex) ? null : cursor.getInt(questionIdIndex);
                // There is no null check here. The flag is stored as an integer, so 1 gives true,
                // and both 0 and NULL (read as 0) give false.
                boolean isSelected = cursor.getInt(isSelectedIndex) != 0;
                arrayList.add(new Skill(id, details, label, questionId, isSelected));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the statement released even when building a Skill throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * The whole list is inserted in one transaction; a row with the same id is replaced.
     */
    public final void insertSkills(List list) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            // The transaction is marked successful only after insert returns. If insert throws,
            // endTransaction rolls back and none of the list is kept.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
