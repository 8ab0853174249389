package app.util;

/**
 * The splash screen's view of the impression store; the splash screen asks nothing of it yet.
 */
public interface AuxiliaryHelper {
}
