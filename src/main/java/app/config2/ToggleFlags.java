/*
 * Immutable holder of three boolean flags, each set once by the constructor and read directly
 * through public final fields.
 */
package app.config2;

public final class ToggleFlags {
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    public ToggleFlags(boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }
}
