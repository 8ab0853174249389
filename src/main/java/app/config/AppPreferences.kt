/*
 * Keeps the app's locally saved user details, flags and counters in one Android SharedPreferences
 * store and gives the rest of the app typed getters and setters for them. Most settings are a
 * Kotlin Pair of key name to default value. Getters pass both halves of the pair to the matching
 * SharedPreferences getter, so a missing key yields the default. Setters open an editor, put one
 * value and call apply, which updates the in-memory copy at once and writes to disk in the
 * background. Every member reaches the store through the lateinit preferences field, except the
 * setters that hand their value to ErrorDialogUtils. Many later members are aliases that forward
 * to an earlier getter or setter under another name.
 */
package app.config

import android.content.SharedPreferences
import app.models.OnboardingStep
import app.util2.fromJsonList
import app.errors.ErrorDialogUtils
import com.lanletra.jobs.data.classes.AppLocale
import com.lanletra.jobs.data.entities.JobCategory
import com.squareup.moshi.Moshi
import java.util.UUID

/**
 * A singleton whose key pairs are built in declaration order the first time any member is touched,
 * so anything those initialisers call (AppLocale.getLocale below) runs at that moment.
 */
object AppPreferences {
    /**
     * Must be assigned before any getter or setter here runs; reading an unassigned lateinit
     * throws UninitializedPropertyAccessException rather than returning defaults.
     */
    lateinit var preferences: SharedPreferences

    /**
     * The default language tag is taken once, when the object is first used, so a later locale
     * change inside the same process does not move this default; a stored value always wins over
     * it.
     */
    private val appLanguagePref = "app_language" to AppLocale.getLocale().toLanguageTag()
    /**
     * getString is typed nullable, so the elvis keeps the result a non-null String, falling back
     * to the tag captured at startup.
     */
    fun getAppLanguage() = preferences.getString(appLanguagePref.first, appLanguagePref.second) ?: appLanguagePref.second
    fun setAppLanguage(value: String) { val editor = preferences.edit(); editor.putString(appLanguagePref.first, value).apply() }
    /** The app's language, as the audio video page reads it. */
    val appLanguage: String @JvmName("appLanguage") get() = getAppLanguage()

    private val appLanguageSelected = "app_language_selected" to false

    @JvmField val deviceMarked = "PREF_IS_DEVICE_MARKED" to false
    @JvmField val fcmPushed = "PREF_IS_FCM_PUSHED" to false
    /**
     * False until setFcmPushed(true) has been called at least once on this install.
     */
    fun isFcmPushed() = preferences.getBoolean(fcmPushed.first, fcmPushed.second)
    fun setFcmPushed(pushed: Boolean) = preferences.edit().putBoolean(fcmPushed.first, pushed).apply()

     /**
      * -1 while no version code has been stored.
      */
     val appVersionCode = "APP_VERSION_CODE" to -1
     /**
      * Writes the literal in this call, not a value passed in or read from the build, so the
      * stored code changes only when this line is edited.
      */
     fun setAppVersionCode() { preferences.edit().putInt(appVersionCode.first, 210030876).apply() }

    private val softProfileCompleted = "is_soft_profile_completed" to false

    private val psReferralCaptured = "is_ps_referral_captured" to false
    fun isPsReferralCaptured() = preferences.getBoolean(psReferralCaptured.first, psReferralCaptured.second)

    val attributionCaptured = "is_attribution_captured" to false

    private val phoneVerified = "is_phone_verified" to false

    private val loggedIn = "is_logged_in" to false

    /**
     * Empty until a name has been set; getOtherCityName can still return null by its type because
     * getString is nullable.
     */
    private val otherCityName = "user_other_city_name" to ""
    fun getOtherCityName() = preferences.getString(otherCityName.first , otherCityName.second)
    fun setOtherCityName(value: String) { val editor = preferences.edit(); editor.putString(otherCityName.first , value).apply() }

    /**
     * The default is OnboardingStep.LOGIN in its toString form, so a fresh install reads the login
     * step; setCheckpointKey must be given steps in that same string form for callers to match
     * them.
     */
    private val checkpointKey = "app_checkpoint_key" to OnboardingStep.LOGIN.toString()
    fun getCheckpointKey() = preferences.getString(checkpointKey.first , checkpointKey.second)
    fun setCheckpointKey(value: String) { val editor = preferences.edit(); editor.putString(checkpointKey.first , value).apply() }

    private val emailVerified = "is_email_verified" to false
    fun setEmailVerified(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(emailVerified.first, value).apply() }
    fun isEmailVerified() = preferences.getBoolean(emailVerified.first, emailVerified.second)

    /**
     * A separate key from session_count_key further down; the two counters are read and written
     * independently.
     */
    private val userSessionCount = "user_session_count_key" to 0
    fun getUserSessionCount() = preferences.getInt(userSessionCount.first, userSessionCount.second)
    /** The session count's key and default, for screens that write it. */
    val userSessionCountKey get() = userSessionCount

    private val userId = "user_id" to ""
    /**
     * Empty string rather than null while no user id is stored; getCandidateId below returns the
     * same value.
     */
    fun getUserId() = preferences.getString(userId.first, userId.second)
    /** The job seeker's candidate id: the signed-in user's id. */
    fun getCandidateId(): String? = getUserId()

     private val phone = "phone" to ""
     fun getPhone() = preferences.getString(phone.first, phone.second)
     fun setPhone(value: String) { val editor = preferences.edit(); editor.putString(phone.first, value).apply() }

