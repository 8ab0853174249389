/*
 * Builds, checks and serves the app's SQLite schema from the single TABLES array. That one list
 * drives the CREATE and DROP statements, the expected column layout checked on open, the identity
 * hash written into Room's master table, the table names the invalidation tracker watches, and the
 * DELETEs in clearAllTables. createOpenHelper wraps a RoomOpenHelper delegate that Room calls to
 * create, drop, validate and open the file. onOpen stores the opened database in the base class
 * and starts change tracking before any registered callbacks run. Each DAO getter builds its
 * implementation once, passing this database, and caches it in a volatile field.
 */
package com.lanletra.jobs.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.util.CatalogDataSource;
import app.util.CategoryEntityDaoImpl;
import app.util.CityDao;
import app.util.CityDaoImpl;
import app.util.CityEntityDaoImpl;
import app.util.ConfigDataSource;
import app.util.ConfigDataSourceDaoImpl;
import app.util.EventDataSource;
import app.util.JobCache;
import app.util.JobDaoImpl;
import app.util.JobTitlesDaoImpl;
import app.util.LocaleDataSource;
import app.util.LocaleEntityDaoImpl;
import app.util.LocalityDaoImpl;
import app.util.MetadataEntityDaoImpl;
import app.util.SeekhoImpressionDaoImpl;
import app.util.SessionDao;
import app.util.SessionDaoImpl;
import app.util.SkillDao;
import app.util.SkillDaoImpl;
import app.util.SkillEntityDaoImpl;
import app.util.StateEntityDaoImpl;
import app.util.Storage;
import app.util.SyncDaoImpl;
import app.util.UserDao;
import app.util.UserDaoImpl;

import com.lanletra.jobs.data.entities.CategoryEntity;
import com.lanletra.jobs.data.entities.CityEntity;
import com.lanletra.jobs.data.entities.LocaleEntity;
import com.lanletra.jobs.data.entities.SkillEntity;
import com.lanletra.jobs.data.entities.StateEntity;
import com.lanletra.jobs.data.entities.metadata.MetadataEntity;
import com.lanletra.jobs.data.network.responsebody.FfjDao;
import com.lanletra.jobs.data.network.responsebody.FfjDaoImpl;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of {@link Database} that Room's annotation processor generates: it creates
 * and checks the schema, tracks changes to the tables and hands out the DAO implementations.
 * Room.databaseBuilder finds it by name beside Database.
 */
public final class Database_Impl extends Database {

    /**
     * Schema version handed to RoomOpenHelper.Delegate. Room compares it with the version stored
     * in the file, so a change to TABLES needs a new number here. It also needs a migration or a
     * destructive fallback on the builder, since getAutoMigrations returns none.
     */
    private static final int VERSION = 3;

    /**
     * One table of the schema: its name, its primary key column and its column definitions, in the
     * order that the DAO adapters bind them.
     */
    private static final class Table {
        final String name;
        final String primaryKey;
        /**
         * Each entry must have the form "`name` TYPE", optionally followed by " NOT NULL", because
         * expectedInfo parses the name and type out of that exact layout.
         */
        final String[] columns;

        Table(String name, String primaryKey, String... columns) {
            this.name = name;
            this.primaryKey = primaryKey;
            this.columns = columns;
        }

        /**
         * For example, the keywords table yields CREATE TABLE IF NOT EXISTS `keywords` (`label`
         * TEXT NOT NULL, `local` INTEGER NOT NULL, PRIMARY KEY(`label`)). IF NOT EXISTS makes the
         * statement do nothing for a table that is already there.
         */
        String createQuery() {
            return "CREATE TABLE IF NOT EXISTS `" + name + "` (" + String.join(", ", columns) + ", PRIMARY KEY(`" + primaryKey + "`))";
        }

