/*
 * Immutable value recording whether the SDK is enabled; equals and hashCode compare instances by
 * this single flag.
 */
package app.sdk;

import app.errors.ErrorDialogUtils;

public final class SdkStatus {
    public final boolean enabled;

    public SdkStatus(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SdkStatus)) {
            return false;
        }
        return this.enabled == ((SdkStatus) obj).enabled;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, which keeps it consistent with equals comparing only the
        // flag.
        boolean enabled = this.enabled;
        if (enabled) {
            return 1;
        }
        return enabled ? 1 : 0;
    }

    @Override
    public final String toString() {
        // The builder with its prefix, the flag and the closing parenthesis are passed to
        // ErrorDialogUtils.appendAndBuild, which returns the text.
        return ErrorDialogUtils.appendAndBuild(new StringBuilder("SdkStatus(isEnabled="), this.enabled, ')');
    }
}