     private val name = "name" to ""
     fun getName() = preferences.getString(name.first, name.second)
     fun setName(value: String) { val editor = preferences.edit(); editor.putString(name.first, value).apply() }

     private val photo = "photo" to ""
     fun getPhoto() = preferences.getString(photo.first, photo.second)
     fun setPhoto(value: String) { val editor = preferences.edit(); editor.putString(photo.first, value).apply() }

    private val gender = "gender" to ""
    fun getGender() = preferences.getString(gender.first, gender.second)
    fun setGender(value: String) { val editor = preferences.edit(); editor.putString(gender.first, value).apply() }

     private val currentCity = "current_city" to ""
     fun getCurrentCity() = preferences.getString(currentCity.first, currentCity.second)
     /**
      * A null value removes the key (SharedPreferences treats putString with null as remove), so
      * getCurrentCity then returns the empty default again; the city id, locality and locality id
      * setters below behave the same way.
      */
     fun setCurrentCity(value: String?) { val editor = preferences.edit(); editor.putString(currentCity.first, value).apply() }

    private val currentCityId = "current_city_id" to ""
    fun getCurrentCityId() = preferences.getString(currentCityId.first, currentCityId.second)
    fun setCurrentCityId(value: String?) { val editor = preferences.edit(); editor.putString(currentCityId.first, value).apply() }

    private val locality = "locality" to ""
    fun getCurrentLocality() = preferences.getString(locality.first, locality.second)
    fun setCurrentLocality(value: String?) { val editor = preferences.edit(); editor.putString(locality.first, value).apply() }

    private val localityId = "locality_id" to ""
    fun getLocalityId() = preferences.getString(localityId.first, localityId.second)
    fun setLocalityId(value: String?) { val editor = preferences.edit(); editor.putString(localityId.first, value).apply() }

    private val minQualification = "min_qualification" to ""
    fun getMinQualification() = preferences.getString(minQualification.first, minQualification.second)
    fun setMinQualification(value: String) { val editor = preferences.edit(); editor.putString(minQualification.first, value).apply() }

    /**
     * -1 while no qualification id is stored, which keeps it apart from any real id of zero or
     * above.
     */
    private val minQualificationId = "min_qualification_id" to -1
    fun getMinQualificationId() = preferences.getInt(minQualificationId.first, minQualificationId.second) ?: minQualificationId.second
    fun setMinQualificationId(value: Int) { val editor = preferences.edit(); editor.putInt(minQualificationId.first, value).apply() }

    /**
     * 0 until a salary is stored, so a getter result of 0 also covers "never entered".
     */
    private val userSalary = "user_salary" to 0
    fun getSalary() = preferences.getInt(userSalary.first, userSalary.second) ?: userSalary.second
    fun setSalary(value: Int) { val editor = preferences.edit(); editor.putInt(userSalary.first, value).apply() }

    private val fresher = "fresher" to false
    fun isFresher() = preferences.getBoolean(fresher.first, fresher.second)
    fun setFresher(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(fresher.first, value).apply() }

    private val email = "email" to ""
    fun getEmail() = preferences.getString(email.first, email.second)
    fun setEmail(value: String) { val editor = preferences.edit(); editor.putString(email.first, value).apply() }

    private val age = "age" to 0
    fun getAge() = preferences.getInt(age.first, age.second) ?: age.second
    fun setAge(value: Int) { val editor = preferences.edit(); editor.putInt(age.first, value).apply() }

    private val subject = "subject" to ""
    fun getSubject() = preferences.getString(subject.first, subject.second)
    fun setSubject(value: String?) { val editor = preferences.edit(); editor.putString(subject.first, value).apply() }

    private val schoolMedium = "school_medium" to ""
    fun getSchoolMedium() = preferences.getString(schoolMedium.first, schoolMedium.second)
    fun setSchoolMedium(value: String?) { val editor = preferences.edit(); editor.putString(schoolMedium.first, value).apply() }

    private val completeAddress = "complete_address" to ""
    /** The stored key and default of the complete address, for callers that read it themselves. */
    fun getCompleteAddress() = completeAddress
    fun setCompleteAddress(value: String) { val editor = preferences.edit(); editor.putString(completeAddress.first, value).apply() }

    private val resumeUrl = "user_resume_url" to ""
    fun getResumeUrl() = preferences.getString(resumeUrl.first, resumeUrl.second)
    fun setResumeUrl(value: String) { val editor = preferences.edit(); editor.putString(resumeUrl.first, value).apply() }

    private val resumeFileName = "user_resume_file_name" to ""
    fun setResumeFileName(value: String) { val editor = preferences.edit(); editor.putString(resumeFileName.first, value).apply() }


    /**
     * A different key from job_categories below; writing one does not touch the other.
     */
    private val categoriesKey = "user_categories_key" to ""
    fun setCategoriesKey(value: String?) { val editor = preferences.edit(); editor.putString(categoriesKey.first, value).apply() }

    /**
     * Coordinates are kept as Float, so a Double fix is narrowed: near 77 degrees the float step
     * is 2^-17, about 7.6e-6 degrees, under a metre on the ground. 0F is returned until a location
     * is saved.
     */
    private val latitude = "user_latitude" to 0F
    fun getUserLatitude() = preferences.getFloat(latitude.first, latitude.second)
    fun setLatitude(value: Float) { val editor = preferences.edit(); editor.putFloat(latitude.first, value).apply() }

