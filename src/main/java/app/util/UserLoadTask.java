/*
 * Runs one Room query against the database held by a UserDaoImpl and turns the first row of the
 * result into a User. JSON text columns are decoded through the DAO's converters, and SQLite
 * integer flags become booleans. The int kind decides both the reading path and who releases the
 * RoomSQLiteQuery: kind 0 reads inline in load() and releases the query in its finally block,
 * while kind 1 and every other value read through the private helpers and leave the release to
 * finalize(), which does it only for 1 and 2. call() hands every kind to load(). An empty result
 * yields null, while a missing column or a converter that throws raises an exception after the
 * cursor is closed.
 */
package app.util;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import com.lanletra.jobs.data.entities.MissingDetails;
import com.lanletra.jobs.data.entities.Resume;
import com.lanletra.jobs.data.entities.UpdateAlarm;
import com.lanletra.jobs.data.entities.User;
import com.lanletra.jobs.data.entities.UserLocality;
import com.lanletra.jobs.data.entities.UserQualification;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable type, so call() returns Object and callers must cast the result to
 * User themselves. Each task holds one query and one DAO for its whole life. The fields are final
 * and set only by the constructor, so a task cannot be pointed at a different query afterward.
 */
public final class UserLoadTask implements Callable {
    /**
     * Selects the branch in load() and in finalize(). 0 reads inline and releases the query at
     * once, 1 reads through loadUser(), and 2 or any other value reads through loadUserFallback().
     * Only 1 and 2 release the query in finalize(), so for a value such as 3 neither load() nor
     * finalize() calls release().
     */
    public final int kind;
    /**
     * Source of the RoomDatabase and JsonConverters used by every read. Both are fetched from this
     * object at the start of each load rather than cached, so a load uses whatever those DAO
     * fields hold at that moment.
     */
    public final UserDaoImpl daos;
    /**
     * The statement this task runs. After release(), Room returns a RoomSQLiteQuery to its shared
     * pool, where a later acquire may reuse it. With kind 0 this task therefore supports only a
     * single load().
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores its arguments without checks. A null dao is not caught here; it fails with a
     * NullPointerException on the first load, when dao.database is read. The parameters come in
     * the order dao, query, kind, while the fields are declared kind first.
     */
    public UserLoadTask(UserDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.daos = dao;
        this.query = query;
    }

