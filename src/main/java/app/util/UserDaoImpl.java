/*
 * Reads and writes the user table through Room and exposes it as a one-shot read, a coroutine Flow
 * and LiveData. getUser maps the first row to a User, decoding JSON-text columns through the
 * shared JsonConverters and turning integer flag columns into booleans. insertUser stores a User
 * through the insertion adapter inside a transaction. observeUser and getUserLiveData each acquire
 * a SELECT query and hand it to a UserLoadTask, registering the user table so Room re-runs the
 * load when that table changes. The blocking read and the insert assert that they are off the main
 * thread.
 */
package app.util;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;

import app.db.update.InsertionAdapter;
import app.db.update.UpdateAdapter;
import androidx.room.util.DBUtil;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.MissingDetails;
import com.lanletra.jobs.data.entities.Resume;
import com.lanletra.jobs.data.entities.UpdateAlarm;
import com.lanletra.jobs.data.entities.User;
import com.lanletra.jobs.data.entities.UserLocality;
import com.lanletra.jobs.data.entities.UserQualification;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;

public final class UserDaoImpl implements UserDao {

    /**
     * Decodes the JSON text stored in columns such as jobRoles, workExp, locality and resume into
     * entity objects; getUser routes every structured column through this one instance.
     */
    public final JsonConverters converters = new JsonConverters();

    /**
     * Held as the base RoomDatabase type; every query, transaction and invalidation tracker in
     * this class goes through it.
     */
    public final RoomDatabase database;

    public final InsertionAdapter insertionAdapter;

    public final UpdateAdapter updateAdapter;