    private val longitude = "user_longitude" to 0F
    fun getUserLongitude() = preferences.getFloat(longitude.first, longitude.second)
    fun setLongitude(value: Float) { val editor = preferences.edit(); editor.putFloat(longitude.first, value).apply() }

     /**
      * The default is the text of an empty JSON object, so code that parses this value gets an
      * empty object rather than failing on an empty string.
      */
     private val deepLink = "user_deep_link" to "{}"
     fun getDeepLink() = preferences.getString(deepLink.first, deepLink.second)
     fun setDeepLink(value: String) { val editor = preferences.edit(); editor.putString(deepLink.first, value).apply() }

    private val appUpdateDialogTimestamp = "user_app_update_dialog_timestamp" to 0L

    private val feedbackGiven = "app_feedback_given_key" to false
    fun isFeedbackGiven() = preferences.getBoolean(feedbackGiven.first, feedbackGiven.second)
    fun setFeedbackGiven(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(feedbackGiven.first, value).apply() }

    private val audioRecordingFilePath = "user_audio_recording_file_path" to ""
    fun getAudioRecordingFilePath() = preferences.getString(audioRecordingFilePath.first, audioRecordingFilePath.second)
    fun setAudioRecordingFilePath(value: String) { val editor = preferences!!.edit(); editor.putString(audioRecordingFilePath.first, value).apply() }

    private val audioUrl = "user_audio_url" to ""
    fun getAudioUrl() = preferences.getString(audioUrl.first, audioUrl.second)
    fun setAudioUrl(value: String) { val editor = preferences!!.edit(); editor.putString(audioUrl.first, value).apply() }

    private val audioAllowed = "user_audio_allowed" to false
    fun isAudioAllowed() = preferences.getBoolean(audioAllowed.first, audioAllowed.second)
    fun setAudioAllowed(value: Boolean) { val editor = preferences!!.edit(); editor.putBoolean(audioAllowed.first, value).apply() }

    private val containsBlueCollarQuestions = "containsBlueCollarQuestions" to false
    fun setContainsBlueCollarQuestions(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(containsBlueCollarQuestions.first, value).apply() }

    val experienceSelected = "user_experience_selected" to false
    fun setUserExperienceSelected(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(experienceSelected.first, value).apply() }

    private val tamoEligible = "user_is_tamo_eligible" to false
    fun isTamoEligible() = preferences.getBoolean(tamoEligible.first, tamoEligible.second)
    fun setTamoEligible(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(tamoEligible.first, value).apply() }

    private val lcsEligible = "user_is_lcs_eligible" to false
    fun isLcsEligible() = preferences.getBoolean(lcsEligible.first, lcsEligible.second)
    fun setLcsEligible(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(lcsEligible.first, value).apply() }

    /**
     * Defaults to true, so call notifications are on until the user turns them off.
     */
    private val callNotification = "call_notification" to true
    fun isCallNotification() = preferences.getBoolean(callNotification.first, callNotification.second)
    fun setCallNotification(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(callNotification.first, value).apply() }

    private val whatsappEnabled = "isWhatsappEnabled" to false
    fun isWhatsappEnabled() = preferences.getBoolean(whatsappEnabled.first, whatsappEnabled.second)
    fun setWhatsappEnabled(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(whatsappEnabled.first, value).apply() }

    /** Set once the user has answered the WhatsApp opt-in (settings' switch). */
    private val whatsappPermissionAllowed = "whatsapp_permission_allowed" to false
    fun setWhatsappPermissionAllowed(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(whatsappPermissionAllowed.first, value).apply() }

    /**
     * Unlike the user-side WhatsApp flag above, this one defaults to true.
     */
    private val whatsappEnabledRecruiter = "isWhatsappEnabledRecruiter" to true
    fun isWhatsappEnabledRecruiter() = preferences.getBoolean(whatsappEnabledRecruiter.first, whatsappEnabledRecruiter.second)
    fun setWhatsappEnabledRecruiter(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(whatsappEnabledRecruiter.first, value).apply() }

    private val jobCategories = "job_categories" to ""
    /**
     * Returns the job categories stored as JSON text, parsed through moshi.fromJsonList for
     * JobCategory. A missing or empty value returns an empty list without calling Moshi, and the
     * !! on the second read relies on the check made on the same key just before.
     */
    fun getJobCategories(moshi: Moshi) : List<JobCategory> {
        return if (preferences.getString(jobCategories.first, jobCategories.second).isNullOrEmpty()) {
            emptyList()
        } else {
            moshi.fromJsonList(JobCategory::class.java, preferences.getString(jobCategories.first, jobCategories.second)!!)
        }
    }
    fun setJobCategories(value: String) { val editor = preferences!!.edit(); editor.putString(jobCategories.first, value).apply() }

    private val jobCategoriesExp = "job_categories_exp" to ""
    fun setJobCategoriesExp(value: String) { val editor = preferences!!.edit(); editor.putString(jobCategoriesExp.first, value).apply() }

    private val recentlyApplied = "pref_recently_applied" to false
    /**
     * Writes showLearnTab, which is declared further down; this is fine because the function only
     * runs after the object has finished initialising all its fields.
     */
    fun setShowLearnTab(value: Boolean) { val editor = preferences!!.edit(); editor.putBoolean(showLearnTab.first, value).apply() }

