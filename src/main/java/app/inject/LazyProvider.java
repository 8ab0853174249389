/*
 * Wraps a ValueProvider so that its value is produced on the first get and reused by every later
 * call; both fields are volatile so a value stored by one thread is visible to others.
 */
package app.inject;

import providers.ValueProvider;

/**
 * Computes the delegate's value once, with double-checked locking, and drops the delegate afterwards.
 */
public final class LazyProvider implements ValueProvider {
    /**
     * Private sentinel for not yet computed, so a delegate that returns null still counts as
     * computed and is never called again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueProvider provider;
    public volatile Object value = UNINITIALIZED;

    public LazyProvider(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object initializedValue = this.value;
        if (initializedValue == UNINITIALIZED) {
            synchronized (this) {
                // Re-read inside the lock because another thread may have stored the value while
                // this one waited.
                Object initializedValue2 = this.value;
                if (initializedValue2 == UNINITIALIZED) {
                    initializedValue = this.provider.get();
                    this.value = initializedValue;
                    // Cleared only after the value is stored; every later get sees a computed
                    // value and never reaches the null provider.
                    this.provider = null;
                } else {
                    initializedValue = initializedValue2;
                }
            }
        }
        return initializedValue;
    }
}