    public UserDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new InsertionAdapter(this, database, 16);
        this.updateAdapter = new UpdateAdapter(this, database, 3);
    }

    // Reads the first row of the user table, or returns null when it is empty.
    public final User getUser() {
        JsonConverters jsonConverter = this.converters;
        // The query object comes from Room's shared pool and is handed back by release in the
        // finally block, so it must not be used after that.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user", 0);
        RoomDatabase database = this.database;
        // Throws before the query runs if called on the main thread, so getUser is only for
        // background threads.
        database.assertNotMainThread();
        // Passing false asks DBUtil not to copy the cursor, so rows are read from the live cursor
        // until it is closed.
        Cursor cursor = DBUtil.query(database, query, false);
        User user;
        try {
            // Every column index is resolved by name before any row is read; a missing column
            // throws at once, and the finally block still closes the cursor and releases the
            // query.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int jobRolesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jobRoles");
            int otherCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "otherCity");
            int isFresherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFresher");
            int workExpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workExp");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int profilePhotoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profilePhoto");
            int learnTabLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "learnTabLabel");
            int localityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int languagesKnownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languagesKnown");
            int currentSalaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentSalary");
            int skillsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skills");
            int showLearnTabIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showLearnTab");
            int qualificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qualification");
            int missingDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missingDetails");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int isWhatsappEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isWhatsappEnabled");
            int isWhatsappPermissionAllowedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isWhatsappPermissionAllowed");
            int isWhatsappEnabledForRecruiterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isWhatsappEnabledForRecruiter");
            int isSMSEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSMSEnabled");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            int categoriesTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoriesText");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int verifiedEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verifiedEmail");
            int ageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            int resumeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resume");
            int updateAlarmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateAlarm");
            int isSalaryMandatoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSalaryMandatory");
            int audioIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audioId");
            int audioUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audioUrl");
            int isAudioAllowedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAudioAllowed");
            int isHeroIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHero");
            int isProfilePhotoDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isProfilePhotoDefault");
            int referralReactivationStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "referralReactivationState");
            int contactSyncFlowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactSyncFlow");
            int isTamoEligibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isTamoEligible");
            int totalJobCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalJobCount");
            int totalCompanyCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalCompanyCount");
            int isQuaravikEligibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isQuaravikEligible");
            int showEmptyStateQuaravikIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showEmptyStateQuaravik");
            int isQuaravikRefreshableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isQuaravikRefreshable");
            int isSkilledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSkilled");
            int showBottomNavIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showBottomNav");
            user = null;
            // Only the first row is mapped and any later rows are ignored, so the table is treated
            // as holding at most one user.
            if (cursor.moveToFirst()) {
                // userId keeps NULL as a null Integer instead of 0, so a row without an id is
                // distinguishable from id 0.
                Integer userId = cursor.isNull(userIdIndex) ? null : Integer.valueOf(cursor.getInt(userIdIndex));
                // jobRoles hands the raw value, null included, straight to the converter, so the
                // User gets whatever jobCategoriesFromJson returns for null; most other JSON
                // columns skip the converter and stay null.
                ArrayList jobRoles = jsonConverter.jobCategoriesFromJson(cursor.isNull(jobRolesIndex) ? null : cursor.getString(jobRolesIndex));
                String otherCity = cursor.isNull(otherCityIndex) ? null : cursor.getString(otherCityIndex);
                // Nullable flags are stored as integers: NULL stays null, 0 becomes false and any
                // other value becomes true, so a stored 2 also reads as true.
                Integer isFresherValue = cursor.isNull(isFresherIndex) ? null : Integer.valueOf(cursor.getInt(isFresherIndex));
                Boolean isFresher = isFresherValue == null ? null : Boolean.valueOf(isFresherValue.intValue() != 0);
                String workExpJson = cursor.isNull(workExpIndex) ? null : cursor.getString(workExpIndex);
                // workExp, locality, languagesKnown, qualification, missingDetails, resume and
                // updateAlarm are decoded only when the column holds text; NULL yields a null
                // field without calling the converter.
                List workExp = workExpJson == null ? null : jsonConverter.workExperiencesFromJson(workExpJson);
                String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                String gender = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                String profilePhoto = cursor.isNull(profilePhotoIndex) ? null : cursor.getString(profilePhotoIndex);
                String learnTabLabel = cursor.isNull(learnTabLabelIndex) ? null : cursor.getString(learnTabLabelIndex);
                String localityJson = cursor.isNull(localityIndex) ? null : cursor.getString(localityIndex);
                UserLocality locality = localityJson == null ? null : jsonConverter.userLocalityFromJson(localityJson);
                String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                String languagesJson = cursor.isNull(languagesKnownIndex) ? null : cursor.getString(languagesKnownIndex);
                List languagesKnown = languagesJson == null ? null : jsonConverter.languagesFromJson(languagesJson);
                // currentSalary and age keep NULL as null rather than 0, so an unknown salary is
                // not confused with a salary of 0.
                Integer currentSalary = cursor.isNull(currentSalaryIndex) ? null : Integer.valueOf(cursor.getInt(currentSalaryIndex));
                // Like jobRoles, skills hands a possibly null string to stringsFromJson instead of
                // short-circuiting to null.
                List skills = jsonConverter.stringsFromJson(cursor.isNull(skillsIndex) ? null : cursor.getString(skillsIndex));
                Integer showLearnTabValue = cursor.isNull(showLearnTabIndex) ? null : Integer.valueOf(cursor.getInt(showLearnTabIndex));
                Boolean showLearnTab = showLearnTabValue == null ? null : Boolean.valueOf(showLearnTabValue.intValue() != 0);
                String qualificationJson = cursor.isNull(qualificationIndex) ? null : cursor.getString(qualificationIndex);
                UserQualification qualification = qualificationJson == null ? null : jsonConverter.userQualificationFromJson(qualificationJson);
                String missingDetailsJson = cursor.isNull(missingDetailsIndex) ? null : cursor.getString(missingDetailsIndex);
                MissingDetails missingDetails = missingDetailsJson == null ? null : jsonConverter.missingDetailsFromJson(missingDetailsJson);
                String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                // The WhatsApp and SMS settings follow the same three-state rule: null when unset,
                // otherwise true for any non-zero value.
                Integer isWhatsappEnabledValue = cursor.isNull(isWhatsappEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isWhatsappEnabledIndex));
                Boolean isWhatsappEnabled = isWhatsappEnabledValue == null ? null : Boolean.valueOf(isWhatsappEnabledValue.intValue() != 0);
                Integer isWhatsappPermissionAllowedValue = cursor.isNull(isWhatsappPermissionAllowedIndex) ? null : Integer.valueOf(cursor.getInt(isWhatsappPermissionAllowedIndex));
                Boolean isWhatsappPermissionAllowed = isWhatsappPermissionAllowedValue == null ? null : Boolean.valueOf(isWhatsappPermissionAllowedValue.intValue() != 0);
                Integer isWhatsappEnabledForRecruiterValue = cursor.isNull(isWhatsappEnabledForRecruiterIndex) ? null : Integer.valueOf(cursor.getInt(isWhatsappEnabledForRecruiterIndex));
                Boolean isWhatsappEnabledForRecruiter = isWhatsappEnabledForRecruiterValue == null ? null : Boolean.valueOf(isWhatsappEnabledForRecruiterValue.intValue() != 0);
                Integer isSMSEnabledValue = cursor.isNull(isSMSEnabledIndex) ? null : Integer.valueOf(cursor.getInt(isSMSEnabledIndex));
                Boolean isSMSEnabled = isSMSEnabledValue == null ? null : Boolean.valueOf(isSMSEnabledValue.intValue() != 0);
                String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                String categoriesText = cursor.isNull(categoriesTextIndex) ? null : cursor.getString(categoriesTextIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                String verifiedEmail = cursor.isNull(verifiedEmailIndex) ? null : cursor.getString(verifiedEmailIndex);
                Integer age = cursor.isNull(ageIndex) ? null : Integer.valueOf(cursor.getInt(ageIndex));
                String resumeJson = cursor.isNull(resumeIndex) ? null : cursor.getString(resumeIndex);
                Resume resume = resumeJson == null ? null : jsonConverter.resumeFromJson(resumeJson);
                String updateAlarmJson = cursor.isNull(updateAlarmIndex) ? null : cursor.getString(updateAlarmIndex);
                UpdateAlarm updateAlarm = updateAlarmJson == null ? null : jsonConverter.updateAlarmFromJson(updateAlarmJson);
                // isSalaryMandatory and the other primitive flags below are read with getInt and
                // no isNull check, so in the resulting User they are always true or false, never
                // null.
                boolean isSalaryMandatory = cursor.getInt(isSalaryMandatoryIndex) != 0;
                String audioId = cursor.isNull(audioIdIndex) ? null : cursor.getString(audioIdIndex);
                String audioUrl = cursor.isNull(audioUrlIndex) ? null : cursor.getString(audioUrlIndex);
                boolean isAudioAllowed = cursor.getInt(isAudioAllowedIndex) != 0;
                boolean isHero = cursor.getInt(isHeroIndex) != 0;
                boolean isProfilePhotoDefault = cursor.getInt(isProfilePhotoDefaultIndex) != 0;
                boolean referralReactivationState = cursor.getInt(referralReactivationStateIndex) != 0;
                String contactSyncFlow = cursor.isNull(contactSyncFlowIndex) ? null : cursor.getString(contactSyncFlowIndex);
                boolean isTamoEligible = cursor.getInt(isTamoEligibleIndex) != 0;
                // The two totals are likewise read as plain ints with no null branch.
                int totalJobCount = cursor.getInt(totalJobCountIndex);
                int totalCompanyCount = cursor.getInt(totalCompanyCountIndex);
                // The last five flags return to the nullable three-state form, unlike the
                // primitive flags just above them.
                Integer isQuaravikEligibleValue = cursor.isNull(isQuaravikEligibleIndex) ? null : Integer.valueOf(cursor.getInt(isQuaravikEligibleIndex));
                Boolean isQuaravikEligible = isQuaravikEligibleValue == null ? null : Boolean.valueOf(isQuaravikEligibleValue.intValue() != 0);
                Integer showEmptyStateQuaravikValue = cursor.isNull(showEmptyStateQuaravikIndex) ? null : Integer.valueOf(cursor.getInt(showEmptyStateQuaravikIndex));
                Boolean showEmptyStateQuaravik = showEmptyStateQuaravikValue == null ? null : Boolean.valueOf(showEmptyStateQuaravikValue.intValue() != 0);
                Integer isQuaravikRefreshableValue = cursor.isNull(isQuaravikRefreshableIndex) ? null : Integer.valueOf(cursor.getInt(isQuaravikRefreshableIndex));
                Boolean isQuaravikRefreshable = isQuaravikRefreshableValue == null ? null : Boolean.valueOf(isQuaravikRefreshableValue.intValue() != 0);
                Integer isSkilledValue = cursor.isNull(isSkilledIndex) ? null : Integer.valueOf(cursor.getInt(isSkilledIndex));
                Boolean isSkilled = isSkilledValue == null ? null : Boolean.valueOf(isSkilledValue.intValue() != 0);
                Integer showBottomNavValue = cursor.isNull(showBottomNavIndex) ? null : Integer.valueOf(cursor.getInt(showBottomNavIndex));
                Boolean showBottomNav = showBottomNavValue == null ? null : Boolean.valueOf(showBottomNavValue.intValue() != 0);
                // The constructor takes its arguments by position, so this order must follow the
                // User constructor exactly; swapping two values of the same type, such as
                // firstName and lastName, would compile and store them in the wrong fields.
                user = new User(userId, jobRoles, otherCity, isFresher, workExp, address, gender, profilePhoto, learnTabLabel, locality, lastName, languagesKnown, currentSalary, skills, showLearnTab,
                        qualification, missingDetails, phone, name, isWhatsappEnabled, isWhatsappPermissionAllowed, isWhatsappEnabledForRecruiter, isSMSEnabled, firstName, categoriesText, email, verifiedEmail, age, resume, updateAlarm,
                        isSalaryMandatory, audioId, audioUrl, isAudioAllowed, isHero, isProfilePhotoDefault, referralReactivationState, contactSyncFlow, isTamoEligible, totalJobCount, totalCompanyCount, isQuaravikEligible, showEmptyStateQuaravik, isQuaravikRefreshable, isSkilled, showBottomNav);
            }
        } finally {
            // Runs whether mapping succeeded or a converter threw, so the cursor is closed and the
            // pooled query is returned either way.
            cursor.close();
            query.release();
        }
        // Returned after the finally block, so the caller receives the mapped User only once the
        // cursor has been closed.
        return user;
    }

    /**
     * The insert runs inside a transaction. setTransactionSuccessful is reached only if
     * insert returns normally; otherwise endTransaction ends the transaction without marking
     * it successful.
     */
    public final void insertUser(User user) {
        // assertNotMainThread runs before beginTransaction, so an illegal main-thread call fails
        // before any transaction is opened.
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs "SELECT * FROM user" again after every change to the user table; the statement is
     * released when the task is finalized.
     */
    public final Flow<User> observeUser() {
        // The acquired query is passed to the task, and nothing here acquires another, so each
        // re-run reuses this same query object.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user", 0);
        // false means the load is not wrapped in a transaction; the table array tells Room's
        // invalidation tracker which table's changes should trigger a new emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"user"}, new UserLoadTask(this, query, 2));
    }

    /**
     * LiveData that reloads the user while it is observed and the user table changes.
     */
    public final LiveData<User> getUserLiveData() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user", 0);
        // The same table list and no-transaction flag as observeUser are used, but results are
        // delivered through LiveData from the invalidation tracker instead of a coroutine Flow,
        // and a separate UserLoadTask owns this query.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new UserLoadTask(this, query, 1));
    }

}
