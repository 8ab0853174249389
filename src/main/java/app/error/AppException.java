/*
 * Abstract checked exception type with no members of its own; only its subclasses can be
 * instantiated.
 */
package app.error;

public abstract class AppException extends Exception {}