    private val scrollToJob = "pref_scroll_to_job" to ""
    fun getScrollToJob() = preferences.getString(scrollToJob.first, scrollToJob.second)
    fun setScrollToJob(value: String) { val editor = preferences!!.edit(); editor.putString(scrollToJob.first, value).apply() }

    private val showLearnTab = "show_learn_tab" to false
    fun isShowLearnTab() = preferences.getBoolean(showLearnTab.first, showLearnTab.second)

    /**
     * Four categories are allowed while no limit has been stored.
     */
    private val maxAllowedCategoriesKey = "max_allowed_categories" to 4
    /**
     * Read from preferences on each access, not cached, so a new value from
     * setMaxAllowedCategories shows on the next read.
     */
    val maxAllowedCategories: Int get() = preferences.getInt(maxAllowedCategoriesKey.first, maxAllowedCategoriesKey.second)
    fun setMaxAllowedCategories(value: Int) { val editor = preferences!!.edit(); editor.putInt(maxAllowedCategoriesKey.first, value).apply() }

    private val audioSampleEnglishUrl = "audio_sample_english_url" to ""
    fun getAudioSampleEnglishUrl() = preferences.getString(audioSampleEnglishUrl.first, audioSampleEnglishUrl.second)
    fun setAudioSampleEnglishUrl(value: String?) { val editor = preferences!!.edit(); editor.putString(audioSampleEnglishUrl.first, value).apply() }

    private val audioSampleHindiUrl = "audio_sample_hindi_url" to ""
    fun getAudioSampleHindiUrl() = preferences.getString(audioSampleHindiUrl.first, audioSampleHindiUrl.second)
    fun setAudioSampleHindiUrl(value: String?) { val editor = preferences!!.edit(); editor.putString(audioSampleHindiUrl.first, value).apply() }

    /**
     * Public so callers read the stored time with this pair's default of 60; setAudioRecordTime is
     * the only writer in this object.
     */
    val audioRecordTime = "audio_record_time" to 60
    fun setAudioRecordTime(value: Int) { val editor = preferences!!.edit(); editor.putInt(audioRecordTime.first, value).apply() }

    private val seekhoImpressionLogsEnable = "remote_is_seekho_impression_logs_enable" to true

    /**
     * A Long default of 1, exposed so callers pass both halves to getLong themselves.
     */
    val impressionBatchSize = "remote_impression_batch_size" to 1L

    /**
     * 5 * 60 * 1000L is 300,000, five minutes if read as milliseconds; getLearnTabFeedbackTimer
     * returns it until another value is stored.
     */
    private val learnTabFeedbackTimer = "learn_tab_feedback_timer" to 5 * 60 * 1000L
    fun getLearnTabFeedbackTimer() = preferences.getLong(learnTabFeedbackTimer.first, learnTabFeedbackTimer.second)
    fun setLearnTabFeedbackTimer(value: Long) { val editor = preferences.edit(); editor.putLong(learnTabFeedbackTimer.first, value).apply() }

    private val learnTabFeedbackOptions = "learn_tab_feedback_options" to ""
    fun getLearnTabFeedbackOptions() = preferences.getString(learnTabFeedbackOptions.first, learnTabFeedbackOptions.second)
    fun setLearnTabFeedbackOptions(value: String) { val editor = preferences!!.edit(); editor.putString(learnTabFeedbackOptions.first, value).apply() }
    /**
     * 10 * 1000L is 10,000, ten seconds if read as milliseconds, the same unit as the learn tab
     * timer above.
     */
    private val responseTabFeedbackTimer = "response_tab_feedback_timer" to 10 * 1000L
    fun setResponseTabFeedbackTimer(value: Long) { val editor = preferences.edit(); editor.putLong(responseTabFeedbackTimer.first, value).apply() }
    fun getResponseTabFeedbackTimer() = preferences.getLong(responseTabFeedbackTimer.first, responseTabFeedbackTimer.second)

     private val prevSessionTime = "prev_session_time" to 0L

    private val prevEndTime = "pref_app_prev_end_time" to 0L

    /**
     * The default is null, so getString returns null while no session id is stored.
     */
    private val sessionId = "pref_session_id" to null
    fun setSessionId(value: String) { preferences.edit().putString(sessionId.first, value).apply() }
    /**
     * When no id is stored this returns a fresh random UUID on every call without saving it, so
     * two calls before setSessionId give two different ids; a caller needing a stable id must pass
     * the result to setSessionId.
     */
    fun getOrCreateSessionId() = preferences.getString(sessionId.first, sessionId.second) ?: UUID.randomUUID().toString()

    private val appTimeSpend = "pref_app_time_spend" to 0L
    fun setAppTimeSpend(value: Long) { val editor = preferences.edit(); editor.putLong(appTimeSpend.first, value).apply() }

    private val feedbackType = "app_feedback_type" to false

    private val feedbackDisplayed = "app_feedback_displayed" to false
    fun isFeedbackDisplayed() = preferences.getBoolean(feedbackDisplayed.first, feedbackDisplayed.second)
    fun setFeedbackDisplayed(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(feedbackDisplayed.first, value).apply() }

    private val jobsAppliedInSession = "app_jobs_applied_in_session" to 0
    fun setJobsAppliedInSession(value: Int) { val editor = preferences.edit(); editor.putInt(jobsAppliedInSession.first, value).apply() }
    fun getJobsAppliedInSession() = preferences.getInt(jobsAppliedInSession.first, jobsAppliedInSession.second)