        // The TableInfo that Room compares with the table found in the database file.
        TableInfo expectedInfo() {
            HashMap<String, TableInfo.Column> infoColumns = new HashMap<>(columns.length);
            for (String column : columns) {
                // The search starts at index 1 to skip the opening backtick, so it finds the
                // closing one. For "`isSalaryMandatory` INTEGER NOT NULL" the closing backtick is
                // at 18, the name is substring(1, 18) and the type starts at 20, after the
                // backtick and the space.
                int nameEnd = column.indexOf('`', 1);
                String columnName = column.substring(1, nameEnd);
                String type = column.substring(nameEnd + 2);
                // A trailing " NOT NULL" becomes the notNull flag and is cut from the type.
                // "INTEGER NOT NULL" gives INTEGER with notNull true, while "TEXT" stays TEXT with
                // notNull false.
                boolean notNull = type.endsWith(" NOT NULL");
                if (notNull) {
                    type = type.substring(0, type.length() - " NOT NULL".length());
                }
                // Only the one named primary key column gets position 1 and every other column
                // gets 0, so a Table can describe single-column keys only.
                int primaryKeyPosition = columnName.equals(primaryKey) ? 1 : 0;
                infoColumns.put(columnName, new TableInfo.Column(columnName, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
            }
            // No foreign keys or indices are expected. A table in the file that carries either
            // would compare unequal in onValidateSchema.
            return new TableInfo(name, infoColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        }
    }

    /**
     * TABLES must stay above IDENTITY_HASH. Static fields initialise in source order, and
     * identityHash reads TABLES, so a reversed order would hand it a null array.
     */
    private static final Table[] TABLES = {
            new Table("user", "userId",
                "`userId` INTEGER", "`jobRoles` TEXT", "`otherCity` TEXT",
                "`isFresher` INTEGER", "`workExp` TEXT", "`address` TEXT",
                "`gender` TEXT", "`profilePhoto` TEXT", "`learnTabLabel` TEXT",
                "`locality` TEXT", "`lastName` TEXT", "`languagesKnown` TEXT",
                "`currentSalary` INTEGER", "`skills` TEXT", "`showLearnTab` INTEGER",
                "`qualification` TEXT", "`missingDetails` TEXT", "`phone` TEXT",
                "`name` TEXT", "`isWhatsappEnabled` INTEGER", "`isWhatsappPermissionAllowed` INTEGER",
                "`isWhatsappEnabledForRecruiter` INTEGER", "`isSMSEnabled` INTEGER", "`firstName` TEXT",
                "`categoriesText` TEXT", "`email` TEXT", "`verifiedEmail` TEXT",
                "`age` INTEGER", "`resume` TEXT", "`updateAlarm` TEXT",
                "`isSalaryMandatory` INTEGER NOT NULL", "`audioId` TEXT", "`audioUrl` TEXT",
                "`isAudioAllowed` INTEGER NOT NULL", "`isHero` INTEGER NOT NULL", "`isProfilePhotoDefault` INTEGER NOT NULL",
                "`referralReactivationState` INTEGER NOT NULL", "`contactSyncFlow` TEXT", "`isTamoEligible` INTEGER NOT NULL",
                "`totalJobCount` INTEGER NOT NULL", "`totalCompanyCount` INTEGER NOT NULL", "`isQuaravikEligible` INTEGER",
                "`showEmptyStateQuaravik` INTEGER", "`isQuaravikRefreshable` INTEGER", "`isSkilled` INTEGER",
                "`showBottomNav` INTEGER"),
            new Table("jobs", "id",
                "`id` TEXT NOT NULL", "`application_status` TEXT", "`applicationStatusMessage` TEXT",
                "`applied` INTEGER NOT NULL", "`callAllowed` INTEGER", "`showApplyButton` INTEGER",
                "`called` INTEGER NOT NULL", "`company` TEXT", "`createdAt` TEXT",
                "`expText` TEXT", "`expTextHtml` TEXT", "`interviewAddress` TEXT",
                "`interviewAddressLat` TEXT", "`interviewAddressLng` TEXT", "`interviewMessage` TEXT",
                "`jobDescription` TEXT", "`jobAddress` TEXT", "`jobShift` TEXT",
                "`jobTitle` TEXT", "`jobType` TEXT", "`noOfOpenings` TEXT",
                "`postedOn` TEXT", "`shortJobAddress` TEXT", "`recruiter` TEXT",
                "`distance` TEXT", "`salary` TEXT", "`salarySRP` TEXT",
                "`salaryHtml` TEXT", "`jobSkills` TEXT", "`updatedAt` TEXT",
                "`walkin` INTEGER", "`isJobApplied` INTEGER", "`screeningEnabled` INTEGER",
                "`showQuestionnaire` INTEGER", "`showScreeningQuestionnaire` INTEGER", "`requirements` TEXT",
                "`shareMessage` TEXT", "`jobTypeSrp` TEXT", "`eligibilityQuestion` TEXT",
                "`isExpired` INTEGER", "`isVerified` INTEGER", "`isMatched` INTEGER",
                "`isNew` INTEGER", "`isWfh` INTEGER", "`isPartTime` INTEGER",
                "`isFullTime` INTEGER", "`isPartTimeAndFullTime` INTEGER", "`isContract` INTEGER",
                "`openings` TEXT", "`jobHighlights` TEXT", "`info` TEXT",
                "`showReport` INTEGER", "`locality` TEXT", "`srpTupleMessage` TEXT",
                "`fullAudio` TEXT", "`shortAudio` TEXT", "`highDemand` INTEGER",
                "`activeHr` INTEGER", "`isSeen` INTEGER", "`showMobility` INTEGER",
                "`mobility` TEXT", "`isPerPacketBased` INTEGER", "`is_target_based` INTEGER",
                "`isPlaying` INTEGER NOT NULL", "`okCallCount` INTEGER", "`greatCallCount` INTEGER",
                "`isReported` INTEGER", "`categoryId` INTEGER", "`roleCategory` TEXT",
                "`feedScore` REAL", "`promotedText` TEXT", "`brandLogo` TEXT",
                "`companyLogoVariant` INTEGER", "`callFeedNudgeType` TEXT"),
            new Table("session", "sessionId",
                "`sessionId` TEXT NOT NULL", "`sessionCount` INTEGER NOT NULL", "`sessionResumedCount` INTEGER NOT NULL",
                "`sessionStartTime` INTEGER NOT NULL", "`sessionEndTime` INTEGER", "`sessionTotalTime` INTEGER"),
            new Table("job_titles", "title_id",
                "`title` TEXT NOT NULL", "`title_id` INTEGER NOT NULL", "`category_id` INTEGER NOT NULL",
                "`category_name` TEXT NOT NULL"),
            new Table("location_city", "id",
                "`id` TEXT NOT NULL", "`label` TEXT", "`latitude` REAL",
                "`longitude` REAL", "`locality` TEXT", "`imageURL` TEXT",
                "`jobCount` INTEGER", "`rank` INTEGER", "`hasJobs` INTEGER",
                "`similarityScore` REAL NOT NULL"),
            new Table("locality", "id",
                "`id` TEXT NOT NULL", "`label` TEXT", "`latitude` REAL",
                "`longitude` REAL", "`createdAt` TEXT", "`updatedAt` TEXT",
                "`distance` REAL", "`cityId` TEXT", "`subCityId` TEXT",
                "`parent` TEXT", "`similarityScore` REAL"),
            new Table("skill", "id",
                "`id` INTEGER", "`details` TEXT", "`label` TEXT",
                "`questionId` INTEGER", "`isSelected` INTEGER NOT NULL"),
            new Table("ffj_jobs", "jobId",
                "`id` INTEGER", "`jobId` INTEGER", "`bucketId` TEXT",
                "`callAllowed` INTEGER", "`source` TEXT", "`job` TEXT",
                "`createdAt` INTEGER NOT NULL", "`isUpdated` INTEGER NOT NULL", "`canUndo` INTEGER NOT NULL"),
            new Table("seekho_impression", "contentId",
                "`contentId` INTEGER", "`position` INTEGER", "`isViewed` INTEGER",
                "`isTapped` INTEGER", "`sessionId` TEXT", "`timeStamp` INTEGER"),
            new Table("metadata", "type",
                "`type` TEXT NOT NULL", "`name` TEXT", "`hash` TEXT"),
            new Table("keywords", "label",
                "`label` TEXT NOT NULL", "`local` INTEGER NOT NULL"),
    };

    // Changes with every change to TABLES, so a database file of another schema is not opened
    // under the same version.
    private static final String IDENTITY_HASH = identityHash();

    /**
     * Each DAO field starts null and its getter fills it once. Marking it volatile lets the
     * unsynchronised first read in the getter see a fully constructed instance.
     */
    private volatile UserDao _userDao;

    private volatile JobCache _jobCache;

    private volatile CityDao _cityDao;

    private volatile CatalogDataSource _catalogDataSource;

    private volatile EventDataSource _eventDataSource;

    private volatile LocaleDataSource _localeDataSource;

    private volatile FfjDao _ffjDao;

    private volatile Storage _storage;

    private volatile SkillDao _skillDao;

    private volatile MetadataEntity _metadataEntity;

    private volatile ConfigDataSource _configDataSource;

    private volatile CategoryEntity _categoryEntity;

    private volatile LocaleEntity _localeEntity;

    private volatile StateEntity _stateEntity;

    private volatile CityEntity _cityEntity;

    private volatile SkillEntity _skillEntity;

    private volatile SessionDao _sessionDao;

    private static String identityHash() {
        // The hash input is every table's CREATE statement, each followed by ';', in array order.
        // Renaming, retyping or reordering a column, or reordering the tables, therefore changes
        // the hash.
        StringBuilder schema = new StringBuilder();
        for (Table table : TABLES) {
            schema.append(table.createQuery()).append(';');
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(schema.toString().getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, digest) reads the 16 bytes as a positive number, and %032x pads it
            // with zeros to 32 hex digits. A digest whose first byte is 0 would otherwise print as
            // only 30 digits and never match a stored hash.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the digests every Java platform must provide. This wraps the checked
            // exception so the static initialiser can call identityHash.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The same IDENTITY_HASH is passed as both the identity hash and the legacy hash, so a
        // file must carry exactly this value to be accepted without migration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (Table table : TABLES) {
                    db.execSQL(table.createQuery());
                }
                // The master table and its stored hash are written after the data tables. Later
                // opens read this stored value back and compare it with IDENTITY_HASH.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (Table table : TABLES) {
                    // Tables are dropped by name only. Anything in the file that is not in TABLES
                    // survives a destructive migration.
                    db.execSQL("DROP TABLE IF EXISTS `" + table.name + "`");
                }
                // mCallbacks is read once into a local so the null check and the loop see the same
                // list.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before internalInitInvalidationTracker, which works on the
                // open database. The user callbacks run last so they see a database that is
                // already tracked.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration step so that leftover full-text sync triggers cannot
                // interfere with the migration's table changes.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Tables are checked in array order and the first mismatch ends the check, so only
                // one table's difference is reported per failed open. The message names the table,
                // then prints the expected and the found TableInfo one after the other.
                for (Table table : TABLES) {
                    final TableInfo _expected = table.expectedInfo();
                    final TableInfo _existing = TableInfo.read(db, table.name);
                    if (!_expected.equals(_existing)) {
                        return new RoomOpenHelper.ValidationResult(false, table.name + "(" + Database.class.getName() + ").\n"
                                + " Expected:\n" + _expected + "\n"
                                + " Found:\n" + _existing);
                    }
                }
                // Reached only when every table in TABLES matched what is in the file.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name comes from the builder's configuration. A null name gives SQLite an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory chosen on the builder creates the actual helper, and the callback built
        // above is attached to it.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker's table list is taken from TABLES, so any table added there is watched
        // without another edit. No shadow tables or views are declared.
        final String[] _tableNames = new String[TABLES.length];
        for (int i = 0; i < TABLES.length; i++) {
            _tableNames[i] = TABLES[i].name;
        }
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, _tableNames);
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, because the DELETEs, the checkpoint and the VACUUM
        // below are blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // All tables are emptied inside one transaction, so either every table is cleared or
            // none is. The schema and the master table's hash stay in place.
            for (Table table : TABLES) {
                _db.execSQL("DELETE FROM `" + table.name + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // The cleanup runs in finally, so the transaction ends, and the file is checkpointed,
            // even when a DELETE throws.
            super.endTransaction();
            // A full WAL checkpoint copies the log back into the main file before VACUUM. The
            // returned cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When clearAllTables runs inside an outer
            // transaction the space is therefore left unreclaimed.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // The DAOs convert their JSON columns themselves, so none of them needs a type converter.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // There are 17 keys, one for each type a DAO getter below returns, and each maps to an
        // empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(JobCache.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CityDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CatalogDataSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EventDataSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LocaleDataSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FfjDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(Storage.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SkillDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MetadataEntity.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ConfigDataSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CategoryEntity.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LocaleEntity.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StateEntity.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CityEntity.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SkillEntity.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SessionDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto migrations are declared, so Room has no spec classes to look for
        // on the builder.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns no migrations of its own. Moving a file from an older VERSION depends on what
        // the builder supplies.
        return new ArrayList<Migration>();
    }

    @Override
    public UserDao userDao() {
        // Double-checked locking: the fast path returns the cached instance without taking the
        // lock. The check inside synchronized stops two threads that both saw null from building
        // two UserDaoImpl instances.
        if (_userDao != null) {
            return _userDao;
        }
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new UserDaoImpl(this);
            }
            return _userDao;
        }
    }

