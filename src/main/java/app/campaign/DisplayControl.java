/*
 * Pairs a ScreenContext of display rules with a delay. Equality requires the exact same class, the
 * same delay and equal rules, where the rules are compared in a way that tolerates null.
 */
package app.campaign;

public final class DisplayControl {

    public final ScreenContext rules;
    public final long delay;

    public DisplayControl(ScreenContext screenContext, long delay) {
        this.rules = screenContext;
        this.delay = delay;
    }

    public final boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        if (obj != null && DisplayControl.class == obj.getClass()) {
            DisplayControl displayControl = (DisplayControl) obj;
            // The delay is checked first because it is a cheap primitive comparison, so the rules
            // are compared only when the delays already match.
            if (this.delay != displayControl.delay) {
                return false;
            }
            ScreenContext screenContext = displayControl.rules;
            ScreenContext screenContext2 = this.rules;
            // Two null rules count as equal, while a null on only one side makes the objects
            // unequal.
            equals = screenContext2 != null
                    ? screenContext2.equals(screenContext)
                    : screenContext == null;
        } else {
            equals = false;
        }
        return equals;
    }

    public String toString() {
        return "DisplayControl{rules=" + rules + ",delay=" + delay + "}";
    }
}
