/*
 * Remote config source: a suspending fetch plus a timeout, an enabled flag and a double value.
 */
package app.remoteconfig2;

import kotlin.coroutines.Continuation;

public interface RemoteConfigSource {
    Object fetchConfig(Continuation continuation);

    kotlin.time.Duration getTimeout();

    Boolean isEnabled();

    Double getDoubleValue();
}