    @Override
    public JobCache bookmarkDao() {
        // Same lazy pattern. Every caller of bookmarkDao shares the one JobDaoImpl built here.
        if (_jobCache != null) {
            return _jobCache;
        }
        synchronized (this) {
            if (_jobCache == null) {
                _jobCache = new JobDaoImpl(this);
            }
            return _jobCache;
        }
    }

    @Override
    public CityDao catalogDao() {
        // CityDaoImpl is built at most once under the database's own lock, the same lock every
        // other getter uses.
        if (_cityDao != null) {
            return _cityDao;
        }
        synchronized (this) {
            if (_cityDao == null) {
                _cityDao = new CityDaoImpl(this);
            }
            return _cityDao;
        }
    }

    @Override
    public CatalogDataSource appConfigDao() {
        // The instance handed out as CatalogDataSource is a SyncDaoImpl, created on the first call
        // and reused afterwards.
        if (_catalogDataSource != null) {
            return _catalogDataSource;
        }
        synchronized (this) {
            if (_catalogDataSource == null) {
                _catalogDataSource = new SyncDaoImpl(this);
            }
            return _catalogDataSource;
        }
    }

    @Override
    public EventDataSource feedDao() {
        // The instance handed out as EventDataSource is a JobTitlesDaoImpl.
        if (_eventDataSource != null) {
            return _eventDataSource;
        }
        synchronized (this) {
            if (_eventDataSource == null) {
                _eventDataSource = new JobTitlesDaoImpl(this);
            }
            return _eventDataSource;
        }
    }