    /**
     * The default set is one LinkedHashSet made at object initialisation; contentViewed below is
     * the same Pair, so both names share that one instance.
     */
    private val contentViewedInLearnTab = "app_content_viewed_in_learn_tab" to LinkedHashSet<String>()

    private val jobInvitesInCurrentSession = "app_job_invites_in_current_session" to 0

    private val taskSuccessCount = "task_success_count" to 0

    /**
     * A null default, so a getString with this pair returns null until a value is stored.
     */
    val jobOfTheDay = "job_of_the_day" to null

    private val appOpenTime = "pref_app_open_time" to 0L

    private val userConfigSent = "is_user_config_sent" to false

    private val jobHero = "is_job_hero" to false
    fun isJobHero() = preferences.getBoolean(jobHero.first, jobHero.second)
    fun setJobHero(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(jobHero.first, value).apply() }

     private val referralReactivationState = "referral_reactivation_state" to false
     fun isReferralReactivationState() = preferences.getBoolean(referralReactivationState.first, referralReactivationState.second)
     fun setReferralReactivationState(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(referralReactivationState.first, value).apply() }

    private val defaultUserPhoto = "is_default_user_photo" to false
    fun isDefaultUserPhoto() = preferences.getBoolean(defaultUserPhoto.first, defaultUserPhoto.second)
    fun setDefaultUserPhoto(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(defaultUserPhoto.first, value).apply() }

    /**
     * 0 until some caller stores a count under this key.
     */
    private val visitOnProfileAfterJobHero = "visit_on_profile_after_job_hero_badge" to 0
    fun getVisitOnProfileAfterJobHero() = preferences.getInt(visitOnProfileAfterJobHero.first, visitOnProfileAfterJobHero.second)

    private val interviewTipsDownloaded = "interview_tips_downloaded" to false
    fun isInterviewTipsDownloaded() = preferences.getBoolean(interviewTipsDownloaded.first, interviewTipsDownloaded.second)

    private val callingHrTipsDownloaded = "calling_hr_tips_downloaded" to false
    /** The keys (with their defaults) of the two tips downloads, as the applies tab writes them. */
    val CALLING_HR_TIPS_DOWNLOADED get() = callingHrTipsDownloaded
    val INTERVIEW_TIPS_DOWNLOADED get() = interviewTipsDownloaded

    /**
     * -1 while no response state has been stored; setCallingHrResponseState writes any Int the
     * caller gives.
     */
    private val callingHrResponseState = "calling_hr_response_state" to -1
    fun getCallingHrResponseState() = preferences.getInt(callingHrResponseState.first, callingHrResponseState.second)
    fun setCallingHrResponseState(state: Int) = preferences.edit().putInt(callingHrResponseState.first, state).apply()

    private val interviewTipsResponseState = "interview_tips_response_state" to -1
     fun getInterviewTipsResponseState() = preferences.getInt(interviewTipsResponseState.first, interviewTipsResponseState.second)
    fun setInterviewTipsResponseState(state: Int) = preferences.edit().putInt(interviewTipsResponseState.first, state).apply()

    private val showFraudEducation = "show_fraud_education" to true

    private val showTupleEducation = "show_tuple_education" to true
    fun isShowTupleEducation() = preferences.getBoolean(showTupleEducation.first, showTupleEducation.second)

    /**
     * Unlike the other education flags, which are Booleans defaulting to true, this one is a
     * String that defaults to empty.
     */
    private val showTmjEducation = "show_tmj_education" to ""
    fun getShowTmjEducation() = preferences.getString(showTmjEducation.first, showTmjEducation.second)

    private val otherCitySelected = "is_other_city_selected" to false
    fun isOtherCitySelected() = preferences.getBoolean(otherCitySelected.first, otherCitySelected.second)
    fun setOtherCitySelected(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(otherCitySelected.first, value).apply() }

     private val srpAudioPlayed = "SRP_AUDIO_PLAYED" to false

    /**
     * A separate counter from user_session_count_key above; getSessionCount and setSessionCount
     * use only this one.
     */
    private val sessionCount = "session_count_key" to 0
    fun getSessionCount() = preferences.getInt(sessionCount.first, sessionCount.second)
    fun setSessionCount(value: Int) { val editor = preferences.edit(); editor.putInt(sessionCount.first, value).apply() }

    /**
     * With nothing stored the count reads as 7, not 0.
     */
    private val userAppliesCount = "user_applies_count" to 7
    fun getUserAppliesCount() = preferences.getInt(userAppliesCount.first, userAppliesCount.second)

    val shownInstance = "shown_instance" to 0L
    val lcsSavedResponses = "lcs_saved_responses" to emptySet<String>()
    /**
     * Returns the set stored under the key, or the empty default; SharedPreferences does not allow
     * the returned set to be modified in place, so a caller adding a response must copy it, change
     * the copy and store that.
     */
    fun getLcsSavedResponses(): Set<String>? = preferences.getStringSet(lcsSavedResponses.first, lcsSavedResponses.second)

    /**
     * A bare key string rather than a pair, so no default travels with it; each caller supplies
     * its own when reading.
     */
    val lcsClientRedirectionUrl = "lcs_client_redirection_Url"
    fun setLcsClientRedirectionUrl(value: String) { val editor = preferences.edit(); editor.putString(lcsClientRedirectionUrl, value).apply() }

    val lcsClientRedirectionUrlVisible = "lcs_client_redirection_url_Visible"
    fun setLcsClientRedirectionUrlVisible(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(lcsClientRedirectionUrlVisible, value).apply() }

