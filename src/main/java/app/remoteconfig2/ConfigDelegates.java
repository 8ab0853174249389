/*
 * Exposes a one-element FullscreenVideoSource array: a MuteTask for this class, wrapped by
 * OptionHolder.instance.
 */
package app.remoteconfig2;

import reflect.FullscreenVideoSource;

import references.MuteTask;
import references.OptionHolder;

public final class ConfigDelegates {
    public static final FullscreenVideoSource[] delegates = {OptionHolder.instance.wrap(new MuteTask(ConfigDelegates.class))};
}
