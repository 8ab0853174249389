package app.util;

import java.util.List;

/**
 * DAO for the location_city table.
 */
public interface CityDao {

    // Stores the cities, replacing rows of the same id.
    void insertCities(List cities);

    // How many cities the table holds.
    int countCities();
}
