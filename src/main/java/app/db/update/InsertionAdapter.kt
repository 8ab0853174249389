/*
 * Writes rows into the app database through Room's shared insert statement. The tableKind given at
 * construction picks both the SQL text that createQuery returns and the branch of bind that fills
 * its placeholders. Room's EntityInsertionAdapter compiles the text from createQuery into a
 * reusable statement and calls bind for each entity before running it, so the 1-based indices in
 * each bind branch must follow the column list of the matching query exactly. JSON columns are
 * serialized with the converters of the owning DAO, passed in as converters and cast to that
 * table's DAO type, while the two location tables are handed whole to a LocationInsertAdapter.
 */
package app.db.update

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.util.JobDaoImpl
import app.util.LocationInsertAdapter
import app.util.UserDaoImpl
import com.lanletra.jobs.data.database.Database
import com.lanletra.jobs.data.entities.Company
import com.lanletra.jobs.data.entities.Info
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.JobHighlights
import com.lanletra.jobs.data.entities.JobTitles
import com.lanletra.jobs.data.entities.MissingDetails
import com.lanletra.jobs.data.entities.MobilityOptions
import com.lanletra.jobs.data.entities.Recruiter
import com.lanletra.jobs.data.entities.Resume
import com.lanletra.jobs.data.entities.Session
import com.lanletra.jobs.data.entities.Skill
import com.lanletra.jobs.data.entities.UpdateAlarm
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.UserLocality
import com.lanletra.jobs.data.entities.UserQualification
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.data.network.responsebody.FfjDaoImpl

/**
 * INSERT adapter shared by the DAOs of the app database. [tableKind] selects the table: 9
 * `job_titles`, 10 `jobs`, 11 `location_city`, 12 `locality`, 13 `session`, 14 `skill`, 15 `ffj_jobs`,
 * 16 `user` and 17 `seekho_impression`; [converters] is the DAO
 * whose converters serialize the entity's JSON columns. A row with the same primary key is
 * replaced. The jobs and user columns and their binding follow [UpdateAdapter]; location_city and
 * locality are written by [LocationInsertAdapter].
 */
