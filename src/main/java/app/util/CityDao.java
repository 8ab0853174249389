package app.util;

/**
 * DAO for the location_city table.
 */
public interface CityDao {
}
