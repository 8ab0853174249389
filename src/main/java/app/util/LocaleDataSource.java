package app.util;

/**
 * DAO for the locality table.
 */
public interface LocaleDataSource {
}
