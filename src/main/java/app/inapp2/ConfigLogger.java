/*
 * Produces a log line that pairs a boolean with one object, or, for any code outside 0 to 3, an
 * EntryHolder wrapping that object and boolean. The two constructors differ only in argument order
 * and set the same fields. invoke sends codes 0 to 3 to buildMessage and builds a new EntryHolder
 * for the rest.
 */
package app.inapp2;

import app.holder.EntryHolder;
import app.source.SourceEntry;
import inapp.core.ModuleController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigLogger extends Lambda implements Function0 {
    // Selects which log message or result is produced.
    public final int type;
    public final Object value;
    public final boolean flag;

    public ConfigLogger(boolean flag, Object value, int type) {
        super(0);
        this.type = type;
        this.flag = flag;
        this.value = value;
    }

    public ConfigLogger(Object value, boolean flag, int type) {
        super(0);
        this.type = type;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.buildMessage();
            case 1:
                return this.buildMessage();
            case 2:
                return this.buildMessage();
            case 3:
                return this.buildMessage();
            default:
                // Requires value to be a SourceEntry or null at this point; anything else throws
                // ClassCastException.
                return new EntryHolder((SourceEntry) this.value, this.flag);
        }
    }

    public final String buildMessage() {
        switch (this.type) {
            case 0:
                return "InApp_7.0.0_ConfigurationChangeHandler onConfigurationChanged() : " + this.flag + " ";
            case 1:
                // Code 1 casts value to ModuleController to read its tag, so value must be that
                // type here or a ClassCastException follows.
                return ((ModuleController) this.value).tag + " isModuleEnabled() : " + this.flag;
            case 2:
                return "PushBase_7.0.1_Utils deleteCachedImages(): Will try to delete cached images for the campaign. isNotificationClicked="
                        + this.flag + " payload=" + this.value;
            default:
                return "PushBase_7.0.0_PermissionHandler updatePermissionStateIfRequired(): currentState: " + this.flag
                        + ", deviceAttribute: " + this.value;
        }
    }
}