    /**
     * Runs the shared query and returns the first row as a User, or null when the query returns no
     * rows. The cursor is closed in the finally block, but the query is left unreleased, which is
     * why kind 1, the only kind routed here, relies on finalize() to release it. Column lookups
     * happen before moveToFirst(), so a schema mismatch throws even when the result is empty.
     */
    private User loadUser() {
        UserDaoImpl dao = this.daos;
        // Taken from the DAO on every call rather than held by the task, so this task and the DAO
        // work through the same database and converter instances.
        RoomDatabase database = dao.database;
        JsonConverters converters = dao.converters;
        // With maybeCopy set to false, Room hands back the database cursor directly instead of
        // copying the rows into memory first. No CancellationSignal is passed, so the read cannot
        // be cancelled through this call.
        Cursor _cursor = DBUtil.query(database, query, false);
        // Declared outside the try block so the return statement after finally can read it.
        User _result;
        try {
            // Every column is resolved by name before any row is read. The SELECT may therefore
            // list its columns in any order, but it must return all 46 of these names.
            // CursorUtil.getColumnIndexOrThrow throws IllegalArgumentException for a missing one,
            // and the finally block still closes the cursor.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfJobRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "jobRoles");
            int _cursorIndexOfOtherCity = CursorUtil.getColumnIndexOrThrow(_cursor, "otherCity");
            int _cursorIndexOfIsFresher = CursorUtil.getColumnIndexOrThrow(_cursor, "isFresher");
            int _cursorIndexOfWorkExp = CursorUtil.getColumnIndexOrThrow(_cursor, "workExp");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
            int _cursorIndexOfLearnTabLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTabLabel");
            int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            int _cursorIndexOfLanguagesKnown = CursorUtil.getColumnIndexOrThrow(_cursor, "languagesKnown");
            int _cursorIndexOfCurrentSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSalary");
            int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
            int _cursorIndexOfShowLearnTab = CursorUtil.getColumnIndexOrThrow(_cursor, "showLearnTab");
            int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "qualification");
            int _cursorIndexOfMissingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "missingDetails");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfIsWhatsappEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhatsappEnabled");
            int _cursorIndexOfIsWhatsappPermissionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhatsappPermissionAllowed");
            int _cursorIndexOfIsWhatsappEnabledForRecruiter = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhatsappEnabledForRecruiter");
            int _cursorIndexOfIsSMSEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSMSEnabled");
            int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            int _cursorIndexOfCategoriesText = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesText");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfVerifiedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "verifiedEmail");
            int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
            int _cursorIndexOfUpdateAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAlarm");
            int _cursorIndexOfIsSalaryMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalaryMandatory");
            int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioId");
            int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
            int _cursorIndexOfIsAudioAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioAllowed");
            int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "isHero");
            int _cursorIndexOfIsProfilePhotoDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isProfilePhotoDefault");
            int _cursorIndexOfReferralReactivationState = CursorUtil.getColumnIndexOrThrow(_cursor, "referralReactivationState");
            int _cursorIndexOfContactSyncFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "contactSyncFlow");
            int _cursorIndexOfIsTamoEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "isTamoEligible");
            int _cursorIndexOfTotalJobCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalJobCount");
            int _cursorIndexOfTotalCompanyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCompanyCount");
            int _cursorIndexOfIsQuaravikEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuaravikEligible");
            int _cursorIndexOfShowEmptyStateQuaravik = CursorUtil.getColumnIndexOrThrow(_cursor, "showEmptyStateQuaravik");
            int _cursorIndexOfIsQuaravikRefreshable = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuaravikRefreshable");
            int _cursorIndexOfIsSkilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkilled");
            int _cursorIndexOfShowBottomNav = CursorUtil.getColumnIndexOrThrow(_cursor, "showBottomNav");
            // Stays null when the cursor is empty, which is how a query that matches no user
            // reaches the caller: as a null return, not as an exception.
            _result = null;
            // moveToFirst() returns false for an empty result. Only the first row is mapped; if
            // the query matches several rows the rest are ignored, so the statement's own WHERE or
            // ORDER BY decides which row becomes the User.
            if (_cursor.moveToFirst()) {
                // Nullable integer columns check isNull before getInt so that SQL NULL stays null
                // instead of collapsing to a number. For example, NULL gives null while a stored 7
                // gives Integer 7.
                Integer _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUserId));
                // Unlike workExp, locality and the other JSON columns, jobRoles hands the possibly
                // null string straight to the converter. What a NULL column turns into here is
                // therefore decided by jobCategoriesFromJson, not by this code.
                ArrayList _tmpJobRoles = converters.jobCategoriesFromJson(_cursor.isNull(_cursorIndexOfJobRoles) ? null : _cursor.getString(_cursorIndexOfJobRoles));
                String _tmpOtherCity = _cursor.isNull(_cursorIndexOfOtherCity) ? null : _cursor.getString(_cursorIndexOfOtherCity);
                // Boolean flags are stored as integers and decoded in two steps: isNull keeps NULL
                // as null, and then any nonzero value becomes TRUE. For example, NULL gives null,
                // 0 gives FALSE, and 1, 2 or -1 all give TRUE.
                Integer _tmpIsFresherInt = _cursor.isNull(_cursorIndexOfIsFresher) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFresher));
                Boolean _tmpIsFresher = _tmpIsFresherInt == null ? null : Boolean.valueOf(_tmpIsFresherInt.intValue() != 0);
                // JSON-backed columns read the text first and call the converter only when text is
                // present. A NULL workExp therefore becomes a null list without the converter ever
                // seeing it.
                String _tmpWorkExpJson = _cursor.isNull(_cursorIndexOfWorkExp) ? null : _cursor.getString(_cursorIndexOfWorkExp);
                List _tmpWorkExp = _tmpWorkExpJson == null ? null : converters.workExperiencesFromJson(_tmpWorkExpJson);
                String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
                String _tmpGender = _cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender);
                String _tmpProfilePhoto = _cursor.isNull(_cursorIndexOfProfilePhoto) ? null : _cursor.getString(_cursorIndexOfProfilePhoto);
                String _tmpLearnTabLabel = _cursor.isNull(_cursorIndexOfLearnTabLabel) ? null : _cursor.getString(_cursorIndexOfLearnTabLabel);
                String _tmpLocalityJson = _cursor.isNull(_cursorIndexOfLocality) ? null : _cursor.getString(_cursorIndexOfLocality);
                // The converter receives only non-null text. If it throws on a malformed string,
                // the exception leaves loadUser() after the finally block has closed the cursor.
                UserLocality _tmpLocality = _tmpLocalityJson == null ? null : converters.userLocalityFromJson(_tmpLocalityJson);
                String _tmpLastName = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
                String _tmpLanguagesJson = _cursor.isNull(_cursorIndexOfLanguagesKnown) ? null : _cursor.getString(_cursorIndexOfLanguagesKnown);
                List _tmpLanguagesKnown = _tmpLanguagesJson == null ? null : converters.languagesFromJson(_tmpLanguagesJson);
                // currentSalary keeps NULL distinct from 0, so an unknown salary and a stored zero
                // reach User as different values.
                Integer _tmpCurrentSalary = _cursor.isNull(_cursorIndexOfCurrentSalary) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCurrentSalary));
                // Like jobRoles, skills skips the null check and leaves NULL handling to
                // stringsFromJson.
                List _tmpSkills = converters.stringsFromJson(_cursor.isNull(_cursorIndexOfSkills) ? null : _cursor.getString(_cursorIndexOfSkills));
                Integer _tmpShowLearnTabInt = _cursor.isNull(_cursorIndexOfShowLearnTab) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfShowLearnTab));
                Boolean _tmpShowLearnTab = _tmpShowLearnTabInt == null ? null : Boolean.valueOf(_tmpShowLearnTabInt.intValue() != 0);
                String _tmpQualificationJson = _cursor.isNull(_cursorIndexOfQualification) ? null : _cursor.getString(_cursorIndexOfQualification);
                UserQualification _tmpQualification = _tmpQualificationJson == null ? null : converters.userQualificationFromJson(_tmpQualificationJson);
                String _tmpMissingDetailsJson = _cursor.isNull(_cursorIndexOfMissingDetails) ? null : _cursor.getString(_cursorIndexOfMissingDetails);
                MissingDetails _tmpMissingDetails = _tmpMissingDetailsJson == null ? null : converters.missingDetailsFromJson(_tmpMissingDetailsJson);
                String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                // The WhatsApp and SMS settings are four independent nullable Booleans. A NULL in
                // one of them has no effect on how the others are read.
                Integer _tmpIsWhatsappEnabledInt = _cursor.isNull(_cursorIndexOfIsWhatsappEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWhatsappEnabled));
                Boolean _tmpIsWhatsappEnabled = _tmpIsWhatsappEnabledInt == null ? null : Boolean.valueOf(_tmpIsWhatsappEnabledInt.intValue() != 0);
                Integer _tmpIsWhatsappPermissionAllowedInt = _cursor.isNull(_cursorIndexOfIsWhatsappPermissionAllowed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWhatsappPermissionAllowed));
                Boolean _tmpIsWhatsappPermissionAllowed = _tmpIsWhatsappPermissionAllowedInt == null ? null : Boolean.valueOf(_tmpIsWhatsappPermissionAllowedInt.intValue() != 0);
                Integer _tmpIsWhatsappEnabledForRecruiterInt = _cursor.isNull(_cursorIndexOfIsWhatsappEnabledForRecruiter) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWhatsappEnabledForRecruiter));
                Boolean _tmpIsWhatsappEnabledForRecruiter = _tmpIsWhatsappEnabledForRecruiterInt == null ? null : Boolean.valueOf(_tmpIsWhatsappEnabledForRecruiterInt.intValue() != 0);
                Integer _tmpIsSMSEnabledInt = _cursor.isNull(_cursorIndexOfIsSMSEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsSMSEnabled));
                Boolean _tmpIsSMSEnabled = _tmpIsSMSEnabledInt == null ? null : Boolean.valueOf(_tmpIsSMSEnabledInt.intValue() != 0);
                // firstName, name and lastName are separate columns, each read as stored. No name
                // is composed from the others here.
                String _tmpFirstName = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
                String _tmpCategoriesText = _cursor.isNull(_cursorIndexOfCategoriesText) ? null : _cursor.getString(_cursorIndexOfCategoriesText);
                String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                String _tmpVerifiedEmail = _cursor.isNull(_cursorIndexOfVerifiedEmail) ? null : _cursor.getString(_cursorIndexOfVerifiedEmail);
                Integer _tmpAge = _cursor.isNull(_cursorIndexOfAge) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAge));
                String _tmpResumeJson = _cursor.isNull(_cursorIndexOfResume) ? null : _cursor.getString(_cursorIndexOfResume);
                Resume _tmpResume = _tmpResumeJson == null ? null : converters.resumeFromJson(_tmpResumeJson);
                String _tmpUpdateAlarmJson = _cursor.isNull(_cursorIndexOfUpdateAlarm) ? null : _cursor.getString(_cursorIndexOfUpdateAlarm);
                UpdateAlarm _tmpUpdateAlarm = _tmpUpdateAlarmJson == null ? null : converters.updateAlarmFromJson(_tmpUpdateAlarmJson);
                // From here, several flags are read without isNull and land in primitive booleans:
                // a stored 0 gives false and any nonzero value gives true. Unlike the Boolean
                // columns, these cannot pass an unknown state on to User.
                boolean _tmpIsSalaryMandatory = _cursor.getInt(_cursorIndexOfIsSalaryMandatory) != 0;
                String _tmpAudioId = _cursor.isNull(_cursorIndexOfAudioId) ? null : _cursor.getString(_cursorIndexOfAudioId);
                // audioId and audioUrl are read independently as nullable text, so a row may carry
                // one without the other.
                String _tmpAudioUrl = _cursor.isNull(_cursorIndexOfAudioUrl) ? null : _cursor.getString(_cursorIndexOfAudioUrl);
                boolean _tmpIsAudioAllowed = _cursor.getInt(_cursorIndexOfIsAudioAllowed) != 0;
                boolean _tmpIsHero = _cursor.getInt(_cursorIndexOfIsHero) != 0;
                boolean _tmpIsProfilePhotoDefault = _cursor.getInt(_cursorIndexOfIsProfilePhotoDefault) != 0;
                boolean _tmpReferralReactivationState = _cursor.getInt(_cursorIndexOfReferralReactivationState) != 0;
                String _tmpContactSyncFlow = _cursor.isNull(_cursorIndexOfContactSyncFlow) ? null : _cursor.getString(_cursorIndexOfContactSyncFlow);
                boolean _tmpIsTamoEligible = _cursor.getInt(_cursorIndexOfIsTamoEligible) != 0;
                // Both counts go straight from getInt into primitive ints with no null check. What
                // getInt returns for NULL, or for a stored value outside the int range, is left to
                // the Cursor implementation.
                int _tmpTotalJobCount = _cursor.getInt(_cursorIndexOfTotalJobCount);
                int _tmpTotalCompanyCount = _cursor.getInt(_cursorIndexOfTotalCompanyCount);
                // The trailing flags return to the nullable Boolean pattern, so NULL, 0 and a
                // nonzero value give null, FALSE and TRUE respectively.
                Integer _tmpIsQuaravikEligibleInt = _cursor.isNull(_cursorIndexOfIsQuaravikEligible) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsQuaravikEligible));
                Boolean _tmpIsQuaravikEligible = _tmpIsQuaravikEligibleInt == null ? null : Boolean.valueOf(_tmpIsQuaravikEligibleInt.intValue() != 0);
                Integer _tmpShowEmptyStateQuaravikInt = _cursor.isNull(_cursorIndexOfShowEmptyStateQuaravik) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfShowEmptyStateQuaravik));
                Boolean _tmpShowEmptyStateQuaravik = _tmpShowEmptyStateQuaravikInt == null ? null : Boolean.valueOf(_tmpShowEmptyStateQuaravikInt.intValue() != 0);
                Integer _tmpIsQuaravikRefreshableInt = _cursor.isNull(_cursorIndexOfIsQuaravikRefreshable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsQuaravikRefreshable));
                Boolean _tmpIsQuaravikRefreshable = _tmpIsQuaravikRefreshableInt == null ? null : Boolean.valueOf(_tmpIsQuaravikRefreshableInt.intValue() != 0);
                Integer _tmpIsSkilledInt = _cursor.isNull(_cursorIndexOfIsSkilled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsSkilled));
                Boolean _tmpIsSkilled = _tmpIsSkilledInt == null ? null : Boolean.valueOf(_tmpIsSkilledInt.intValue() != 0);
                Integer _tmpShowBottomNavInt = _cursor.isNull(_cursorIndexOfShowBottomNav) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfShowBottomNav));
                Boolean _tmpShowBottomNav = _tmpShowBottomNavInt == null ? null : Boolean.valueOf(_tmpShowBottomNavInt.intValue() != 0);
                // Arguments are positional and must follow the User constructor's order exactly.
                // Many neighbours share a type, such as the run of four WhatsApp and SMS Booleans
                // or the adjacent email Strings, so a swapped pair still compiles and shows up
                // only as wrong data.
                _result = new User(_tmpUserId, _tmpJobRoles, _tmpOtherCity, _tmpIsFresher, _tmpWorkExp, _tmpAddress, _tmpGender,
                        _tmpProfilePhoto, _tmpLearnTabLabel, _tmpLocality, _tmpLastName, _tmpLanguagesKnown, _tmpCurrentSalary,
                        _tmpSkills, _tmpShowLearnTab, _tmpQualification, _tmpMissingDetails, _tmpPhone, _tmpName,
                        _tmpIsWhatsappEnabled, _tmpIsWhatsappPermissionAllowed, _tmpIsWhatsappEnabledForRecruiter,
                        _tmpIsSMSEnabled, _tmpFirstName, _tmpCategoriesText, _tmpEmail, _tmpVerifiedEmail, _tmpAge, _tmpResume,
                        _tmpUpdateAlarm, _tmpIsSalaryMandatory, _tmpAudioId, _tmpAudioUrl, _tmpIsAudioAllowed, _tmpIsHero,
                        _tmpIsProfilePhotoDefault, _tmpReferralReactivationState, _tmpContactSyncFlow, _tmpIsTamoEligible,
                        _tmpTotalJobCount, _tmpTotalCompanyCount, _tmpIsQuaravikEligible, _tmpShowEmptyStateQuaravik,
                        _tmpIsQuaravikRefreshable, _tmpIsSkilled, _tmpShowBottomNav);
            }
        } finally {
            // Closing in finally frees the cursor even when a column lookup or a converter throws.
            // The query itself is not released here; for kind 1 that happens in finalize().
            _cursor.close();
        }
        // Either the User built from the first row or null; an empty result is not signalled with
        // an exception.
        return _result;
    }

    /**
     * Performs the same column lookups and row-to-User mapping as loadUser(), and load() reaches
     * it for kind 2 and for any kind other than 0 or 1. Like loadUser(), it closes the cursor but
     * leaves the query unreleased, and only kind 2 gets that release later from finalize().
     */
    private User loadUserFallback() {
        UserDaoImpl dao = this.daos;
        RoomDatabase database = dao.database;
        // The DAO supplies the database and converters here just as in loadUser(), so both helpers
        // read through the same instances.
        JsonConverters converters = dao.converters;
        // Runs the same query object that finalize() later releases for kind 2; until then, this
        // task keeps it out of Room's pool.
        Cursor _cursor = DBUtil.query(database, query, false);
        // Declared before the try block so it is still in scope for the return after finally.
        User _result;
        try {
            // The same 46 names as in loadUser() must be present. A change to the column set has
            // to be made in all three reading blocks of this class, since each one resolves its
            // own indexes and builds its own User.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfJobRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "jobRoles");
            int _cursorIndexOfOtherCity = CursorUtil.getColumnIndexOrThrow(_cursor, "otherCity");
            int _cursorIndexOfIsFresher = CursorUtil.getColumnIndexOrThrow(_cursor, "isFresher");
            int _cursorIndexOfWorkExp = CursorUtil.getColumnIndexOrThrow(_cursor, "workExp");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
            int _cursorIndexOfLearnTabLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTabLabel");
            int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
            int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            int _cursorIndexOfLanguagesKnown = CursorUtil.getColumnIndexOrThrow(_cursor, "languagesKnown");
            int _cursorIndexOfCurrentSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSalary");
            int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
            int _cursorIndexOfShowLearnTab = CursorUtil.getColumnIndexOrThrow(_cursor, "showLearnTab");
            int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "qualification");
            int _cursorIndexOfMissingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "missingDetails");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfIsWhatsappEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhatsappEnabled");
            int _cursorIndexOfIsWhatsappPermissionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhatsappPermissionAllowed");
            int _cursorIndexOfIsWhatsappEnabledForRecruiter = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhatsappEnabledForRecruiter");
            int _cursorIndexOfIsSMSEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSMSEnabled");
            int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            int _cursorIndexOfCategoriesText = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesText");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfVerifiedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "verifiedEmail");
            int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
            int _cursorIndexOfUpdateAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAlarm");
            int _cursorIndexOfIsSalaryMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalaryMandatory");
            int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioId");
            int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
            int _cursorIndexOfIsAudioAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioAllowed");
            int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "isHero");
            int _cursorIndexOfIsProfilePhotoDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isProfilePhotoDefault");
            int _cursorIndexOfReferralReactivationState = CursorUtil.getColumnIndexOrThrow(_cursor, "referralReactivationState");
            int _cursorIndexOfContactSyncFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "contactSyncFlow");
            int _cursorIndexOfIsTamoEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "isTamoEligible");
            int _cursorIndexOfTotalJobCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalJobCount");
            int _cursorIndexOfTotalCompanyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCompanyCount");
            int _cursorIndexOfIsQuaravikEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuaravikEligible");
            int _cursorIndexOfShowEmptyStateQuaravik = CursorUtil.getColumnIndexOrThrow(_cursor, "showEmptyStateQuaravik");
            int _cursorIndexOfIsQuaravikRefreshable = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuaravikRefreshable");
            int _cursorIndexOfIsSkilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkilled");
            int _cursorIndexOfShowBottomNav = CursorUtil.getColumnIndexOrThrow(_cursor, "showBottomNav");
            // Default result for an empty cursor, returned unchanged if moveToFirst() finds no
            // row.
            _result = null;
            // Maps only the first row; any further rows stay unread and are dropped when the
            // cursor closes.
            if (_cursor.moveToFirst()) {
                // A NULL userId yields a User whose id is null rather than 0, so a row without an
                // id is passed on rather than rejected here.
                Integer _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUserId));
                // As in loadUser(), NULL jobRoles text reaches jobCategoriesFromJson as a null
                // argument.
                ArrayList _tmpJobRoles = converters.jobCategoriesFromJson(_cursor.isNull(_cursorIndexOfJobRoles) ? null : _cursor.getString(_cursorIndexOfJobRoles));
                String _tmpOtherCity = _cursor.isNull(_cursorIndexOfOtherCity) ? null : _cursor.getString(_cursorIndexOfOtherCity);
                // Same tri-state decoding: NULL, 0 and 5 become null, FALSE and TRUE.
                Integer _tmpIsFresherInt = _cursor.isNull(_cursorIndexOfIsFresher) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFresher));
                Boolean _tmpIsFresher = _tmpIsFresherInt == null ? null : Boolean.valueOf(_tmpIsFresherInt.intValue() != 0);
                String _tmpWorkExpJson = _cursor.isNull(_cursorIndexOfWorkExp) ? null : _cursor.getString(_cursorIndexOfWorkExp);
                // The converter is called only for stored text; a NULL column yields a null list
                // here without consulting it.
                List _tmpWorkExp = _tmpWorkExpJson == null ? null : converters.workExperiencesFromJson(_tmpWorkExpJson);
                String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
                String _tmpGender = _cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender);
                String _tmpProfilePhoto = _cursor.isNull(_cursorIndexOfProfilePhoto) ? null : _cursor.getString(_cursorIndexOfProfilePhoto);
                String _tmpLearnTabLabel = _cursor.isNull(_cursorIndexOfLearnTabLabel) ? null : _cursor.getString(_cursorIndexOfLearnTabLabel);
                String _tmpLocalityJson = _cursor.isNull(_cursorIndexOfLocality) ? null : _cursor.getString(_cursorIndexOfLocality);
                UserLocality _tmpLocality = _tmpLocalityJson == null ? null : converters.userLocalityFromJson(_tmpLocalityJson);
                String _tmpLastName = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
                String _tmpLanguagesJson = _cursor.isNull(_cursorIndexOfLanguagesKnown) ? null : _cursor.getString(_cursorIndexOfLanguagesKnown);
                List _tmpLanguagesKnown = _tmpLanguagesJson == null ? null : converters.languagesFromJson(_tmpLanguagesJson);
                Integer _tmpCurrentSalary = _cursor.isNull(_cursorIndexOfCurrentSalary) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCurrentSalary));
                // Null handling for skills is left to stringsFromJson, as in loadUser().
                List _tmpSkills = converters.stringsFromJson(_cursor.isNull(_cursorIndexOfSkills) ? null : _cursor.getString(_cursorIndexOfSkills));
                Integer _tmpShowLearnTabInt = _cursor.isNull(_cursorIndexOfShowLearnTab) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfShowLearnTab));
                Boolean _tmpShowLearnTab = _tmpShowLearnTabInt == null ? null : Boolean.valueOf(_tmpShowLearnTabInt.intValue() != 0);
                String _tmpQualificationJson = _cursor.isNull(_cursorIndexOfQualification) ? null : _cursor.getString(_cursorIndexOfQualification);
                UserQualification _tmpQualification = _tmpQualificationJson == null ? null : converters.userQualificationFromJson(_tmpQualificationJson);
                String _tmpMissingDetailsJson = _cursor.isNull(_cursorIndexOfMissingDetails) ? null : _cursor.getString(_cursorIndexOfMissingDetails);
                MissingDetails _tmpMissingDetails = _tmpMissingDetailsJson == null ? null : converters.missingDetailsFromJson(_tmpMissingDetailsJson);
                String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                Integer _tmpIsWhatsappEnabledInt = _cursor.isNull(_cursorIndexOfIsWhatsappEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWhatsappEnabled));
                Boolean _tmpIsWhatsappEnabled = _tmpIsWhatsappEnabledInt == null ? null : Boolean.valueOf(_tmpIsWhatsappEnabledInt.intValue() != 0);
                Integer _tmpIsWhatsappPermissionAllowedInt = _cursor.isNull(_cursorIndexOfIsWhatsappPermissionAllowed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWhatsappPermissionAllowed));
                Boolean _tmpIsWhatsappPermissionAllowed = _tmpIsWhatsappPermissionAllowedInt == null ? null : Boolean.valueOf(_tmpIsWhatsappPermissionAllowedInt.intValue() != 0);
                Integer _tmpIsWhatsappEnabledForRecruiterInt = _cursor.isNull(_cursorIndexOfIsWhatsappEnabledForRecruiter) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWhatsappEnabledForRecruiter));
                Boolean _tmpIsWhatsappEnabledForRecruiter = _tmpIsWhatsappEnabledForRecruiterInt == null ? null : Boolean.valueOf(_tmpIsWhatsappEnabledForRecruiterInt.intValue() != 0);
                Integer _tmpIsSMSEnabledInt = _cursor.isNull(_cursorIndexOfIsSMSEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsSMSEnabled));
                Boolean _tmpIsSMSEnabled = _tmpIsSMSEnabledInt == null ? null : Boolean.valueOf(_tmpIsSMSEnabledInt.intValue() != 0);
                String _tmpFirstName = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
                String _tmpCategoriesText = _cursor.isNull(_cursorIndexOfCategoriesText) ? null : _cursor.getString(_cursorIndexOfCategoriesText);
                String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                String _tmpVerifiedEmail = _cursor.isNull(_cursorIndexOfVerifiedEmail) ? null : _cursor.getString(_cursorIndexOfVerifiedEmail);
                Integer _tmpAge = _cursor.isNull(_cursorIndexOfAge) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAge));
                String _tmpResumeJson = _cursor.isNull(_cursorIndexOfResume) ? null : _cursor.getString(_cursorIndexOfResume);
                Resume _tmpResume = _tmpResumeJson == null ? null : converters.resumeFromJson(_tmpResumeJson);
                String _tmpUpdateAlarmJson = _cursor.isNull(_cursorIndexOfUpdateAlarm) ? null : _cursor.getString(_cursorIndexOfUpdateAlarm);
                UpdateAlarm _tmpUpdateAlarm = _tmpUpdateAlarmJson == null ? null : converters.updateAlarmFromJson(_tmpUpdateAlarmJson);
                // A required flag read with getInt only and no isNull check. What getInt returns
                // for a NULL cell is up to the Cursor implementation, and nothing here turns it
                // into null.
                boolean _tmpIsSalaryMandatory = _cursor.getInt(_cursorIndexOfIsSalaryMandatory) != 0;
                String _tmpAudioId = _cursor.isNull(_cursorIndexOfAudioId) ? null : _cursor.getString(_cursorIndexOfAudioId);
                String _tmpAudioUrl = _cursor.isNull(_cursorIndexOfAudioUrl) ? null : _cursor.getString(_cursorIndexOfAudioUrl);
                boolean _tmpIsAudioAllowed = _cursor.getInt(_cursorIndexOfIsAudioAllowed) != 0;
                boolean _tmpIsHero = _cursor.getInt(_cursorIndexOfIsHero) != 0;
                boolean _tmpIsProfilePhotoDefault = _cursor.getInt(_cursorIndexOfIsProfilePhotoDefault) != 0;
                boolean _tmpReferralReactivationState = _cursor.getInt(_cursorIndexOfReferralReactivationState) != 0;
                String _tmpContactSyncFlow = _cursor.isNull(_cursorIndexOfContactSyncFlow) ? null : _cursor.getString(_cursorIndexOfContactSyncFlow);
                boolean _tmpIsTamoEligible = _cursor.getInt(_cursorIndexOfIsTamoEligible) != 0;
                // Both counts become primitive ints with no null check, matching loadUser().
                int _tmpTotalJobCount = _cursor.getInt(_cursorIndexOfTotalJobCount);
                int _tmpTotalCompanyCount = _cursor.getInt(_cursorIndexOfTotalCompanyCount);
                Integer _tmpIsQuaravikEligibleInt = _cursor.isNull(_cursorIndexOfIsQuaravikEligible) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsQuaravikEligible));
                Boolean _tmpIsQuaravikEligible = _tmpIsQuaravikEligibleInt == null ? null : Boolean.valueOf(_tmpIsQuaravikEligibleInt.intValue() != 0);
                Integer _tmpShowEmptyStateQuaravikInt = _cursor.isNull(_cursorIndexOfShowEmptyStateQuaravik) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfShowEmptyStateQuaravik));
                Boolean _tmpShowEmptyStateQuaravik = _tmpShowEmptyStateQuaravikInt == null ? null : Boolean.valueOf(_tmpShowEmptyStateQuaravikInt.intValue() != 0);
                Integer _tmpIsQuaravikRefreshableInt = _cursor.isNull(_cursorIndexOfIsQuaravikRefreshable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsQuaravikRefreshable));
                Boolean _tmpIsQuaravikRefreshable = _tmpIsQuaravikRefreshableInt == null ? null : Boolean.valueOf(_tmpIsQuaravikRefreshableInt.intValue() != 0);
                Integer _tmpIsSkilledInt = _cursor.isNull(_cursorIndexOfIsSkilled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsSkilled));
                Boolean _tmpIsSkilled = _tmpIsSkilledInt == null ? null : Boolean.valueOf(_tmpIsSkilledInt.intValue() != 0);
                Integer _tmpShowBottomNavInt = _cursor.isNull(_cursorIndexOfShowBottomNav) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfShowBottomNav));
                Boolean _tmpShowBottomNav = _tmpShowBottomNavInt == null ? null : Boolean.valueOf(_tmpShowBottomNavInt.intValue() != 0);
                // Same positional constructor call as in loadUser(); both must change together
                // whenever the User constructor's parameter order changes.
                _result = new User(_tmpUserId, _tmpJobRoles, _tmpOtherCity, _tmpIsFresher, _tmpWorkExp, _tmpAddress, _tmpGender,
                        _tmpProfilePhoto, _tmpLearnTabLabel, _tmpLocality, _tmpLastName, _tmpLanguagesKnown, _tmpCurrentSalary,
                        _tmpSkills, _tmpShowLearnTab, _tmpQualification, _tmpMissingDetails, _tmpPhone, _tmpName,
                        _tmpIsWhatsappEnabled, _tmpIsWhatsappPermissionAllowed, _tmpIsWhatsappEnabledForRecruiter,
                        _tmpIsSMSEnabled, _tmpFirstName, _tmpCategoriesText, _tmpEmail, _tmpVerifiedEmail, _tmpAge, _tmpResume,
                        _tmpUpdateAlarm, _tmpIsSalaryMandatory, _tmpAudioId, _tmpAudioUrl, _tmpIsAudioAllowed, _tmpIsHero,
                        _tmpIsProfilePhotoDefault, _tmpReferralReactivationState, _tmpContactSyncFlow, _tmpIsTamoEligible,
                        _tmpTotalJobCount, _tmpTotalCompanyCount, _tmpIsQuaravikEligible, _tmpShowEmptyStateQuaravik,
                        _tmpIsQuaravikRefreshable, _tmpIsSkilled, _tmpShowBottomNav);
            }
        } finally {
            // The cursor is closed here, but releasing the statement is left to finalize() for
            // kind 2.
            _cursor.close();
        }
        // Null for an empty result; otherwise the User built from the first row.
        return _result;
    }

    // Kind 0 releases the query right after reading; kinds 1 and 2 release it in finalize().
    public final User load() {
        // Case 0 reads inline; case 1 goes to loadUser(); default catches 2 and any other value
        // and goes to loadUserFallback().
        switch (this.kind) {
            case 0:
                {
                    // The inline path takes the database and converters from the DAO exactly as
                    // the helpers do.
                    UserDaoImpl dao = this.daos;
                    RoomDatabase database = dao.database;
                    JsonConverters converters = dao.converters;
                    // Local alias for the query field, used both to run the read and to release it
                    // in the finally block below.
                    RoomSQLiteQuery statement = query;
                    // Same direct, uncopied cursor with no cancellation signal as in the helpers.
                    Cursor _cursor = DBUtil.query(database, statement, false);
                    // Kept outside the try so it survives past the finally block that closes the
                    // cursor and releases the statement.
                    User _result;
                    try {
                        // The same 46 columns are required. A missing one throws before any row is
                        // read, and the finally block below then both closes the cursor and
                        // releases the statement.
                        int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        int _cursorIndexOfJobRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "jobRoles");
                        int _cursorIndexOfOtherCity = CursorUtil.getColumnIndexOrThrow(_cursor, "otherCity");
                        int _cursorIndexOfIsFresher = CursorUtil.getColumnIndexOrThrow(_cursor, "isFresher");
                        int _cursorIndexOfWorkExp = CursorUtil.getColumnIndexOrThrow(_cursor, "workExp");
                        int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                        int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                        int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
                        int _cursorIndexOfLearnTabLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTabLabel");
                        int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
                        int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                        int _cursorIndexOfLanguagesKnown = CursorUtil.getColumnIndexOrThrow(_cursor, "languagesKnown");
                        int _cursorIndexOfCurrentSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSalary");
                        int _cursorIndexOfSkills = CursorUtil.getColumnIndexOrThrow(_cursor, "skills");
                        int _cursorIndexOfShowLearnTab = CursorUtil.getColumnIndexOrThrow(_cursor, "showLearnTab");
                        int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "qualification");
                        int _cursorIndexOfMissingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "missingDetails");
                        int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                        int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        int _cursorIndexOfIsWhatsappEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhatsappEnabled");
                        int _cursorIndexOfIsWhatsappPermissionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhatsappPermissionAllowed");
                        int _cursorIndexOfIsWhatsappEnabledForRecruiter = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhatsappEnabledForRecruiter");
                        int _cursorIndexOfIsSMSEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSMSEnabled");
                        int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                        int _cursorIndexOfCategoriesText = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesText");
                        int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                        int _cursorIndexOfVerifiedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "verifiedEmail");
                        int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                        int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
                        int _cursorIndexOfUpdateAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAlarm");
                        int _cursorIndexOfIsSalaryMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalaryMandatory");
                        int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioId");
                        int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
                        int _cursorIndexOfIsAudioAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudioAllowed");
                        int _cursorIndexOfIsHero = CursorUtil.getColumnIndexOrThrow(_cursor, "isHero");
                        int _cursorIndexOfIsProfilePhotoDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isProfilePhotoDefault");
                        int _cursorIndexOfReferralReactivationState = CursorUtil.getColumnIndexOrThrow(_cursor, "referralReactivationState");
                        int _cursorIndexOfContactSyncFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "contactSyncFlow");
                        int _cursorIndexOfIsTamoEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "isTamoEligible");
                        int _cursorIndexOfTotalJobCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalJobCount");
                        int _cursorIndexOfTotalCompanyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCompanyCount");
                        int _cursorIndexOfIsQuaravikEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuaravikEligible");
                        int _cursorIndexOfShowEmptyStateQuaravik = CursorUtil.getColumnIndexOrThrow(_cursor, "showEmptyStateQuaravik");
                        int _cursorIndexOfIsQuaravikRefreshable = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuaravikRefreshable");
                        int _cursorIndexOfIsSkilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkilled");
                        int _cursorIndexOfShowBottomNav = CursorUtil.getColumnIndexOrThrow(_cursor, "showBottomNav");
                        // null is what reaches the caller when nothing matches.
                        _result = null;
                        // Only the first row is read, as in the helpers.
                        if (_cursor.moveToFirst()) {
                            // From here to the constructor call the mapping matches loadUser()
                            // field for field: NULL-preserving Integer and Boolean reads,
                            // converter calls skipped on NULL except for jobRoles and skills, and
                            // primitive reads for the required flags and the two counts.
                            Integer _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUserId));
                            // Null-string handling for jobRoles rests with jobCategoriesFromJson
                            // here as well.
                            ArrayList _tmpJobRoles = converters.jobCategoriesFromJson(_cursor.isNull(_cursorIndexOfJobRoles) ? null : _cursor.getString(_cursorIndexOfJobRoles));
                            String _tmpOtherCity = _cursor.isNull(_cursorIndexOfOtherCity) ? null : _cursor.getString(_cursorIndexOfOtherCity);
                            // isFresher keeps its NULL as null; 0 becomes FALSE and any other
                            // stored number TRUE.
                            Integer _tmpIsFresherInt = _cursor.isNull(_cursorIndexOfIsFresher) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFresher));
                            Boolean _tmpIsFresher = _tmpIsFresherInt == null ? null : Boolean.valueOf(_tmpIsFresherInt.intValue() != 0);
                            String _tmpWorkExpJson = _cursor.isNull(_cursorIndexOfWorkExp) ? null : _cursor.getString(_cursorIndexOfWorkExp);
                            List _tmpWorkExp = _tmpWorkExpJson == null ? null : converters.workExperiencesFromJson(_tmpWorkExpJson);
                            String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
                            String _tmpGender = _cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender);
                            String _tmpProfilePhoto = _cursor.isNull(_cursorIndexOfProfilePhoto) ? null : _cursor.getString(_cursorIndexOfProfilePhoto);
                            String _tmpLearnTabLabel = _cursor.isNull(_cursorIndexOfLearnTabLabel) ? null : _cursor.getString(_cursorIndexOfLearnTabLabel);
                            String _tmpLocalityJson = _cursor.isNull(_cursorIndexOfLocality) ? null : _cursor.getString(_cursorIndexOfLocality);
                            UserLocality _tmpLocality = _tmpLocalityJson == null ? null : converters.userLocalityFromJson(_tmpLocalityJson);
                            String _tmpLastName = _cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName);
                            String _tmpLanguagesJson = _cursor.isNull(_cursorIndexOfLanguagesKnown) ? null : _cursor.getString(_cursorIndexOfLanguagesKnown);
                            List _tmpLanguagesKnown = _tmpLanguagesJson == null ? null : converters.languagesFromJson(_tmpLanguagesJson);
                            Integer _tmpCurrentSalary = _cursor.isNull(_cursorIndexOfCurrentSalary) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCurrentSalary));
                            // skills passes a possibly null string to stringsFromJson without a
                            // guard, as in the helpers.
                            List _tmpSkills = converters.stringsFromJson(_cursor.isNull(_cursorIndexOfSkills) ? null : _cursor.getString(_cursorIndexOfSkills));
                            Integer _tmpShowLearnTabInt = _cursor.isNull(_cursorIndexOfShowLearnTab) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfShowLearnTab));
                            Boolean _tmpShowLearnTab = _tmpShowLearnTabInt == null ? null : Boolean.valueOf(_tmpShowLearnTabInt.intValue() != 0);
                            String _tmpQualificationJson = _cursor.isNull(_cursorIndexOfQualification) ? null : _cursor.getString(_cursorIndexOfQualification);
                            UserQualification _tmpQualification = _tmpQualificationJson == null ? null : converters.userQualificationFromJson(_tmpQualificationJson);
                            String _tmpMissingDetailsJson = _cursor.isNull(_cursorIndexOfMissingDetails) ? null : _cursor.getString(_cursorIndexOfMissingDetails);
                            MissingDetails _tmpMissingDetails = _tmpMissingDetailsJson == null ? null : converters.missingDetailsFromJson(_tmpMissingDetailsJson);
                            String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                            String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                            Integer _tmpIsWhatsappEnabledInt = _cursor.isNull(_cursorIndexOfIsWhatsappEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWhatsappEnabled));
                            Boolean _tmpIsWhatsappEnabled = _tmpIsWhatsappEnabledInt == null ? null : Boolean.valueOf(_tmpIsWhatsappEnabledInt.intValue() != 0);
                            Integer _tmpIsWhatsappPermissionAllowedInt = _cursor.isNull(_cursorIndexOfIsWhatsappPermissionAllowed) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWhatsappPermissionAllowed));
                            Boolean _tmpIsWhatsappPermissionAllowed = _tmpIsWhatsappPermissionAllowedInt == null ? null : Boolean.valueOf(_tmpIsWhatsappPermissionAllowedInt.intValue() != 0);
                            Integer _tmpIsWhatsappEnabledForRecruiterInt = _cursor.isNull(_cursorIndexOfIsWhatsappEnabledForRecruiter) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsWhatsappEnabledForRecruiter));
                            Boolean _tmpIsWhatsappEnabledForRecruiter = _tmpIsWhatsappEnabledForRecruiterInt == null ? null : Boolean.valueOf(_tmpIsWhatsappEnabledForRecruiterInt.intValue() != 0);
                            Integer _tmpIsSMSEnabledInt = _cursor.isNull(_cursorIndexOfIsSMSEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsSMSEnabled));
                            Boolean _tmpIsSMSEnabled = _tmpIsSMSEnabledInt == null ? null : Boolean.valueOf(_tmpIsSMSEnabledInt.intValue() != 0);
                            String _tmpFirstName = _cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName);
                            String _tmpCategoriesText = _cursor.isNull(_cursorIndexOfCategoriesText) ? null : _cursor.getString(_cursorIndexOfCategoriesText);
                            String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                            String _tmpVerifiedEmail = _cursor.isNull(_cursorIndexOfVerifiedEmail) ? null : _cursor.getString(_cursorIndexOfVerifiedEmail);
                            Integer _tmpAge = _cursor.isNull(_cursorIndexOfAge) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAge));
                            String _tmpResumeJson = _cursor.isNull(_cursorIndexOfResume) ? null : _cursor.getString(_cursorIndexOfResume);
                            Resume _tmpResume = _tmpResumeJson == null ? null : converters.resumeFromJson(_tmpResumeJson);
                            String _tmpUpdateAlarmJson = _cursor.isNull(_cursorIndexOfUpdateAlarm) ? null : _cursor.getString(_cursorIndexOfUpdateAlarm);
                            UpdateAlarm _tmpUpdateAlarm = _tmpUpdateAlarmJson == null ? null : converters.updateAlarmFromJson(_tmpUpdateAlarmJson);
                            // isSalaryMandatory, isAudioAllowed, isHero, isProfilePhotoDefault,
                            // referralReactivationState and isTamoEligible are read as primitive
                            // booleans without isNull. The text columns between them stay
                            // nullable.
                            boolean _tmpIsSalaryMandatory = _cursor.getInt(_cursorIndexOfIsSalaryMandatory) != 0;
                            String _tmpAudioId = _cursor.isNull(_cursorIndexOfAudioId) ? null : _cursor.getString(_cursorIndexOfAudioId);
                            String _tmpAudioUrl = _cursor.isNull(_cursorIndexOfAudioUrl) ? null : _cursor.getString(_cursorIndexOfAudioUrl);
                            boolean _tmpIsAudioAllowed = _cursor.getInt(_cursorIndexOfIsAudioAllowed) != 0;
                            boolean _tmpIsHero = _cursor.getInt(_cursorIndexOfIsHero) != 0;
                            boolean _tmpIsProfilePhotoDefault = _cursor.getInt(_cursorIndexOfIsProfilePhotoDefault) != 0;
                            boolean _tmpReferralReactivationState = _cursor.getInt(_cursorIndexOfReferralReactivationState) != 0;
                            String _tmpContactSyncFlow = _cursor.isNull(_cursorIndexOfContactSyncFlow) ? null : _cursor.getString(_cursorIndexOfContactSyncFlow);
                            boolean _tmpIsTamoEligible = _cursor.getInt(_cursorIndexOfIsTamoEligible) != 0;
                            // totalJobCount and totalCompanyCount are taken as primitive ints with
                            // no null check.
                            int _tmpTotalJobCount = _cursor.getInt(_cursorIndexOfTotalJobCount);
                            int _tmpTotalCompanyCount = _cursor.getInt(_cursorIndexOfTotalCompanyCount);
                            Integer _tmpIsQuaravikEligibleInt = _cursor.isNull(_cursorIndexOfIsQuaravikEligible) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsQuaravikEligible));
                            Boolean _tmpIsQuaravikEligible = _tmpIsQuaravikEligibleInt == null ? null : Boolean.valueOf(_tmpIsQuaravikEligibleInt.intValue() != 0);
                            Integer _tmpShowEmptyStateQuaravikInt = _cursor.isNull(_cursorIndexOfShowEmptyStateQuaravik) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfShowEmptyStateQuaravik));
                            Boolean _tmpShowEmptyStateQuaravik = _tmpShowEmptyStateQuaravikInt == null ? null : Boolean.valueOf(_tmpShowEmptyStateQuaravikInt.intValue() != 0);
                            Integer _tmpIsQuaravikRefreshableInt = _cursor.isNull(_cursorIndexOfIsQuaravikRefreshable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsQuaravikRefreshable));
                            Boolean _tmpIsQuaravikRefreshable = _tmpIsQuaravikRefreshableInt == null ? null : Boolean.valueOf(_tmpIsQuaravikRefreshableInt.intValue() != 0);
                            Integer _tmpIsSkilledInt = _cursor.isNull(_cursorIndexOfIsSkilled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsSkilled));
                            Boolean _tmpIsSkilled = _tmpIsSkilledInt == null ? null : Boolean.valueOf(_tmpIsSkilledInt.intValue() != 0);
                            Integer _tmpShowBottomNavInt = _cursor.isNull(_cursorIndexOfShowBottomNav) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfShowBottomNav));
                            Boolean _tmpShowBottomNav = _tmpShowBottomNavInt == null ? null : Boolean.valueOf(_tmpShowBottomNavInt.intValue() != 0);
                            // Same positional argument order as the helpers' constructor calls;
                            // all three must stay in step with User.
                            _result = new User(_tmpUserId, _tmpJobRoles, _tmpOtherCity, _tmpIsFresher, _tmpWorkExp, _tmpAddress, _tmpGender,
                                    _tmpProfilePhoto, _tmpLearnTabLabel, _tmpLocality, _tmpLastName, _tmpLanguagesKnown, _tmpCurrentSalary,
                                    _tmpSkills, _tmpShowLearnTab, _tmpQualification, _tmpMissingDetails, _tmpPhone, _tmpName,
                                    _tmpIsWhatsappEnabled, _tmpIsWhatsappPermissionAllowed, _tmpIsWhatsappEnabledForRecruiter,
                                    _tmpIsSMSEnabled, _tmpFirstName, _tmpCategoriesText, _tmpEmail, _tmpVerifiedEmail, _tmpAge, _tmpResume,
                                    _tmpUpdateAlarm, _tmpIsSalaryMandatory, _tmpAudioId, _tmpAudioUrl, _tmpIsAudioAllowed, _tmpIsHero,
                                    _tmpIsProfilePhotoDefault, _tmpReferralReactivationState, _tmpContactSyncFlow, _tmpIsTamoEligible,
                                    _tmpTotalJobCount, _tmpTotalCompanyCount, _tmpIsQuaravikEligible, _tmpShowEmptyStateQuaravik,
                                    _tmpIsQuaravikRefreshable, _tmpIsSkilled, _tmpShowBottomNav);
                        }
                    } finally {
                        // Runs even when mapping throws. The cursor is closed before the statement
                        // is released, so the query object goes back to Room's pool only once
                        // nothing here still reads through it.
                        _cursor.close();
                        // After release(), Room may hand this RoomSQLiteQuery to an unrelated
                        // acquire, so a kind 0 task must not call load() again. The query field
                        // still points at the released object.
                        statement.release();
                    }
                    // Reached only after the cursor is closed and the statement released; null
                    // when the result had no row.
                    return _result;
                }
            // Kind 1 reads through loadUser(), and its query is released later by finalize().
            case 1:
                return loadUser();
            // Any other value, including 2 and values such as -1 or 3, reads through
            // loadUserFallback().
            default:
                return loadUserFallback();
        }
    }

    /**
     * Every branch calls load(), so kind matters only inside load() and finalize(), and the switch
     * here does not change the result. The method declares no checked exceptions, so only
     * unchecked ones, such as the IllegalArgumentException for a missing column, leave call().
     */
    @Override
    public final Object call() {
        // Kinds 0 and 1 and every other value all route to the same load() call; a null User comes
        // back as a null Object.
        switch (this.kind) {
            case 0:
                return load();
            case 1:
                return load();
            default:
                return load();
        }
    }

    /**
     * Runs only when the garbage collector finalizes the task, at a time the JVM does not specify
     * and possibly not at all. For kinds 1 and 2 the query therefore stays out of Room's pool at
     * least until then.
     */
    @Override
    public final void finalize() throws Throwable {
        // Release happens without checking whether load() ever ran, so a kind 1 or 2 task that was
        // never called still hands its query back to the pool when finalized.
        switch (this.kind) {
            case 1:
                // Kind 1 releases the query that loadUser() read through but left open.
                this.query.release();
                return;
            case 2:
                // Kind 2 releases the query that loadUserFallback() read through but left open.
                this.query.release();
                return;
            default:
                // Kind 0 releases its query inside load(), so it is not released here. Values
                // other than 0, 1 and 2 also end here without a release, and Object's finalize()
                // does nothing further.
                super.finalize();
                return;
        }
    }
}
