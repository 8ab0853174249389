/*
 * Value wrapper for a token string: equality, hash and text form all depend only on that string.
 */
package app.auth;

import java.util.Arrays;

import com.google.common.base.MoreObjects;

public final class AuthToken {
    public final String token;
    public AuthToken(String str) {
        this.token = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        // areEqual also treats two null tokens as equal, which matches the hash below, where a
        // null token hashes to 31.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.token, ((AuthToken) obj).token);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper toStringHelperC = MoreObjects.toStringHelper(this);
        toStringHelperC.add("token", this.token);
        return toStringHelperC.toString();
    }
}
