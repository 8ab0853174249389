package com.lanletra.eventlog.configurations;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.eventlog.EventLogger;

/**
 * The event log's watch on the app's process: when the app goes to the background, the events that
 * wait are handed to the logger's callback, which queues their upload.
 */
public final class EventLogConfig$1 implements DefaultLifecycleObserver {
    private final EventLogger logger;

    public EventLogConfig$1(EventLogger logger) {
        this.logger = logger;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // The logger registers this before it sets its callback.
        if (logger.callback != null) {
            logger.callback.invoke();
        }
    }
}