    val lcsSkipQuestions = "lcs_skip_questions"
    fun setLcsSkipQuestions(value: Boolean) { val editor = preferences.edit(); editor.putBoolean(lcsSkipQuestions, value).apply() }

     private val lcsSkipQuestionsDeeplink = "lcs_skip_questions_deeplink"
    /** The key under which a deep-linked LCS campaign says to skip its questions. */
    val DEEPLINK_LCS_SKIP_QUESTIONS get() = lcsSkipQuestionsDeeplink
    /** The key under which the LCS success page's redirect is offered (see setLcsClientRedirectionUrlVisible). */
    val KEY_LCS_REDIRECTION_VISIBLE get() = lcsClientRedirectionUrlVisible
    /**
     * Holds the key "deeplink_lcs_flag", which is a different key from the "lcs_flag" that
     * getLcsFlag reads just below.
     */
    val DEEPLINK_LCS_FLAG = "deeplink_lcs_flag" to false
    /**
     * Key and default are written inline; false while nothing is stored.
     */
    fun getLcsFlag() = preferences.getBoolean("lcs_flag", false)
    /** Whether an LCS form is under way; its success page ends it. */
    fun setLcsActive(value: Boolean) { preferences.edit().putBoolean("lcs_active", value).apply() }
    /**
     * Returns the same instance as preferences(), getPreferences() and getPrefs() further down;
     * all four are aliases for the one store.
     */
    fun getSharedPrefs(): SharedPreferences = preferences

    private val deeplinkUserLcsEligible = "deeplink_user_is_lcs_eligible" to false

     /**
      * A bare key string; nothing in this object reads or writes it.
      */
     val conversionDataMap = "conversion_data_map"

    /**
     * -1 stands for no campaign; getClientId below turns that into null, so a stored 12 yields 12
     * and a never-set id yields null.
     */
    fun setLcsCampaignId(value: Int) { val editor = preferences.edit(); editor.putInt("lcs_campaign_id", value).apply() }
    fun getLcsCampaignId() = preferences.getInt("lcs_campaign_id", -1)


    /**
     * The value goes through ErrorDialogUtils.saveString, while getLcsVariationType reads the same
     * key name directly from preferences with a null default.
     */
    fun setLcsVariationType(value: String) { ErrorDialogUtils.saveString("lcs_variation_type", value) }
    fun getLcsVariationType(): String? = preferences.getString("lcs_variation_type", null)

     fun setLcsFormTitle(value: String) { ErrorDialogUtils.saveString("lcs_form_title", value) }

     fun setLcsSuccessTitle(value: String) { ErrorDialogUtils.saveString("lcs_success_title", value) }

     fun setLcsSuccessText(value: String) { ErrorDialogUtils.saveString("lcs_success_text", value) }

     fun setLcsPostApplyBannerUrl(value: String) { ErrorDialogUtils.saveString("lcs_post_apply_banner_url", value) }

     fun setPartnerBannerHeading(value: String) { ErrorDialogUtils.saveString("partner_banner_heading", value) }

     fun setLcsTnc(value: Boolean) { ErrorDialogUtils.saveBoolean("lcs_tnc", value) }

     fun setLcsTncList(value: String) { ErrorDialogUtils.saveString("lcs_tnc_list", value) }

    /**
     * Written through ErrorDialogUtils; the getter below reads the key from preferences and
     * returns true while nothing is stored.
     */
    fun setShouldFfjOpenAgain(value: Boolean) { ErrorDialogUtils.saveBoolean("should_ffj_open_again", value) }
    fun shouldFfjOpenAgain() = preferences.getBoolean("should_ffj_open_again",true)

     /**
      * True while nothing is stored, so the tutorial shows until some caller writes false to
      * show_ffj_tutorial.
      */
     fun shouldShowFfjTutorial() = preferences.getBoolean("show_ffj_tutorial",true)

     /**
      * Takes no argument and always writes false.
      */
     fun setShowDropDown() { ErrorDialogUtils.saveBoolean("show_drop_down",false) }

     fun setShowFraudBanner(value: Boolean) { ErrorDialogUtils.saveBoolean("show_fraud_banner",value) }

     /**
      * The key begins with "is_" but holds a Long; 0 until setFfjTimeRemaining stores a value.
      */
     fun getFfjTimeRemaining() = preferences.getLong("is_ffj_time_remaining",0L)
     fun setFfjTimeRemaining(value: Long) { preferences.edit().putLong("is_ffj_time_remaining", value).apply() }

     fun setGreaterThan10Jobs(value: Boolean) { ErrorDialogUtils.saveBoolean("greaterThan10Jobs",value) }

     fun setContactSynced(value: Boolean) { ErrorDialogUtils.saveBoolean("is_contact_synced",value) }

     fun setLanguageChanged(value: Boolean) { ErrorDialogUtils.saveBoolean("is_language_changed",value) }

     fun setShowWhatsappBanner(value: Boolean) { ErrorDialogUtils.saveBoolean("show_whatsapp_banner", value) }

    /**
     * Returns "FlowA" while no variant is stored.
     */
    fun getContactSyncAb() = preferences.getString("contact_sync_ab","FlowA")

     /**
      * Null while no bucket id is stored.
      */
     fun getCurrentBucketId() = preferences.getString("current_bucket_id",null)

