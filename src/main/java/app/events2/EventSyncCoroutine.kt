/*
 * Reads every row of the events table from the logger's primary database, splits the rows into
 * groups and, for each group that shouldSync accepts, marks its events synced and runs two write
 * transactions over it. Without an EventLogger instance, or on any exception, the worker reports
 * failure; otherwise it reports success.
 */
package app.events2

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import androidx.work.ListenableWorker
import app.eventlog.EventLogger
import app.events.Event
import app.events.EventCountCallable
import app.events.EventWriteBlock
import kotlinx.coroutines.CoroutineScope

private const val LIMIT = 30

val eventSyncCoroutine: suspend CoroutineScope.() -> ListenableWorker.Result = lambda@{
    try {
        if(EventLogger.instance == null) {
            return@lambda ListenableWorker.Result.failure()
        }
        EventLogger.instance?.let { logger ->
            val db = logger.scheduler.primary

            val roomRawQuery = RoomSQLiteQuery.acquire("SELECT * FROM events", 0)
            val cancellationSignal = CancellationSignal()
            val events = executeQuery(db, cancellationSignal,
                EventCountCallable(logger.scheduler, roomRawQuery, 0)
            ) as Iterable<Event>

            // With 65 events, this gives groups of 30, 30 and 5.
            val groupedEvents = events.chunked(LIMIT)
            for(chunk in groupedEvents) {
                if(!shouldSync(chunk)) {
                    continue
                }
                //sync events & purge from db
                val successEvents = chunk.map {
                    // apply changes each event in place and returns it, so chunk holds the same,
                    // now synced, objects.
                    it.apply { synced = true }
                }
                runInTransaction(db, EventWriteBlock(logger.scheduler, successEvents, 1))
                runInTransaction(db, EventWriteBlock(logger.scheduler, chunk, 0))
            }
        }
        ListenableWorker.Result.success()
    } catch(e: Exception) {
        ListenableWorker.Result.failure()
    }
}
