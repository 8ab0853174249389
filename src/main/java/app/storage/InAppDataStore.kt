/*
 * Wraps the SQLite database for in-app data, picking an encrypted or plain database name from the
 * instance's storage config when constructed. Every operation goes through the single dbAdapter
 * built in init, casting its databaseHelper to SQLiteOpenHelper for direct deletes, queries and
 * counts. Failures in bulk insert, clear, query and count are caught and reported to
 * ErrorReporter, so those methods return -1 or null instead of throwing, while insert delegates
 * directly without a catch.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteOpenHelper
import androidx.appcompat.widget.v_2
import app.di.ComponentInfo
import app.directions.ApplyDirections
import reporting.ErrorReporter
import config.StorageConfig
import query.WhereClause
import app.sdk.SdkInstance

class InAppDataStore(context: Context, sdkInstance: SdkInstance) {

    val dbAdapter: ComponentInfo

    init {
        // The encryption flag in storageConfig decides which name is built from instanceMeta, so
        // changing it makes the store open a database under a different name.
        val databaseName =
            if ((sdkInstance.initConfig.storageConfig as StorageConfig).storageEncryptionConfig.enabled) ApplyDirections.getEncryptedDatabaseName(
                sdkInstance.instanceMeta
            ) else ApplyDirections.getDatabaseName(
                sdkInstance.instanceMeta
            )
        dbAdapter = ComponentInfo(AnimationUpdateListener(context, sdkInstance, databaseName))
    }

    /**
     * It inserts all the in app meta data.
     */
    fun bulkInsert(list: ArrayList<ContentValues>) {
        dbAdapter.run {
            try {
                for (cv in list) {
                    // Rows go into INAPP_V3 one at a time; if any insert throws, the remaining
                    // entries are skipped and the error is only reported.
                    this.insert("INAPP_V3", cv)
                }
            } catch (t: Throwable) {
                ErrorReporter.logThrowable(1, t, FeedItem(this, 0))
            }
        }
    }

    /**
     * Deletes and returns the number of rows deleted
     */
    fun clearTable(tableName: String): Int {
        dbAdapter.run {
            // A null where clause deletes every row; -1 marks a failure, distinct from 0 rows
            // deleted on an empty table.
            return try {
                (this.databaseHelper as SQLiteOpenHelper).writableDatabase.delete(tableName, null, null)
            } catch (t: Throwable) {
                ErrorReporter.logThrowable(1, t, FeedItem(this, 1))
                -1
            }
        }
    }

    /**
     * Inserts the content value to provided tableName. Returns the row number for inserted value.
     */
    fun insert(tableName: String, contentValue: ContentValues): Long {
        return dbAdapter.insert(tableName, contentValue)
    }

    /**
     * Queries the table with provided param. Returns the Cursor for given params.
     */
    fun query(tableName: String, queryParams: v_2): Cursor? {
        return dbAdapter.run {
            try {
                (this.databaseHelper as SQLiteOpenHelper).writableDatabase.query(
                    tableName,
                    queryParams.c as Array<String>?,
                    (queryParams.d_3 as WhereClause?)?.selection,
                    (queryParams.d_3 as WhereClause?)?.selectionArgs,
                    queryParams.e as String?,
                    queryParams.f as String?,
                    queryParams.g as String?,
                    if (queryParams.b == -1) null else queryParams.b.toString()
                )
            } catch (t: Throwable) {
                ErrorReporter.logThrowable(1, t, FeedItem(this, 3))
                // Callers must handle a null cursor on failure and close any cursor that is
                // returned.
                null
            }
        }
    }

    /**
     * Returns the number of rows in BATCH_DATA, or -1 if counting or closing the database throws.
     */
    fun getBatchCount(): Long {
        dbAdapter.run {
            return try {
                val databaseHelper = this.databaseHelper as SQLiteOpenHelper
                val numberOfEntries: Long =
                    DatabaseUtils.queryNumEntries(databaseHelper.readableDatabase, "BATCH_DATA")
                // The count is read before the readable database is closed, so closing does not
                // change the returned value.
                databaseHelper.readableDatabase.close()
                numberOfEntries
            } catch (t: Throwable) {
                ErrorReporter.logThrowable(1, t, FeedItem(this, 4))
                -1L
            }
        }
    }
}