    @Override
    public LocaleDataSource cardPlacementDao() {
        // The instance handed out as LocaleDataSource is a LocalityDaoImpl.
        if (_localeDataSource != null) {
            return _localeDataSource;
        }
        synchronized (this) {
            if (_localeDataSource == null) {
                _localeDataSource = new LocalityDaoImpl(this);
            }
            return _localeDataSource;
        }
    }

    @Override
    public FfjDao applyOptionDao() {
        // FfjDaoImpl comes from the network responsebody package, but it is cached here like the
        // others.
        if (_ffjDao != null) {
            return _ffjDao;
        }
        synchronized (this) {
            if (_ffjDao == null) {
                _ffjDao = new FfjDaoImpl(this);
            }
            return _ffjDao;
        }
    }

    @Override
    public Storage jobDetailsDao() {
        // The instance handed out as Storage is a SeekhoImpressionDaoImpl.
        if (_storage != null) {
            return _storage;
        }
        synchronized (this) {
            if (_storage == null) {
                _storage = new SeekhoImpressionDaoImpl(this);
            }
            return _storage;
        }
    }

    @Override
    public SkillDao statewiseSkillDao() {
        if (_skillDao != null) {
            return _skillDao;
        }
        synchronized (this) {
            if (_skillDao == null) {
                _skillDao = new SkillDaoImpl(this);
            }
            return _skillDao;
        }
    }

