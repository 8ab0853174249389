package app.util;

/**
 * DAO for the category catalog that metadata sync stores.
 */
public interface CatalogDataSource {
}
