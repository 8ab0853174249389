/*
 * Immutable pair of flags recording whether the FCM token and the secondary token have been sent.
 * Instances are compared by value on both flags.
 */
package app.sdk;

import app.errors.ErrorDialogUtils;

public final class TokenState {
    public final boolean hasSentFcmToken;
    public final boolean hasSentSecondaryToken;

    public TokenState(boolean hasSentFcmToken, boolean hasSentSecondaryToken) {
        this.hasSentFcmToken = hasSentFcmToken;
        this.hasSentSecondaryToken = hasSentSecondaryToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenState)) {
            return false;
        }
        TokenState tokenState = (TokenState) obj;
        // Both flags must match; the instanceof check admits no subclass because the class is
        // final.
        return this.hasSentFcmToken == tokenState.hasSentFcmToken && this.hasSentSecondaryToken == tokenState.hasSentSecondaryToken;
    }

    @Override
    public final int hashCode() {
        // Computes fcm * 31 + secondary with each boolean as 1 or 0, so the four states hash to 0,
        // 1, 31 and 32, all distinct.
        int fcmHash = this.hasSentFcmToken ? 1 : 0;
        int result = fcmHash * 31;
        int secondaryHash = this.hasSentSecondaryToken ? 1 : 0;
        return result + secondaryHash;
    }

    @Override
    public final String toString() {
        // The first flag and the second label are appended here; the second flag and the closing
        // parenthesis go to ErrorDialogUtils.appendAndBuild, which returns the text.
        return ErrorDialogUtils.appendAndBuild(new StringBuilder("TokenState(hasSentFcmToken=").append(this.hasSentFcmToken).append(", hasSentSecondaryToken="), this.hasSentSecondaryToken, ')');
    }
}