    @Override
    public MetadataEntity appUsageDao() {
        // The instance handed out as MetadataEntity is a MetadataEntityDaoImpl.
        if (_metadataEntity != null) {
            return _metadataEntity;
        }
        synchronized (this) {
            if (_metadataEntity == null) {
                _metadataEntity = new MetadataEntityDaoImpl(this);
            }
            return _metadataEntity;
        }
    }

    @Override
    public ConfigDataSource cityDao() {
        // The instance handed out as ConfigDataSource is a ConfigDataSourceDaoImpl.
        if (_configDataSource != null) {
            return _configDataSource;
        }
        synchronized (this) {
            if (_configDataSource == null) {
                _configDataSource = new ConfigDataSourceDaoImpl(this);
            }
            return _configDataSource;
        }
    }

    @Override
    public CategoryEntity templateDao() {
        // CategoryEntity and the getters after it return entity-package interfaces, with the same
        // build-once caching.
        if (_categoryEntity != null) {
            return _categoryEntity;
        }
        synchronized (this) {
            if (_categoryEntity == null) {
                _categoryEntity = new CategoryEntityDaoImpl(this);
            }
            return _categoryEntity;
        }
    }

    @Override
    public LocaleEntity templateTagDao() {
        if (_localeEntity != null) {
            return _localeEntity;
        }
        synchronized (this) {
            if (_localeEntity == null) {
                _localeEntity = new LocaleEntityDaoImpl(this);
            }
            return _localeEntity;
        }
    }

    @Override
    public StateEntity feedDataDao() {
        if (_stateEntity != null) {
            return _stateEntity;
        }
        synchronized (this) {
            if (_stateEntity == null) {
                _stateEntity = new StateEntityDaoImpl(this);
            }
            return _stateEntity;
        }
    }

    @Override
    public CityEntity bannerDao() {
        if (_cityEntity != null) {
            return _cityEntity;
        }
        synchronized (this) {
            if (_cityEntity == null) {
                _cityEntity = new CityEntityDaoImpl(this);
            }
            return _cityEntity;
        }
    }

    @Override
    public SkillEntity srDao() {
        if (_skillEntity != null) {
            return _skillEntity;
        }
        synchronized (this) {
            if (_skillEntity == null) {
                _skillEntity = new SkillEntityDaoImpl(this);
            }
            return _skillEntity;
        }
    }

    @Override
    public SessionDao cardInfoDao() {
        // The last getter. The instance handed out as SessionDao is a SessionDaoImpl, built once
        // and shared.
        if (_sessionDao != null) {
            return _sessionDao;
        }
        synchronized (this) {
            if (_sessionDao == null) {
                _sessionDao = new SessionDaoImpl(this);
            }
            return _sessionDao;
        }
    }
}
