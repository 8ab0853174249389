/*
 * Turns LocationCity or Locality objects into INSERT OR REPLACE statements for Room's batch
 * insert. The kind fixed at construction picks both the SQL returned by createQuery and the branch
 * taken in bind, so the two always agree: kind 0 expects LocationCity objects and any other value
 * expects Locality. Room's EntityInsertionAdapter compiles the createQuery text for an insert call
 * and then calls bind for each entity, filling placeholders 1 to N in the same order as the column
 * list.
 */
package app.util;

import androidx.room.EntityInsertionAdapter;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.Locality;
import com.lanletra.jobs.data.entities.LocationCity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocationInsertAdapter extends EntityInsertionAdapter {

    // 0 binds location_city rows, anything else binds locality rows.
    public final int kind;

    public LocationInsertAdapter(Database database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        String str;
        // The columns listed in each statement must stay in the same order as the bind indexes
        // below; adding a column means adding a placeholder and a bind call at the matching
        // position.
        switch (this.kind) {
            case 0:
                // OR REPLACE deletes a row whose key already exists and inserts the new one, so
                // re-inserting a city overwrites all ten columns instead of failing on the
                // conflict.
                str = "INSERT OR REPLACE INTO `location_city` (`id`,`label`,`latitude`,`longitude`,`locality`,`imageURL`,`jobCount`,`rank`,`hasJobs`,`similarityScore`) VALUES (?,?,?,?,?,?,?,?,?,?)";
                break;
            default:
                str = "INSERT OR REPLACE INTO `locality` (`id`,`label`,`latitude`,`longitude`,`createdAt`,`updatedAt`,`distance`,`cityId`,`subCityId`,`parent`,`similarityScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
                break;
        }
        return str;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if a Locality reaches the kind 0 branch.
                LocationCity locationCity = (LocationCity) obj;
                // The id is bound with no null branch, unlike the optional columns, so each entity
                // must carry an id.
                supportSQLiteStatement.bindString(1, locationCity.getId());
                if (locationCity.getLabel() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, locationCity.getLabel());
                }
                if (locationCity.getLatitude() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindDouble(3, locationCity.getLatitude());
                }
                if (locationCity.getLongitude() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindDouble(4, locationCity.getLongitude());
                }
                if (locationCity.getLocality() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, locationCity.getLocality());
                }
                if (locationCity.getImageURL() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, locationCity.getImageURL());
                }
                if (locationCity.getJobCount() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    // Nullable numeric fields map null to SQL NULL and otherwise widen the Integer
                    // to long, so a rank of 3 is bound as 3L.
                    supportSQLiteStatement.bindLong(7, locationCity.getJobCount().intValue());
                }
                if (locationCity.getRank() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, locationCity.getRank().intValue());
                }
                // SQLite has no boolean type, so hasJobs goes through an Integer: true becomes 1,
                // false becomes 0, and null stays null so column 9 gets NULL rather than 0.
                Integer num;
                if (locationCity.getHasJobs() == null) {
                    num = null;
                } else {
                    num = locationCity.getHasJobs().booleanValue() ? 1 : 0;
                }
                if (num == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, num.intValue());
                }
                // similarityScore has no null branch, so this path never writes NULL into column
                // 10.
                supportSQLiteStatement.bindDouble(10, locationCity.getSimilarityScore());
                return;
            }
            default: {
                // Every kind other than 0 lands here, so the object must be a Locality whose
                // eleven fields map to placeholders 1 through 11.
                Locality locality = (Locality) obj;
                supportSQLiteStatement.bindString(1, locality.getId());
                if (locality.getLabel() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, locality.getLabel());
                }
                if (locality.getLatitude() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindDouble(3, locality.getLatitude());
                }
                if (locality.getLongitude() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindDouble(4, locality.getLongitude());
                }
                if (locality.getCreatedAt() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, locality.getCreatedAt());
                }
                if (locality.getUpdatedAt() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, locality.getUpdatedAt());
                }
                if (locality.getDistance() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    // distance passes through floatValue before being widened back to double, so
                    // it is stored with float precision: 0.1 is stored as about 0.10000000149.
                    supportSQLiteStatement.bindDouble(7, locality.getDistance().floatValue());
                }
                if (locality.getCityId() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, locality.getCityId());
                }
                if (locality.getSubCityId() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, locality.getSubCityId());
                }
                if (locality.getParent() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, locality.getParent());
                }
                // Unlike the city branch, the locality similarityScore is nullable and may be
                // stored as NULL.
                if (locality.getSimilarityScore() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindDouble(11, locality.getSimilarityScore());
                }
                return;
            }
        }
    }
}
