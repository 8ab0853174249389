/*
 * Enumerates two modes as a typed choice: encrypted and non-encrypted.
 */
package app.sdk;

public enum EncryptionMode {
    ENCRYPTED,
    NON_ENCRYPTED
}