     @JvmStatic fun getDeviceId() = preferences.getString("device-id", "")

     /**
      * getAndroidId below returns this same value.
      */
     fun getHardwareId() = preferences.getString("hardware-id", "")

     fun setTamoImpressionCount(value: Int) { val editor = preferences.edit(); editor.putInt("tamo_impression_count", value).apply() }

     /**
      * Null while no banner URL is stored.
      */
     fun getAudioIntroBannerUrl() = preferences.getString("audio_intro_banner_url",null)
     /**
      * Always writes true; this object offers no way to clear the flag.
      */
     fun setAudioIntroBannerInteracted() { ErrorDialogUtils.saveBoolean("audio_intro_banner_interacted", true) }

     fun setRemoteAbOtherCity(value: Boolean) { ErrorDialogUtils.saveBoolean("remote_ab_other_city",value) }

     fun setUserDeviceNetworkType(value: String) { ErrorDialogUtils.saveString("user_device_network_type",value) }

     fun setSrpAudioItemBannerRemoved(value: Boolean) { ErrorDialogUtils.saveBoolean("is_srp_audio_item_banner_removed", value)}

     fun setShowBottomNavOtherCity(value: Boolean) { ErrorDialogUtils.saveBoolean("show_bottom_nav_other_city", value) }

     fun setRemoteAbSrpVoiceSearchApp(value: Boolean) { ErrorDialogUtils.saveBoolean("remote_ab_srp_voice_search_app", value) }
     /**
      * Reads the key the setter above writes through ErrorDialogUtils, and is false while nothing
      * is stored.
      */
     fun shouldRemoteAbSrpVoiceSearchApp() = preferences.getBoolean("remote_ab_srp_voice_search_app", false)

    /**
     * The shared preferences themselves, for callers that read or edit a key directly.
     */
    fun preferences(): SharedPreferences = preferences

    /** The same, under the name the HTTP interceptors call; the JVM name keeps clear of the property's getter. */
    @JvmName("sharedPreferences")
    fun getPreferences(): SharedPreferences = preferences

    /**
     * Reads the same key and default as getPhone.
     */
    fun getPhoneNumber() = preferences.getString(phone.first, phone.second)

    /**
     * Forwards to setAppLanguage, so both names write app_language.
     */
    fun setLanguage(value: String) = setAppLanguage(value)

    /**
     * Forwards to setAppVersionCode, which stores its fixed literal.
     */
    fun saveAppVersionCode() = setAppVersionCode()

    /**
     * Set once the signed-in user's app switches have been read; until then the splash waits for
     * that read.
     */
    val appConfigFetched = "is_app_config_fetched" to false
    /**
     * Writes the flag described above; the pair is public so readers pass its default of false.
     */
    fun setAppConfigFetched(value: Boolean) { preferences.edit().putBoolean(appConfigFetched.first, value).apply() }

    private val bucketFlowEnabled = "is_bucket_flow_enabled" to false
    fun isBucketFlowEnabled() = preferences.getBoolean(bucketFlowEnabled.first, bucketFlowEnabled.second)
    fun setBucketFlowEnabled(value: Boolean) { preferences.edit().putBoolean(bucketFlowEnabled.first, value).apply() }

    /**
     * The query parameters and extras of the link that opened the app, as JSON text; null until a
     * link has been stored.
     */
    private val deeplinkData = "deeplink_data" to null
    /**
     * Null until setDeeplinkData stores text, because the pair's default is null.
     */
    fun getDeeplinkData(): String? = preferences.getString(deeplinkData.first, deeplinkData.second)
    fun setDeeplinkData(value: String) { preferences.edit().putString(deeplinkData.first, value).apply() }

    private val sessionDuration = "pref_session_duration" to 0L
    /**
     * 0 while no duration is stored.
     */
    fun getSessionDuration() = preferences.getLong(sessionDuration.first, sessionDuration.second)
    fun setSessionDuration(value: Long) { preferences.edit().putLong(sessionDuration.first, value).apply() }

    /**
     * True from the start of a new session until a screen that greets new sessions clears it.
     */
    val newSessionKey = "is_new_session" to false

    private val sessionViewCount = "pref_session_view_count" to 0
    /**
     * 0 until a view count is stored; setSessionViewCount replaces the value rather than adding to
     * it.
     */
    fun getSessionViewCount() = preferences.getInt(sessionViewCount.first, sessionViewCount.second)
    fun setSessionViewCount(value: Int) { preferences.edit().putInt(sessionViewCount.first, value).apply() }

    /**
     * The same Pair instance as contentViewedInLearnTab, not a copy.
     */
    val contentViewed = contentViewedInLearnTab

    /**
     * Set the first time the dashboard opens.
     */
    val DASHBOARD_OPENED = "is_dashboard_opened" to false

    /**
     * Reads is_logged_in with a default of false, so a fresh install reads as signed out.
     */
    fun isLoggedIn() = preferences.getBoolean(loggedIn.first, loggedIn.second)

    /**
     * Forwards to isShowLearnTab.
     */
    fun shouldShowLearnTab() = isShowLearnTab()

    /**
     * Returns the stored hardware-id, not a value read from the device.
     */
    fun getAndroidId() = getHardwareId()

    /**
     * The deep link payload stored before the dashboard opened; "{}" once it has been handled.
     */
    fun getPendingDeepLink() = getDeepLink()
    /**
     * Writes the same user_deep_link key that getPendingDeepLink and getDeepLink read.
     */
    fun setPendingDeepLink(value: String) = setDeepLink(value)

