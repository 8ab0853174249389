package com.lanletra.jobs.data.network.responsebody;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.db.update.InsertionAdapter;
import app.util.JsonConverters;
import androidx.room.util.DBUtil;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.Job;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

/**
 * DAO for the ffj_jobs table. Each row is one job of a quaravik bucket, keyed by its job id; the
 * job's details are kept as JSON.
 */
public final class FfjDaoImpl implements FfjDao {

    public final JsonConverters converters = new JsonConverters();

    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public FfjDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 15);
    }

    public final List<FFJob> getJobs() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM ffj_jobs", 0));
    }

    // The jobs whose fetch time is the latest one stored.
    public final List<FFJob> getLatestJobs() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM ffj_jobs WHERE createdAt = (SELECT MAX(createdAt) FROM ffj_jobs)", 0));
    }

    // The jobs of the fetch made at this time.
    public final List<FFJob> getFfjJobs(long createdAt) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ffj_jobs WHERE createdAt = ?", 1);
        query.bindLong(1, createdAt);
        return query(query);
    }

    // Every stored job, the latest fetch first.
    public final List<FFJob> getFfjList() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM ffj_jobs ORDER BY createdAt DESC", 0));
    }

    // The bucket on show: the jobs of the latest fetch.
    public final List<FFJob> getCurrentList() {
        return getLatestJobs();
    }

    /**
     * The whole list is inserted in one transaction. If one element fails, none of the rows from
     * this call are committed.
     */
    public final void insertAll(List<FFJob> list) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void deleteOlderThan(long timeMillis) {
        SupportSQLiteStatement statement = compile("DELETE FROM ffj_jobs WHERE createdAt < ?");
        statement.bindLong(1, timeMillis);
        executeUpdateDelete(statement);
    }

    /**
     * The job joins the latest fetch (fetch time 0 when the table is empty) without details; a
     * job that is stored already is left as it is. The id is bound as text and stored as a number
     * by the column's integer affinity.
     */
    public final void addJob(String jobId) {
        SupportSQLiteStatement statement = compile("INSERT OR IGNORE INTO ffj_jobs (`jobId`,`createdAt`,`isUpdated`,`canUndo`) VALUES (?, COALESCE((SELECT MAX(createdAt) FROM ffj_jobs), 0), 0, 0)");
        statement.bindString(1, jobId);
        RoomDatabase database = this.database;
        database.beginTransaction();
        try {
            statement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            close(statement);
        }
    }

    public final void deleteJob(String jobId) {
        SupportSQLiteStatement statement = compile("DELETE FROM ffj_jobs WHERE jobId = ?");
        statement.bindString(1, jobId);
        executeUpdateDelete(statement);
    }

    private SupportSQLiteStatement compile(String sql) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        return database.compileStatement(sql);
    }

    private static void close(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void executeUpdateDelete(SupportSQLiteStatement statement) {
        RoomDatabase database = this.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            close(statement);
        }
    }

    // Reads every row that the query returns, in cursor order, and releases the query.
    private List<FFJob> query(RoomSQLiteQuery query) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int jobIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jobId");
            int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucketId");
            int callAllowedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callAllowed");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int jobIndex = CursorUtil.getColumnIndexOrThrow(cursor, "job");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int isUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpdated");
            int canUndoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canUndo");
            ArrayList<FFJob> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer id = cursor.isNull(idIndex) ? null : cursor.getInt(idIndex);
                Integer jobId = cursor.isNull(jobIdIndex) ? null : cursor.getInt(jobIdIndex);
                String bucketId = cursor.isNull(bucketIdIndex) ? null : cursor.getString(bucketIdIndex);
                Boolean callAllowed = cursor.isNull(callAllowedIndex) ? null : cursor.getInt(callAllowedIndex) != 0;
                String source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
                FFJob ffJob = new FFJob(id, jobId, bucketId, callAllowed, source);
                if (!cursor.isNull(jobIndex)) {
                    ffJob.setJob(jobFromJson(cursor.getString(jobIndex)));
                }
                ffJob.setCreatedAt(cursor.getLong(createdAtIndex));
                ffJob.setUpdated(cursor.getInt(isUpdatedIndex) != 0);
                ffJob.setCanUndo(cursor.getInt(canUndoIndex) != 0);
                arrayList.add(ffJob);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // The JSON literal "null" reads back as no job.
    private Job jobFromJson(String json) {
        try {
            return converters.moshi.adapter(Job.class).fromJson(json);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
