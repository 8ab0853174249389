package app.eventlog;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.lanletra.eventlog.configurations.EventLogConfig$1;

import app.events.MultiHolder;

import app.jobs.work.LogTask;

import eventlog.EventFileStore;

public final class EventLogger {
    /**
     * volatile, so a value written by one thread is seen by others.
     */
    public static volatile EventLogger instance;
    public final EventLogConfigBuilder config;
    public final MultiHolder scheduler;
    public final LogTask callback;

    public EventLogger(EventLogConfigBuilder configBuilder, MultiHolder multiHolder) {
        this.config = configBuilder;
        this.scheduler = multiHolder;
        // this is handed out before callback is assigned, so anything reached through this call
        // may still see callback as null.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new EventLogConfig$1(this));
        this.callback = new LogTask(this, 12);
    }

    /** Where the logged events wait until the upload worker sends them. */
    public EventFileStore getDb() {
        return EventFileStore.INSTANCE;
    }

    /** Run when a batch is full or an event is to be sent at once: the callback queues the upload. */
    public LogTask getOnBatchComplete() {
        return callback;
    }

    /** Run when the user's session ends (sign-out, deactivation): what waits is sent. */
    public LogTask getOnSessionEnd() {
        return callback;
    }
}
