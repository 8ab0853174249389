/*
 * Holds a delegate provider that starts as the UNSET sentinel, and delivers it to handlers once it
 * is present. addListener reads the volatile delegate without locking and hands it over at once
 * when it is set. Otherwise it rechecks under the object's monitor and, if the delegate is still
 * unset, folds the previous listeners and the new handler into one chained handler. get forwards
 * to whatever delegate is held at that moment.
 */
package app.inject;

import callbacks.IndexedCallback;

import providers.DeferredValue;
import providers.ValueHandler;
import providers.ValueProvider;

public final class DeferredProvider implements ValueProvider, DeferredValue {
    public static final IndexedCallback NO_LISTENER = new IndexedCallback(13);
    public static final FilterItemAdapter UNSET = new FilterItemAdapter(1);
    /**
     * Head of the listener chain; each addListener made while the delegate is unset wraps the old
     * head with the new handler.
     */
    public ValueHandler listeners;
    /**
     * Volatile so the lock-free read in addListener sees a delegate written by another thread.
     */
    public volatile ValueProvider delegate;

    public DeferredProvider(IndexedCallback listeners, ValueProvider delegate) {
        this.listeners = listeners;
        this.delegate = delegate;
    }

    /**
     * Hands the delegate to the listener right away when it is set, otherwise chains the listener until it is.
     */
    public final void addListener(ValueHandler newListener) {
        ValueProvider current = this.delegate;
        FilterItemAdapter unset = UNSET;
        if (current != unset) {
            newListener.onAvailable(current);
            return;
        }
        ValueProvider latest;
        ValueProvider available;
        // Rechecks under the lock because the delegate may have been set after the first read;
        // without it the handler would be chained after the delegate had arrived.
        synchronized (this) {
            latest = this.delegate;
            if (latest != unset) {
                available = latest;
            } else {
                ValueHandler previous = this.listeners;
                this.listeners = new androidx.fragment.app.d_2(6, previous, newListener);
                available = null;
            }
        }
        // The handler runs after the lock is released, so its callback never executes while this
        // object's monitor is held.
        if (available != null) {
            newListener.onAvailable(latest);
        }
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
