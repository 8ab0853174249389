/*
 * Wraps one HashMap that starts empty. Only the reference is final, and the contents can change.
 */
package inapp.model;

import java.util.HashMap;

public final class AttributeMap {
    public final HashMap map = new HashMap<>();
}
