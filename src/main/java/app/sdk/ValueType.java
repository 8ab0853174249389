/*
 * Enumerates seven value kinds: string, double, integer, long, boolean, float and array.
 */
package app.sdk;

public enum ValueType {
    STRING,
    DOUBLE,
    INTEGER,
    LONG,
    BOOLEAN,
    FLOAT,
    ARRAY
}
