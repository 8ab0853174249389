/*
 * Maps notification kinds to integer ids read through getNotificationId. Ids are not unique: three
 * constants share 780 and two share 781, so an id alone does not identify a single constant. Ids
 * also do not rise with declaration order, since PROFILE (730) follows the 750 entry.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NotificationType {
    FIRST_SHORTLISTING(701),
    SHORTLISTING(702),
    READY_FOR_INTERVIEW(703),
    GET_INVITED_FOR_INTERVIEW(704),
    EXPERIENCE_SKILLS_CHECKUP(705),
    UPLOAD_CV(706),
    NEW_JOBS(707),
    LEARN_TAB(711),
    SILENT_PUSH_NOTIFICATION_CENTER_RECRUITER_ACTION(750),
    PROFILE(730),
    SIMILAR_JOBS(740),
    TATA_MOTORS(741),
    RECRUITER_CALL_INTENT(761),
    FFJ_TIMER(777),
    QUARAVIK_NEW_BUCKET_GENERATED(778),
    QUARAVIK_JS_APPLIED_MATCHED(779),
    QUARAVIK_REC_SHORTLISTED_SEEKER(780),
    QUARAVIK_REC_MESSAGED_SEEKER(780),
    QUARAVIK_REC_CALLED_SEEKER(780),
    QUARAVIK_RECRUITER_JOB_CLOSED(781),
    QUARAVIK_RECRUITER_JOB_REJECTED(781),
    QUARAVIK_JOB_CLOSED_EXPIRED(782);
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Plain int set once per constant; it is unrelated to ordinal(), which counts declaration
     * position from 0.
     */
    private final int notificationId;

    NotificationType(int i) {
        this.notificationId = i;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getNotificationId() {
        return this.notificationId;
    }
}
