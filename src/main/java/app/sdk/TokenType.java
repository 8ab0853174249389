/*
 * Enumerates the two token kinds: FCM and an OEM token.
 */
package app.sdk;

public enum TokenType {
    FCM,
    OEM_TOKEN
}
