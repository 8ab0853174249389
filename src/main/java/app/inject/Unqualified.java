/*
 * Marker annotation used as the qualifier of keys that carry no qualifier.
 */
package app.inject;

public @interface Unqualified {
}