class InsertionAdapter(
    val converters: Any,
    database: Database,
    val tableKind: Int,
) : EntityInsertionAdapter<Any>(database) {

    /**
     * Built once, from the same fixed tableKind that createQuery and bind switch on. It is
     * non-null exactly for kinds 11 and 12, so the non-null assertions in those two branches
     * cannot fail. Each of the two kinds gets its own LocationInsertAdapter on the same database,
     * differing only in the second argument, and every other kind leaves this null.
     */
    private val locationAdapter: LocationInsertAdapter? = when (tableKind) {
        11 -> LocationInsertAdapter(database, 0)
        12 -> LocationInsertAdapter(database, 1)
        else -> null
    }

    /**
     * The text depends only on tableKind, so repeated calls give the same SQL for one adapter.
     * Every query uses OR REPLACE: when an incoming row collides with an existing row on the
     * primary key or a unique constraint, SQLite deletes the old row and inserts the new one. The
     * new row then takes the place of the old one wholesale rather than merging into it. A kind
     * outside 9 to 17 throws IllegalStateException on the first use, before any row is written.
     */
    override fun createQuery(): String {
        return when (tableKind) {
            // Four columns, bound by the kind 9 branch as two strings around two integers.
            9 -> "INSERT OR REPLACE INTO `job_titles` (`title`,`title_id`,`category_id`,`category_name`) VALUES (?,?,?,?)"
            // Seventy-four columns, and the kind 10 branch of bind fills indices 1 through 74 in
            // exactly this order. Adding, removing or moving a column here means shifting every
            // later index in that branch, or values land in the wrong columns without any error
            // from SQLite. Some column names differ from the Job property bound into them;
            // applied, for example, takes entity.applied, while isJobApplied is a separate column.
            10 -> "INSERT OR REPLACE INTO `jobs` (`id`,`application_status`,`applicationStatusMessage`,`applied`,`callAllowed`,`showApplyButton`,`called`,`company`,`createdAt`,`expText`,`expTextHtml`,`interviewAddress`,`interviewAddressLat`,`interviewAddressLng`,`interviewMessage`,`jobDescription`,`jobAddress`,`jobShift`,`jobTitle`,`jobType`,`noOfOpenings`,`postedOn`,`shortJobAddress`,`recruiter`,`distance`,`salary`,`salarySRP`,`salaryHtml`,`jobSkills`,`updatedAt`,`walkin`,`isJobApplied`,`screeningEnabled`,`showQuestionnaire`,`showScreeningQuestionnaire`,`requirements`,`shareMessage`,`jobTypeSrp`,`eligibilityQuestion`,`isExpired`,`isVerified`,`isMatched`,`isNew`,`isWfh`,`isPartTime`,`isFullTime`,`isPartTimeAndFullTime`,`isContract`,`openings`,`jobHighlights`,`info`,`showReport`,`locality`,`srpTupleMessage`,`fullAudio`,`shortAudio`,`highDemand`,`activeHr`,`isSeen`,`showMobility`,`mobility`,`isPerPacketBased`,`is_target_based`,`isPlaying`,`okCallCount`,`greatCallCount`,`isReported`,`categoryId`,`roleCategory`,`feedScore`,`promotedText`,`brandLogo`,`companyLogoVariant`,`callFeedNudgeType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Both location kinds take the SQL from the delegate, so its column list and its bind
            // stay consistent with each other without this class knowing them.
            11, 12 -> locationAdapter!!.createQuery()
            // Six columns keyed by sessionId, the same key the session delete statement matches
            // on.
            13 -> "INSERT OR REPLACE INTO `session` (`sessionId`,`sessionCount`,`sessionResumedCount`,`sessionStartTime`,`sessionEndTime`,`sessionTotalTime`) VALUES (?,?,?,?,?,?)"
            // Five columns; id and questionId are integers that may be NULL, and isSelected is
            // stored as 0 or 1.
            14 -> "INSERT OR REPLACE INTO `skill` (`id`,`details`,`label`,`questionId`,`isSelected`) VALUES (?,?,?,?,?)"
            // Nine columns; the job column holds the whole nested Job as JSON text, serialized in
            // bind with the converters of an FfjDaoImpl.
            15 -> "INSERT OR REPLACE INTO `ffj_jobs` (`id`,`jobId`,`bucketId`,`callAllowed`,`source`,`job`,`createdAt`,`isUpdated`,`canUndo`) VALUES (?,?,?,?,?,?,?,?,?)"
            // Forty-six columns, matched by indices 1 to 46 in the kind 16 branch. Several column
            // names differ from the User property written into them: isSMSEnabled comes from
            // isSmsEnabled, contactSyncFlow from contactSyncFlowAB, showEmptyStateQuaravik from
            // showQuaravikEmptyState and isSkilled from isSkilledUser. Renaming either side needs
            // the other side checked by position, not by name.
            16 -> "INSERT OR REPLACE INTO `user` (`userId`,`jobRoles`,`otherCity`,`isFresher`,`workExp`,`address`,`gender`,`profilePhoto`,`learnTabLabel`,`locality`,`lastName`,`languagesKnown`,`currentSalary`,`skills`,`showLearnTab`,`qualification`,`missingDetails`,`phone`,`name`,`isWhatsappEnabled`,`isWhatsappPermissionAllowed`,`isWhatsappEnabledForRecruiter`,`isSMSEnabled`,`firstName`,`categoriesText`,`email`,`verifiedEmail`,`age`,`resume`,`updateAlarm`,`isSalaryMandatory`,`audioId`,`audioUrl`,`isAudioAllowed`,`isHero`,`isProfilePhotoDefault`,`referralReactivationState`,`contactSyncFlow`,`isTamoEligible`,`totalJobCount`,`totalCompanyCount`,`isQuaravikEligible`,`showEmptyStateQuaravik`,`isQuaravikRefreshable`,`isSkilled`,`showBottomNav`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Six columns, all of which the kind 17 branch may bind as NULL.
            17 -> "INSERT OR REPLACE INTO `seekho_impression` (`contentId`,`position`,`isViewed`,`isTapped`,`sessionId`,`timeStamp`) VALUES (?,?,?,?,?,?)"
            else -> throw IllegalStateException("No table for insertion kind $tableKind")
        }
    }

    /**
     * Binds one entity in the column order of [createQuery]; the entity must be of the type for
     * [tableKind].
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // Each branch first casts entity with "as". An entity of the wrong type for this kind
        // throws ClassCastException before anything is bound, and the cast also lets Kotlin
        // smart-cast entity for the rest of the branch. The branches are matched by value, so kind
        // 17 coming before kind 16 changes nothing.
        when (tableKind) {
            9 -> {
                // A statement built for job_titles expects a JobTitles, and any other entity type
                // fails here.
                entity as JobTitles
                statement.bindString(1, entity.title)
                // title_id and category_id are Kotlin Ints widened to Long, since SQLite binds
                // every integer as a 64-bit value.
                statement.bindLong(2, entity.title_id.toLong())
                statement.bindLong(3, entity.category_id.toLong())
                statement.bindString(4, entity.category_name)
            }

            10 -> {
                entity as Job
                statement.bindString(1, entity.id)
                // The pattern used for every nullable text column: a null property becomes SQL
                // NULL rather than an empty string, so readers can still tell "absent" apart from
                // "blank". The non-null assertion reads the property a second time after the null
                // check.
                if (entity.application_status == null) statement.bindNull(2) else statement.bindString(
                    2,
                    entity.application_status!!
                )
                if (entity.applicationStatusMessage == null) statement.bindNull(3) else statement.bindString(
                    3,
                    entity.applicationStatusMessage
                )
                // A non-null Boolean is stored as the integer 1 or 0, because SQLite has no
                // boolean type.
                val tmp_isApplied = entity.applied
                statement.bindLong(4, if (tmp_isApplied) 1L else 0L)
                val tmpCallAllowed = entity.callAllowed
                // A nullable Boolean keeps three states in the column: NULL when unknown, 0 for
                // false and 1 for true. For example, callAllowed = false binds 0, while
                // callAllowed = null binds NULL.
                if (tmpCallAllowed == null) statement.bindNull(5) else {
                    val tmpCallAllowed_1: Int = if (tmpCallAllowed) 1 else 0
                    statement.bindLong(5, tmpCallAllowed_1.toLong())
                }
                val tmpShowApplyButton = entity.showApplyButton
                if (tmpShowApplyButton == null) statement.bindNull(6) else {
                    val tmpShowApplyButton_1: Int = if (tmpShowApplyButton) 1 else 0
                    statement.bindLong(6, tmpShowApplyButton_1.toLong())
                }
                val tmp_isCalled = entity.called
                statement.bindLong(7, if (tmp_isCalled) 1L else 0L)
                // The company object goes in as JSON text through a Moshi adapter taken from the
                // JobDaoImpl's converters. The cast of the val converters smart-casts it for the
                // rest of this branch, which is why the later JSON columns reach
                // converters.converters without casting again. Kind 10 therefore requires a
                // JobDaoImpl as its converters.
                statement.bindString(
                    8,
                    (converters as JobDaoImpl).converters.run { moshi.adapter(Company::class.java) }
                        .toJson(entity.company)
                )
                // createdAt is stored as text as given; no date parsing happens here.
                if (entity.createdAt == null) statement.bindNull(9) else statement.bindString(
                    9,
                    entity.createdAt
                )
                if (entity.expText == null) statement.bindNull(10) else statement.bindString(
                    10,
                    entity.expText
                )
                if (entity.expTextHtml == null) statement.bindNull(11) else statement.bindString(
                    11,
                    entity.expTextHtml
                )
                if (entity.interviewAddress == null) statement.bindNull(12) else statement.bindString(
                    12,
                    entity.interviewAddress
                )
                if (entity.interviewAddressLat == null) statement.bindNull(13) else statement.bindString(
                    13,
                    entity.interviewAddressLat
                )
                if (entity.interviewAddressLng == null) statement.bindNull(14) else statement.bindString(
                    14,
                    entity.interviewAddressLng
                )
                if (entity.interviewMessage == null) statement.bindNull(15) else statement.bindString(
                    15,
                    entity.interviewMessage
                )
                if (entity.jobDescription == null) statement.bindNull(16) else statement.bindString(
                    16,
                    entity.jobDescription
                )
                if (entity.jobAddress == null) statement.bindNull(17) else statement.bindString(
                    17,
                    entity.jobAddress
                )
                if (entity.jobShift == null) statement.bindNull(18) else statement.bindString(
                    18,
                    entity.jobShift
                )
                if (entity.jobTitle == null) statement.bindNull(19) else statement.bindString(
                    19,
                    entity.jobTitle
                )
                if (entity.jobType == null) statement.bindNull(20) else statement.bindString(
                    20,
                    entity.jobType
                )
                if (entity.noOfOpenings == null) statement.bindNull(21) else statement.bindString(
                    21,
                    entity.noOfOpenings
                )
                if (entity.postedOn == null) statement.bindNull(22) else statement.bindString(
                    22,
                    entity.postedOn
                )
                if (entity.shortJobAddress == null) statement.bindNull(23) else statement.bindString(
                    23,
                    entity.shortJobAddress
                )
                // The recruiter object is written as JSON in the same way as the company, and the
                // column is bound with bindString rather than left NULL.
                statement.bindString(
                    24,
                    (converters as JobDaoImpl).converters.run { moshi.adapter(Recruiter::class.java) }
                        .toJson(entity.recruiter)
                )
                // distance and the three salary columns that follow are stored as the display
                // strings the Job carries, not as numbers.
                if (entity.distance == null) statement.bindNull(25) else statement.bindString(
                    25,
                    entity.distance
                )
                if (entity.salary == null) statement.bindNull(26) else statement.bindString(
                    26,
                    entity.salary
                )
                if (entity.salarySRP == null) statement.bindNull(27) else statement.bindString(
                    27,
                    entity.salarySRP
                )
                if (entity.salaryHtml == null) statement.bindNull(28) else statement.bindString(
                    28,
                    entity.salaryHtml
                )
                // Job skills are serialized by the converters' own skillsToJson. bindString needs
                // a non-null string, so the converter's output fills this column whatever the list
                // holds.
                statement.bindString(29, converters.converters.skillsToJson(entity.jobSkills))
                if (entity.updatedAt == null) statement.bindNull(30) else statement.bindString(
                    30,
                    entity.updatedAt
                )
                // From walkin through isContract, every flag follows the nullable three-state
                // pattern: NULL, 0 or 1.
                val tmpWalkin = entity.walkin
                if (tmpWalkin == null) statement.bindNull(31) else {
                    val tmpWalkin_1: Int = if (tmpWalkin) 1 else 0
                    statement.bindLong(31, tmpWalkin_1.toLong())
                }
                val tmpIsJobApplied = entity.isJobApplied
                if (tmpIsJobApplied == null) statement.bindNull(32) else {
                    val tmpIsJobApplied_1: Int = if (tmpIsJobApplied) 1 else 0
                    statement.bindLong(32, tmpIsJobApplied_1.toLong())
                }
                val tmpScreeningEnabled = entity.screeningEnabled
                if (tmpScreeningEnabled == null) statement.bindNull(33) else {
                    val tmpScreeningEnabled_1: Int = if (tmpScreeningEnabled) 1 else 0
                    statement.bindLong(33, tmpScreeningEnabled_1.toLong())
                }
                val tmpShowQuestionnaire = entity.showQuestionnaire
                if (tmpShowQuestionnaire == null) statement.bindNull(34) else {
                    val tmpShowQuestionnaire_1: Int = if (tmpShowQuestionnaire) 1 else 0
                    statement.bindLong(34, tmpShowQuestionnaire_1.toLong())
                }
                val tmpShowScreeningQuestionnaire = entity.showScreeningQuestionnaire
                if (tmpShowScreeningQuestionnaire == null) statement.bindNull(35) else {
                    val tmpShowScreeningQuestionnaire_1: Int = if (tmpShowScreeningQuestionnaire) 1 else 0
                    statement.bindLong(35, tmpShowScreeningQuestionnaire_1.toLong())
                }
                if (entity.requirements == null) statement.bindNull(36) else statement.bindString(
                    36,
                    entity.requirements
                )
                if (entity.shareMessage == null) statement.bindNull(37) else statement.bindString(
                    37,
                    entity.shareMessage
                )
                if (entity.jobTypeSrp == null) statement.bindNull(38) else statement.bindString(
                    38,
                    entity.jobTypeSrp
                )
                if (entity.eligibilityQuestion == null) statement.bindNull(39) else statement.bindString(
                    39,
                    entity.eligibilityQuestion
                )
                val tmpIsExpired = entity.isExpired
                if (tmpIsExpired == null) statement.bindNull(40) else {
                    val tmpIsExpired_1: Int = if (tmpIsExpired) 1 else 0
                    statement.bindLong(40, tmpIsExpired_1.toLong())
                }
                val tmpIsVerified = entity.isVerified
                if (tmpIsVerified == null) statement.bindNull(41) else {
                    val tmpIsVerified_1: Int = if (tmpIsVerified) 1 else 0
                    statement.bindLong(41, tmpIsVerified_1.toLong())
                }
                val tmpIsMatched = entity.isMatched
                if (tmpIsMatched == null) statement.bindNull(42) else {
                    val tmpIsMatched_1: Int = if (tmpIsMatched) 1 else 0
                    statement.bindLong(42, tmpIsMatched_1.toLong())
                }
                val tmpIsNew = entity.isNew
                if (tmpIsNew == null) statement.bindNull(43) else {
                    val tmpIsNew_1: Int = if (tmpIsNew) 1 else 0
                    statement.bindLong(43, tmpIsNew_1.toLong())
                }
                val tmpIsWfh = entity.isWfh
                if (tmpIsWfh == null) statement.bindNull(44) else {
                    val tmpIsWfh_1: Int = if (tmpIsWfh) 1 else 0
                    statement.bindLong(44, tmpIsWfh_1.toLong())
                }
                val tmpIsPartTime = entity.isPartTime
                if (tmpIsPartTime == null) statement.bindNull(45) else {
                    val tmpIsPartTime_1: Int = if (tmpIsPartTime) 1 else 0
                    statement.bindLong(45, tmpIsPartTime_1.toLong())
                }
                val tmpIsFullTime = entity.isFullTime
                if (tmpIsFullTime == null) statement.bindNull(46) else {
                    val tmpIsFullTime_1: Int = if (tmpIsFullTime) 1 else 0
                    statement.bindLong(46, tmpIsFullTime_1.toLong())
                }
                val tmpIsPartTimeAndFullTime = entity.isPartTimeAndFullTime
                if (tmpIsPartTimeAndFullTime == null) statement.bindNull(47) else {
                    val tmpIsPartTimeAndFullTime_1: Int = if (tmpIsPartTimeAndFullTime) 1 else 0
                    statement.bindLong(47, tmpIsPartTimeAndFullTime_1.toLong())
                }
                val tmpIsContract = entity.isContract
                if (tmpIsContract == null) statement.bindNull(48) else {
                    val tmpIsContract_1: Int = if (tmpIsContract) 1 else 0
                    statement.bindLong(48, tmpIsContract_1.toLong())
                }
                // openings is a separate text column from noOfOpenings at index 21, and each is
                // bound from its own property.
                if (entity.openings == null) statement.bindNull(49) else statement.bindString(
                    49,
                    entity.openings
                )
                // The parentheses carry no cast; converters is already a JobDaoImpl here through
                // the earlier smart cast in this branch.
                statement.bindString(
                    50,
                    (converters).converters.run { moshi.adapter(JobHighlights::class.java) }
                        .toJson(entity.jobHighlights)
                )
                // The info object is written as JSON with an adapter for Info, in the same way as
                // jobHighlights above.
                statement.bindString(
                    51,
                    (converters).converters.run { moshi.adapter(Info::class.java) }
                        .toJson(entity.info)
                )
                val tmpShowReport = entity.showReport
                if (tmpShowReport == null) statement.bindNull(52) else {
                    val tmpShowReport_1: Int = if (tmpShowReport) 1 else 0
                    statement.bindLong(52, tmpShowReport_1.toLong())
                }
                if (entity.locality == null) statement.bindNull(53) else statement.bindString(
                    53,
                    entity.locality
                )
                if (entity.srpTupleMessage == null) statement.bindNull(54) else statement.bindString(
                    54,
                    entity.srpTupleMessage
                )
                if (entity.fullAudio == null) statement.bindNull(55) else statement.bindString(
                    55,
                    entity.fullAudio
                )
                if (entity.shortAudio == null) statement.bindNull(56) else statement.bindString(
                    56,
                    entity.shortAudio
                )
                val tmpHighDemand = entity.highDemand
                if (tmpHighDemand == null) statement.bindNull(57) else {
                    val tmpHighDemand_1: Int = if (tmpHighDemand) 1 else 0
                    statement.bindLong(57, tmpHighDemand_1.toLong())
                }
                val tmpActiveHr = entity.activeHr
                if (tmpActiveHr == null) statement.bindNull(58) else {
                    val tmpActiveHr_1: Int = if (tmpActiveHr) 1 else 0
                    statement.bindLong(58, tmpActiveHr_1.toLong())
                }
                val tmpIsSeen = entity.isSeen
                if (tmpIsSeen == null) statement.bindNull(59) else {
                    val tmpIsSeen_1: Int = if (tmpIsSeen) 1 else 0
                    statement.bindLong(59, tmpIsSeen_1.toLong())
                }
                val tmpShowMobility = entity.showMobility
                if (tmpShowMobility == null) statement.bindNull(60) else {
                    val tmpShowMobility_1: Int = if (tmpShowMobility) 1 else 0
                    statement.bindLong(60, tmpShowMobility_1.toLong())
                }
                // The mobility options are stored as JSON, next to the showMobility flag at index
                // 60, which is bound separately.
                statement.bindString(
                    61,
                    (converters).converters.run { moshi.adapter(MobilityOptions::class.java) }
                        .toJson(entity.mobility)
                )
                val tmpIsPerPacketBased = entity.isPerPacketBased
                if (tmpIsPerPacketBased == null) statement.bindNull(62) else {
                    val tmpIsPerPacketBased_1: Int = if (tmpIsPerPacketBased) 1 else 0
                    statement.bindLong(62, tmpIsPerPacketBased_1.toLong())
                }
                val tmpIsTargetBased = entity.is_target_based
                if (tmpIsTargetBased == null) statement.bindNull(63) else {
                    val tmpIsTargetBased_1: Int = if (tmpIsTargetBased) 1 else 0
                    statement.bindLong(63, tmpIsTargetBased_1.toLong())
                }
                // isPlaying is a non-null Boolean, so it is stored as 0 or 1 and never as NULL.
                val tmp_isPlaying = entity.isPlaying
                statement.bindLong(64, if (tmp_isPlaying) 1L else 0L)
                val tmpOkCallCount = entity.okCallCount
                // okCallCount is bound as a Long directly, with no widening step, unlike the Int
                // columns such as categoryId.
                if (tmpOkCallCount == null) statement.bindNull(65) else statement.bindLong(
                    65,
                    tmpOkCallCount
                )
                val tmpGreatCallCount = entity.greatCallCount
                if (tmpGreatCallCount == null) statement.bindNull(66) else statement.bindLong(
                    66,
                    tmpGreatCallCount
                )
                val tmpIsReported = entity.isReported
                if (tmpIsReported == null) statement.bindNull(67) else {
                    val tmpIsReported_1: Int = if (tmpIsReported) 1 else 0
                    statement.bindLong(67, tmpIsReported_1.toLong())
                }
                // categoryId is a nullable Int, widened to Long only after the null check.
                val tmpCategoryId = entity.categoryId
                if (tmpCategoryId == null) statement.bindNull(68) else statement.bindLong(
                    68, tmpCategoryId.toLong()
                )
                if (entity.roleCategory == null) statement.bindNull(69) else statement.bindString(
                    69,
                    entity.roleCategory
                )
                // feedScore is bound as a double, which SQLite stores as an 8-byte REAL. If the
                // property is a Float, widening changes the digits that come back; for example,
                // 0.1f widens to 0.10000000149011612.
                val tmpFeedScore = entity.feedScore
                if (tmpFeedScore == null) statement.bindNull(70) else statement.bindDouble(
                    70,
                    tmpFeedScore.toDouble()
                )
                if (entity.promotedText == null) statement.bindNull(71) else statement.bindString(
                    71,
                    entity.promotedText
                )
                if (entity.brandLogo == null) statement.bindNull(72) else statement.bindString(
                    72,
                    entity.brandLogo
                )
                // companyLogoVariant is held as a nullable Boolean, so the column holds NULL, 0 or
                // 1 rather than a variant name.
                val tmpCompanyLogoVariant = entity.companyLogoVariant
                if (tmpCompanyLogoVariant == null) statement.bindNull(73) else {
                    val tmpCompanyLogoVariant_1: Int = if (tmpCompanyLogoVariant) 1 else 0
                    statement.bindLong(73, tmpCompanyLogoVariant_1.toLong())
                }
                // The last of the 74 placeholders; its index has to match the count in the jobs
                // query.
                if (entity.callFeedNudgeType == null) statement.bindNull(74) else statement.bindString(
                    74,
                    entity.callFeedNudgeType!!
                )
            }

            // The delegate does the binding that pairs with the SQL it returned in createQuery, so
            // the two location tables keep their own column order.
            11, 12 -> locationAdapter!!.bind(statement, entity)

            // Session rows: sessionId is the key used by the session delete statement. The counts
            // and the start time are non-null, while end time and total time may be missing and
            // are stored as NULL.
            13 -> {
                entity as Session
                statement.bindString(1, entity.sessionId)
                // sessionCount and sessionResumedCount are Ints widened to Long; sessionStartTime
                // is bound as a Long directly.
                statement.bindLong(2, entity.sessionCount.toLong())
                statement.bindLong(3, entity.sessionResumedCount.toLong())
                statement.bindLong(4, entity.sessionStartTime)
                val tmpSessionEndTime = entity.sessionEndTime
                if (tmpSessionEndTime == null) statement.bindNull(5) else statement.bindLong(5, tmpSessionEndTime)
                val tmpSessionTotalTime = entity.sessionTotalTime
                if (tmpSessionTotalTime == null) statement.bindNull(6) else statement.bindLong(6, tmpSessionTotalTime)
            }

            14 -> {
                entity as Skill
                // A null skill id is stored as NULL, not as 0, so it stays apart from a real id of
                // 0.
                val tmpId = entity.id
                if (tmpId == null) statement.bindNull(1) else statement.bindLong(1, tmpId.toLong())
                if (entity.details == null) statement.bindNull(2) else statement.bindString(2, entity.details)
                if (entity.label == null) statement.bindNull(3) else statement.bindString(3, entity.label)
                val tmpQuestionId = entity.questionId
                if (tmpQuestionId == null) statement.bindNull(4) else statement.bindLong(4, tmpQuestionId.toLong())
                // isSelected is non-null and is stored as 0 or 1.
                statement.bindLong(5, if (entity.isSelected) 1L else 0L)
            }

            // FFJob rows keep their whole Job as JSON in the job column, next to the ids and the
            // bucket it belongs to.
            15 -> {
                entity as FFJob
                val tmpId = entity.id
                if (tmpId == null) statement.bindNull(1) else statement.bindLong(1, tmpId.toLong())
                val tmpJobId = entity.jobId
                if (tmpJobId == null) statement.bindNull(2) else statement.bindLong(2, tmpJobId.toLong())
                if (entity.bucketId == null) statement.bindNull(3) else statement.bindString(3, entity.bucketId)
                // callAllowed follows the three-state pattern, written inline as NULL, 0 or 1.
                val tmpCallAllowed = entity.callAllowed
                if (tmpCallAllowed == null) statement.bindNull(4) else statement.bindLong(4, if (tmpCallAllowed) 1L else 0L)
                if (entity.source == null) statement.bindNull(5) else statement.bindString(5, entity.source)
                // This branch casts converters to FfjDaoImpl instead of JobDaoImpl, so kind 15
                // requires that DAO; any other DAO type throws ClassCastException here.
                val tmpJob = (converters as FfjDaoImpl).converters.run { moshi.adapter(Job::class.java) }
                    .toJson(entity.job)
                statement.bindString(6, tmpJob)
                // createdAt, isUpdated and canUndo are non-null, so they are bound without null
                // checks.
                statement.bindLong(7, entity.createdAt)
                statement.bindLong(8, if (entity.isUpdated) 1L else 0L)
                statement.bindLong(9, if (entity.canUndo) 1L else 0L)
            }

            // Every field of the impression body is nullable, so any column of the row may end up
            // NULL.
            17 -> {
                entity as SeekhoImpressionBody
                val tmpContentId = entity.contentId
                if (tmpContentId == null) statement.bindNull(1) else statement.bindLong(1, tmpContentId.toLong())
                val tmpPosition = entity.position
                if (tmpPosition == null) statement.bindNull(2) else statement.bindLong(2, tmpPosition.toLong())
                // isViewed and isTapped follow the three-state pattern: NULL, 0 or 1.
                val tmpIsViewed = entity.isViewed
                if (tmpIsViewed == null) statement.bindNull(3) else statement.bindLong(3, if (tmpIsViewed) 1L else 0L)
                val tmpIsTapped = entity.isTapped
                if (tmpIsTapped == null) statement.bindNull(4) else statement.bindLong(4, if (tmpIsTapped) 1L else 0L)
                val tmpSessionId = entity.sessionId
                if (tmpSessionId == null) statement.bindNull(5) else statement.bindString(5, tmpSessionId)
                // timeStamp is bound as a Long directly.
                val tmpTimeStamp = entity.timeStamp
                if (tmpTimeStamp == null) statement.bindNull(6) else statement.bindLong(6, tmpTimeStamp)
            }

            // User rows need a UserDaoImpl as converters; its converters serialize the list and
            // object columns below.
            16 -> {
                entity as User
                // A null userId is stored as NULL; otherwise the Int is widened to Long.
                if (entity.userId == null) statement.bindNull(1) else statement.bindLong(
                    1,
                    entity.userId.toLong()
                )
                // The cast to UserDaoImpl here smart-casts converters for the rest of this branch,
                // so the later JSON columns use converters.converters without casting again.
                statement.bindString(
                    2,
                    (converters as UserDaoImpl).converters.jobCategoriesToJson(entity.jobRoles)
                )
                if (entity.otherCity == null) statement.bindNull(3) else statement.bindString(
                    3,
                    entity.otherCity
                )
                val tmpIsFresher = entity.isFresher
                if (tmpIsFresher == null) statement.bindNull(4) else {
                    val tmp: Int = if (tmpIsFresher) 1 else 0
                    statement.bindLong(4, tmp.toLong())
                }
                // Work experience goes in as JSON from the converters' list serializer, and the
                // column is never left NULL.
                statement.bindString(
                    5,
                    converters.converters.workExperiencesToJson(entity.workExp)
                )
                if (entity.address == null) statement.bindNull(6) else statement.bindString(
                    6,
                    entity.address
                )
                if (entity.gender == null) statement.bindNull(7) else statement.bindString(
                    7,
                    entity.gender
                )
                if (entity.profilePhoto == null) statement.bindNull(8) else statement.bindString(
                    8,
                    entity.profilePhoto
                )
                if (entity.learnTabLabel == null) statement.bindNull(9) else statement.bindString(
                    9,
                    entity.learnTabLabel
                )
                // The user's locality object is stored as JSON through a Moshi adapter for
                // UserLocality.
                statement.bindString(
                    10,
                    converters.converters.run { moshi.adapter(UserLocality::class.java) }.toJson(
                        entity.locality
                    )
                )
                if (entity.lastName == null) statement.bindNull(11) else statement.bindString(
                    11,
                    entity.lastName
                )
                // The languages known are serialized by the converters' languagesToJson.
                statement.bindString(
                    12,
                    converters.converters.languagesToJson(entity.languagesKnown)
                )
                // currentSalary is a nullable number stored as an integer, with NULL for a missing
                // value.
                if (entity.currentSalary == null) statement.bindNull(13) else statement.bindLong(
                    13,
                    entity.currentSalary.toLong()
                )
                // Unlike jobRoles, workExp and languagesKnown, which are serialized even when
                // empty, a null skills list is stored as NULL. The converter runs only on a
                // present list.
                val skills = entity.skills?.let { converters.converters.stringsToJson(it) }
                if (skills == null) statement.bindNull(14) else statement.bindString(
                    14,
                    skills
                )
                val tmpShowLearnTab = entity.showLearnTab
                if (tmpShowLearnTab == null) statement.bindNull(15) else {
                    val tmpShowLearnTab_1: Int = if (tmpShowLearnTab) 1 else 0
                    statement.bindLong(15, tmpShowLearnTab_1.toLong())
                }
                // qualification and missingDetails each go in as JSON through their own Moshi
                // adapter, and neither column is bound as NULL here.
                statement.bindString(
                    16,
                    converters.converters.run { moshi.adapter(UserQualification::class.java) }
                        .toJson(entity.qualification)
                )
                statement.bindString(
                    17,
                    converters.converters.run { moshi.adapter(MissingDetails::class.java) }
                        .toJson(entity.missingDetails)
                )
                if (entity.phone == null) statement.bindNull(18) else statement.bindString(
                    18,
                    entity.phone
                )
                if (entity.name == null) statement.bindNull(19) else statement.bindString(
                    19,
                    entity.name
                )
                // The four contact-permission flags follow the three-state pattern: NULL, 0 or 1.
                val tmpIsWhatsappEnabled = entity.isWhatsappEnabled
                if (tmpIsWhatsappEnabled == null) statement.bindNull(20) else {
                    val tmpIsWhatsappEnabled_1: Int = if (tmpIsWhatsappEnabled) 1 else 0
                    statement.bindLong(20, tmpIsWhatsappEnabled_1.toLong())
                }
                val tmpIsWhatsappPermissionAllowed = entity.isWhatsappPermissionAllowed
                if (tmpIsWhatsappPermissionAllowed == null) statement.bindNull(21) else {
                    val tmpIsWhatsappPermissionAllowed_1: Int =
                        if (tmpIsWhatsappPermissionAllowed) 1 else 0
                    statement.bindLong(21, tmpIsWhatsappPermissionAllowed_1.toLong())
                }
                val tmpIsWhatsappEnabledForRecruiter = entity.isWhatsappEnabledForRecruiter
                if (tmpIsWhatsappEnabledForRecruiter == null) statement.bindNull(22) else {
                    val tmpIsWhatsappEnabledForRecruiter_1: Int =
                        if (tmpIsWhatsappEnabledForRecruiter) 1 else 0
                    statement.bindLong(22, tmpIsWhatsappEnabledForRecruiter_1.toLong())
                }
                // The property isSmsEnabled fills the column named isSMSEnabled.
                val tmpIsSMSEnabled = entity.isSmsEnabled
                if (tmpIsSMSEnabled == null) statement.bindNull(23) else {
                    val tmpIsSMSEnabled_1: Int = if (tmpIsSMSEnabled) 1 else 0
                    statement.bindLong(23, tmpIsSMSEnabled_1.toLong())
                }
                if (entity.firstName == null) statement.bindNull(24) else statement.bindString(
                    24,
                    entity.firstName
                )
                if (entity.categoriesText == null) statement.bindNull(25) else statement.bindString(
                    25,
                    entity.categoriesText
                )
                if (entity.email == null) statement.bindNull(26) else statement.bindString(
                    26,
                    entity.email
                )
                if (entity.verifiedEmail == null) statement.bindNull(27) else statement.bindString(
                    27,
                    entity.verifiedEmail
                )
                // age is a nullable number, widened to Long when present.
                if (entity.age == null) statement.bindNull(28) else statement.bindLong(
                    28,
                    entity.age.toLong()
                )
                // resume and updateAlarm are objects stored as JSON text.
                statement.bindString(
                    29,
                    converters.converters.run { moshi.adapter(Resume::class.java) }.toJson(entity.resume)
                )
                statement.bindString(
                    30,
                    converters.converters.run { moshi.adapter(UpdateAlarm::class.java) }
                        .toJson(entity.updateAlarm)
                )
                // isSalaryMandatory and the flags from isAudioAllowed to referralReactivationState
                // are non-null, so they are 0 or 1 and never NULL.
                val tmp_isSalaryMandatory = entity.isSalaryMandatory
                statement.bindLong(31, if (tmp_isSalaryMandatory) 1L else 0L)
                if (entity.audioId == null) statement.bindNull(32) else statement.bindString(
                    32,
                    entity.audioId
                )
                if (entity.audioUrl == null) statement.bindNull(33) else statement.bindString(
                    33,
                    entity.audioUrl
                )
                val tmp_isAudioAllowed = entity.isAudioAllowed
                statement.bindLong(34, if (tmp_isAudioAllowed) 1L else 0L)
                val tmp_isHero = entity.isHero
                statement.bindLong(35, if (tmp_isHero) 1L else 0L)
                val tmp_isProfilePhotoDefault = entity.isProfilePhotoDefault
                statement.bindLong(36, if (tmp_isProfilePhotoDefault) 1L else 0L)
                val tmp_referralReactivationState = entity.referralReactivationState
                statement.bindLong(37, if (tmp_referralReactivationState) 1L else 0L)
                // The property contactSyncFlowAB fills the column named contactSyncFlow, as a
                // nullable string.
                if (entity.contactSyncFlowAB == null) statement.bindNull(38) else statement.bindString(
                    38,
                    entity.contactSyncFlowAB
                )
                val tmp_isTamoEligible = entity.isTamoEligible
                statement.bindLong(39, if (tmp_isTamoEligible) 1L else 0L)
                // The two totals are non-null Ints, widened to Long.
                statement.bindLong(40, entity.totalJobCount.toLong())
                statement.bindLong(41, entity.totalCompanyCount.toLong())
                // The three Quaravik flags are nullable and keep NULL when unknown.
                val tmpIsQuaravikEligible = entity.isQuaravikEligible
                if (tmpIsQuaravikEligible == null) statement.bindNull(42) else {
                    val tmpIsQuaravikEligible_1: Int = if (tmpIsQuaravikEligible) 1 else 0
                    statement.bindLong(42, tmpIsQuaravikEligible_1.toLong())
                }
                // The property showQuaravikEmptyState fills the column named
                // showEmptyStateQuaravik.
                val tmpShowEmptyStateQuaravik = entity.showQuaravikEmptyState
                if (tmpShowEmptyStateQuaravik == null) statement.bindNull(43) else {
                    val tmpShowEmptyStateQuaravik_1: Int = if (tmpShowEmptyStateQuaravik) 1 else 0
                    statement.bindLong(43, tmpShowEmptyStateQuaravik_1.toLong())
                }
                val tmpIsQuaravikRefreshable = entity.isQuaravikRefreshable
                if (tmpIsQuaravikRefreshable == null) statement.bindNull(44) else {
                    val tmpIsQuaravikRefreshable_1: Int = if (tmpIsQuaravikRefreshable) 1 else 0
                    statement.bindLong(44, tmpIsQuaravikRefreshable_1.toLong())
                }
                // The property isSkilledUser fills the column named isSkilled.
                val tmpIsSkilled = entity.isSkilledUser
                if (tmpIsSkilled == null) statement.bindNull(45) else {
                    val tmpIsSkilled_1: Int = if (tmpIsSkilled) 1 else 0
                    statement.bindLong(45, tmpIsSkilled_1.toLong())
                }
                // The last of the 46 placeholders in the user query; a new user column has to be
                // appended to both the query and this branch at the same position.
                val tmpShowBottomNav = entity.showBottomNav
                if (tmpShowBottomNav == null) statement.bindNull(46) else {
                    val tmpShowBottomNav_1: Int = if (tmpShowBottomNav) 1 else 0
                    statement.bindLong(46, tmpShowBottomNav_1.toLong())
                }
            }

            else -> throw IllegalStateException("No table for insertion kind $tableKind")
        }
    }
}
