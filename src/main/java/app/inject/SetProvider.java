/*
 * Defers calling the contributed providers until the first get, then keeps the gathered values and
 * returns a read-only view of them.
 */
package app.inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import providers.ValueProvider;

/**
 * Collects the values of all contributed providers into one set on first access.
 */
public final class SetProvider implements ValueProvider {
    /**
     * Backed by a concurrent map, so the same provider passed twice is called only once.
     */
    public volatile Set pendingContributions = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Null means the contributions have not been gathered yet; get checks this to decide whether
     * to collect.
     */
    public volatile Set set = null;

    public SetProvider(Collection pendingContributions) {
        this.pendingContributions.addAll(pendingContributions);
    }

    /**
     * Requires set to be non-null already, because it adds into it; get creates set first, then
     * calls this. Equal values from different providers end up as one element.
     */
    public final synchronized void collectContributions() {
        for (ValueProvider contribution : (Set<ValueProvider>) this.pendingContributions) {
            this.set.add(contribution.get());
        }
        this.pendingContributions = null;
    }

    @Override
    public final Object get() {
        if (this.set == null) {
            synchronized (this) {
                // Second check under the lock stops two threads that both saw null from collecting
                // twice.
                if (this.set == null) {
                    this.set = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    collectContributions();
                }
            }
        }
        // Returns a fresh unmodifiable view on each call, so callers cannot add to or remove from
        // the gathered set.
        return Collections.unmodifiableSet(this.set);
    }
}
