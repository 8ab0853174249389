/*
 * Holds an entry value and an exit value as a pair that is compared by value.
 */
package inapp.model;

import app.errors.ErrorDialogUtils;

public final class Animation2 {
    public final int entry;
    public final int exit;

    public Animation2(int i, int i2) {
        this.entry = i;
        this.exit = i2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass() rather than instanceof, so only exact Animation2 instances can be equal.
        if (obj == null || Animation2.class != obj.getClass()) {
            return false;
        }
        Animation2 animation2 = (Animation2) obj;
        if (this.entry == animation2.entry) {
            return this.exit == animation2.exit;
        }
        return false;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The builder, the exit value and the closing brace are passed to
        // ErrorDialogUtils.appendAndBuild to finish a string starting "Animation{entry=".
        return ErrorDialogUtils.appendAndBuild(new StringBuilder("Animation{entry=").append(this.entry).append(", exit="), this.exit, '}');
    }
}