    /** The URL of the user's recorded audio introduction, empty while there is none. */
    fun getAudioIntroduction() = getAudioUrl()

    /**
     * Empty while no job id is stored.
     */
    private val responseJobId = "response_job_id" to ""
    fun getResponseJobId() = preferences.getString(responseJobId.first, responseJobId.second)
    fun setResponseJobId(value: String) { preferences.edit().putString(responseJobId.first, value).apply() }

    private val installReferrerFetched = "is_install_referrer_fetched" to false
    /**
     * False until setInstallReferrerFetched(true) has been called.
     */
    fun isInstallReferrerFetched() = preferences.getBoolean(installReferrerFetched.first, installReferrerFetched.second)
    fun setInstallReferrerFetched(value: Boolean) { preferences.edit().putBoolean(installReferrerFetched.first, value).apply() }

    /**
     * These three are written only by saveLocation, together with the two coordinates.
     */
    private val locationHighAccuracy = "user_location_high_accuracy" to false
    private val locationSource = "user_location_source" to ""
    private val locationTime = "user_location_time" to 0L

    /**
     * Stores a location fix with whether it came from the precise provider, what asked for it and
     * when it was stored.
     */
    fun saveLocation(latitude: Double, longitude: Double, isHighAccuracy: Boolean, source: String) {
        // One editor carries all five values and a single apply, so other readers see the whole
        // fix change at once and never a latitude from one fix beside the longitude of another.
        // The time stored is when this method ran, not when the provider took the fix, and both
        // coordinates lose precision when narrowed to Float.
        preferences.edit()
            .putFloat(this.latitude.first, latitude.toFloat())
            .putFloat(this.longitude.first, longitude.toFloat())
            .putBoolean(locationHighAccuracy.first, isHighAccuracy)
            .putString(locationSource.first, source)
            .putLong(locationTime.first, System.currentTimeMillis())
            .apply()
    }

    /**
     * The signed-in user's details as the server last gave them, stored after sign-in. A null
     * text removes the stored value, so its getter gives the default again.
     */
    fun updateName(value: String?) { preferences.edit().putString(name.first, value).apply() }
    /**
     * Like updateName, a null here removes min_qualification, so getMinQualification returns the
     * empty default.
     */
    fun updateMinQualification(value: String?) { preferences.edit().putString(minQualification.first, value).apply() }
    fun updatePhoto(value: String?) { preferences.edit().putString(photo.first, value).apply() }
    /**
     * Forwards to setFresher.
     */
    fun updateFresher(value: Boolean) = setFresher(value)
    /**
     * Forwards to setShowLearnTab, which writes show_learn_tab.
     */
    fun updateShowLearnTab(value: Boolean) = setShowLearnTab(value)
    /**
     * Forwards to setShowBottomNavOtherCity, so this write also goes through ErrorDialogUtils.
     */
    fun updateShowBottomNavOtherCity(value: Boolean) = setShowBottomNavOtherCity(value)
    /**
     * Stores the category JSON text that getJobCategories later parses.
     */
    fun updateJobCategoryList(value: String) = setJobCategories(value)
    /**
     * Forwards to setContainsBlueCollarQuestions.
     */
    fun updateContainsBlueCollarQuestions(value: Boolean) = setContainsBlueCollarQuestions(value)
    /** The preferences themselves, for the screens that keep a flag of their own in them. */
    fun getPrefs(): SharedPreferences = preferences

    /** Set once home has been shown: the key and its value while unset. */
    val homeVisitedKey: Map.Entry<String, Long> = java.util.AbstractMap.SimpleImmutableEntry("home_visited", 0L)

    /** The name of the user's locality, as home's location label shows it. */
    fun getLocalityName() = getCurrentLocality()

    /** The LCS client (campaign) the user was offered, null while there is none. */
    fun getClientId(): Int? = getLcsCampaignId().takeIf { it != -1 }

    /**
     * Forwards to isOtherCitySelected.
     */
    fun isOtherCity() = isOtherCitySelected()

    /**
     * 0 while no status is stored.
     */
    private val tamoStatus = "tamo_status" to 0
    fun getTamoStatus() = preferences.getInt(tamoStatus.first, tamoStatus.second)
    fun setTamoStatus(value: Int) { preferences.edit().putInt(tamoStatus.first, value).apply() }

    private val lcsFormPending = "lcs_form_pending" to false
    /**
     * False until setLcsFormPending(true) has been called.
     */
    fun isLcsFormPending() = preferences.getBoolean(lcsFormPending.first, lcsFormPending.second)
    fun setLcsFormPending(value: Boolean) { preferences.edit().putBoolean(lcsFormPending.first, value).apply() }

    /**
     * A separate key from remote_ab_srp_voice_search_app above; each flag is read and written on
     * its own.
     */
    private val voiceSearchEnabled = "voice_search_enabled" to false
    fun isVoiceSearchEnabled() = preferences.getBoolean(voiceSearchEnabled.first, voiceSearchEnabled.second)
    fun setVoiceSearchEnabled(value: Boolean) { preferences.edit().putBoolean(voiceSearchEnabled.first, value).apply() }

    /** The signed-in user's name and number, under the names the settings' feedback mail reads. */
    fun getUserName() = getName()
    /**
     * Forwards to getPhone, so it reads the same phone key as getPhoneNumber.
     */
    fun getUserPhone() = getPhone()
}
