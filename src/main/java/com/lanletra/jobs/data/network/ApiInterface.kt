/*
 * Declares the Retrofit service that the app uses to reach its backend. It covers OTP login and
 * account changes, profile edits, metadata lists, job search and apply, feedback, uploads, event
 * logs, notifications, learn content and campaign endpoints. Retrofit turns each suspend method
 * into one HTTP request and decodes the reply. Most replies are decoded into a ResponseData
 * wrapper; a few come back as a raw ResponseBody, as no value at all, or as a bare response type.
 * The interface holds no state of its own, so any order between calls comes from its callers and
 * the server.
 */
package com.lanletra.jobs.data.network

import app.requestbody.AuraLogsBody as AuraLogBody
import app.requestbody.EditUserWorkExBody
import app.requestbody.ImpressionBody
import app.requestbody.InvitationResponseBody
import app.requestbody.NotificationImpressionApiBody
import app.requestbody.RegistrationUserBody
import com.lanletra.jobs.data.classes.LogEvent
import com.lanletra.jobs.data.entities.AppUpdate
import com.lanletra.jobs.data.entities.HRFeedbackResponse
import com.lanletra.jobs.data.entities.HRFeedbackSelected
import com.lanletra.jobs.data.entities.HrFeedbackOptions
import com.lanletra.jobs.data.entities.InitialFeedback
import com.lanletra.jobs.data.entities.InterviewFeedback
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.KeywordsV2Response
import com.lanletra.jobs.data.entities.Locality
import com.lanletra.jobs.data.entities.NotificationResponse
import com.lanletra.jobs.data.entities.ShareData
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.dashboard.DashboardReferralData
import com.lanletra.jobs.data.entities.dashboard.TaskResponse
import com.lanletra.jobs.data.network.body.JobBody
import com.lanletra.jobs.data.network.body.SeekhoImpressionRequestBody
import com.lanletra.jobs.data.network.body.UserContactsAPIBody
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.data.network.responsebody.AppliesResponse
import com.lanletra.jobs.data.network.responsebody.ApplyResponse
import com.lanletra.jobs.data.network.responsebody.AudioFileResponse
import com.lanletra.jobs.data.network.responsebody.CallFeedbackResponse
import com.lanletra.jobs.data.network.responsebody.CallResponse
import com.lanletra.jobs.data.network.responsebody.ConfigResponse
import com.lanletra.jobs.data.network.responsebody.DashboardHighlightsResponse
import com.lanletra.jobs.data.network.responsebody.DashboardJobsResponseItem
import com.lanletra.jobs.data.network.responsebody.FFJResponse
import com.lanletra.jobs.data.network.responsebody.FileResponse
import com.lanletra.jobs.data.network.responsebody.GenerateCVResponse
import com.lanletra.jobs.data.network.responsebody.TalraRaResponse
import com.lanletra.jobs.data.network.responsebody.LcsQuestionAnswerResponse
import com.lanletra.jobs.data.network.responsebody.LcsSaveImpressionCount
import com.lanletra.jobs.data.network.responsebody.LcsSaveResponse
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.network.responsebody.LearnFeedResponse
import com.lanletra.jobs.data.network.responsebody.LearnVideoReco
import com.lanletra.jobs.data.network.responsebody.LoginResponse
import com.lanletra.jobs.data.network.responsebody.MetaLearnFeedback
import com.lanletra.jobs.data.network.responsebody.MetadataResponse
import com.lanletra.jobs.data.network.responsebody.PDFsResponse
import com.lanletra.jobs.data.network.responsebody.QuestionAnswerResponse
import com.lanletra.jobs.data.network.responsebody.QuestionAnswerResponse2
import com.lanletra.jobs.data.network.responsebody.SeekhoUnreadCountBody
import com.lanletra.jobs.data.network.responsebody.ShareTxt
import com.lanletra.jobs.data.network.responsebody.SimilarJobsResponse
import com.lanletra.jobs.data.network.responsebody.TAMOQuestionAnswerResponse
import com.lanletra.jobs.data.network.responsebody.UnreadCountBody
import com.lanletra.jobs.ui.home.VideoData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime. Because no method returns Response<T>, a non-2xx
 * reply makes the suspend call throw an HttpException instead of returning a value. Paths with a
 * leading slash resolve from the host root of the base URL. Paths without one resolve relative to
 * the base URL's own path, so the two styles mixed here can reach different URLs if the base URL
 * has a path segment.
 */
interface ApiInterface {

    @POST("auth/logout")
    suspend fun logoutUser(): ResponseData<String>

    /**
     * The caller builds the RequestBody itself, so the caller sets both the content type and the
     * field names. The verify call below receives a body built the same way.
     */
    @POST("auth/jobseeker/v3/send_otp")
    suspend fun sendOTPForLogin(@Body requestBody: RequestBody): ResponseData<Map<String, Any>>

    @POST("auth/jobseeker/v3/verify_otp")
    suspend fun verifyOTPForLogin(@Body requestBody: RequestBody): ResponseData<LoginResponse>

    @POST("user/deactivate_send_otp")
    suspend fun sendOTPForDeactivate(@Body requestBody: RequestBody): ResponseData<Map<String, Any>>

    @POST("user/deactivate_verify_otp")
    suspend fun verifyOTPForDeactivate(@Body requestBody: RequestBody): ResponseData<String>

    @POST("user/update_phone_send_otp")
    suspend fun sendOTPForPhoneUpdate(@Body requestBody: RequestBody): ResponseData<Map<String, Any>>

    @POST("user/update_phone_verify_otp")
    suspend fun verifyOTPForPhoneUpdate(@Body requestBody: RequestBody): ResponseData<Any>

    @GET("user/v4/complete-profile")
    suspend fun getCompleteUserProfile(): ResponseData<User>

    @GET("user/{user_id}/profiletasks")
    suspend fun profileTasks(@Path("user_id") userId: String?): ResponseData<Map<String, String>>

    /**
     * Three methods post to this same edit-profile path. This one sends a prebuilt RequestBody;
     * editCurrentCompany and registerUserProfile send typed objects that the configured converter
     * serializes.
     */
    @POST("user/v4/edit-profile")
    suspend fun editUserProfile(@Body editBody: RequestBody): ResponseData<User>

    @POST("user/v4/edit-profile")
    suspend fun editCurrentCompany(
        @Body editWorkExBody: EditUserWorkExBody
    ): ResponseData<User>

    @POST("user/v2/save-skills")
    suspend fun editUserSkills(@Body editBody: RequestBody): ResponseData<User>

    @POST("user/v2/save-assets")
    suspend fun editAssets(@Body editBody: Map<String, @JvmSuppressWildcards Any>): ResponseData<User>

    @GET("user/v3/question-answers")
    suspend fun getUserQA(): ResponseData<QuestionAnswerResponse2>

    /**
     * The leading slash makes this path resolve from the host root, unlike the relative "user/..."
     * paths above.
     */
    @POST("/user/save-prior-exp")
    suspend fun savePriorExp(@Body editBody: RequestBody): ResponseData<User>

    @POST("/user/dashboard-fraud-result")
    suspend fun dashboardFraudResult(@Body requestBody: RequestBody): ResponseData<List<VideoData>>

    @POST("user/delete-intro-audio")
    suspend fun deleteAudioRecording(): ResponseData<AudioFileResponse>

    @POST("/user/lcs-campaign-dismiss")
    suspend fun lcsDismiss(@Body body: RequestBody): ResponseData<Any>

    @GET("/user/dashboard-highlights")
    suspend fun getDashboardHighlights(): ResponseData<DashboardHighlightsResponse>

    @GET("user/dashboard-jobs")
    suspend fun getDashboardJobs(): ResponseData<List<DashboardJobsResponseItem>>

    @GET("user/dashboard-sections")
    suspend fun getDashboardSections(): ResponseData<List<String>>

    @GET("/user/dashboard-referral")
    suspend fun getReferral(): ResponseData<DashboardReferralData>

    @GET("/jobs/v1/unread-responses")
    suspend fun getUnreadCount(): ResponseData<UnreadCountBody>

    @POST("/jobs/v1/visit-response-tab")
    suspend fun visitResponseTab(@Body body: RequestBody): ResponseData<UnreadCountBody>


    @GET("user/task")
    suspend fun getTask(): ResponseData<TaskResponse>

    /**
     * With no declared return type the reply body is discarded. An HTTP error status still throws.
     * The same holds for the two task calls that follow.
     */
    @POST("/user/v2/dismisstasks")
    suspend fun markTaskDismiss(@Body requestBody: RequestBody)

    @POST("/user/v2/viewtasks")
    suspend fun markTaskViewed(@Body requestBody: RequestBody)

    @POST("/user/v2/impressiontasks")
    suspend fun markTaskImpression(@Body requestBody: RequestBody)

    @GET("user/v3/cv")
    suspend fun downloadCV(): ResponseData<GenerateCVResponse>

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String?): ResponseBody

    @GET("user/remove-resume")
    suspend fun removeResume(): ResponseData<Map<String, Any>>

    @GET("/user/categories-sequence")
    suspend fun getPersonalisedCategorySeq(): ResponseData<MetadataResponse>

    @GET("v2/metadata/getlearnfeedbackoptions")
    suspend fun getLearnFeedbackOptions(): ResponseData<MetaLearnFeedback>

    @POST("user/learn/mark-user-activity")
    suspend fun markLearnTabActivity(@Body requestBody: RequestBody): ResponseData<Any>

    @POST("user/learn/learn-content")
    suspend fun getLearnFeed(@Body body: LearnFeedRequestBody): ResponseData<LearnFeedResponse>

    @POST("/user/lcs-campaign-impression")
    suspend fun markTamoImpression(@Body body: RequestBody): ResponseData<Any>

    @GET("user/tamo-questions")
    suspend fun getTAMOQuestions(): ResponseData<TAMOQuestionAnswerResponse>

    /**
     * A form field is converted with toString, so the JSONArray is sent as JSON text inside the
     * "answers" form field. A null array leaves the field out.
     */
    @FormUrlEncoded
    @POST("/user/save-tamo-questions")
    suspend fun saveTAMOQuestions(@Field("answers") dataArray: JSONArray?): ResponseData<Any>

    @GET("jobs/search-keywords")
    suspend fun getKeywordsV2(): ResponseData<KeywordsV2Response>

    @GET("v2/metadata/keywords")
    suspend fun getKeywords(): ResponseData<MetadataResponse>

    @GET("v2/metadata/skills")
    suspend fun getSkills(): ResponseData<MetadataResponse>

    @GET("v2/metadata/job_titles")
    suspend fun getJobTitles(): ResponseData<MetadataResponse>

    @GET("v2/metadata/categories")
    suspend fun getCategories(): ResponseData<MetadataResponse>

    @GET("v2/metadata/cities")
    suspend fun getCities(): ResponseData<MetadataResponse>

    /**
     * Float coordinates are written into the query string in their toString form.
     */
    @GET("v2/metadata/nearby_localities")
    suspend fun nearbyLocalities(
        @Query("lat") latitude: Float,
        @Query("lon") longitude: Float,
    ): ResponseData<List<Locality>>

    @GET("metadata/localities_distance")
    suspend fun getLocalities(
        @Query("lat") latitude: Float,
        @Query("lon") longitude: Float,
        @Query("city_id") cityId: String?
    ): ResponseData<List<Locality>>

    @GET("v2/metadata/version")
    suspend fun getVersions(): ResponseData<MetadataResponse>

    @GET("v2/metadata/qualifications")
    suspend fun getQualifications(): ResponseData<MetadataResponse>

    @GET("v2/metadata/js-audio-metadata")
    suspend fun getAudioMetadata(): ResponseData<MetadataResponse>

    @GET("metadata/v2/report-reasons")
    suspend fun getReportReasons(): ResponseData<MetadataResponse>

    @POST("jobs/v4/get-jobs")
    suspend fun getJobs(@Body jobBody: JobBody): ResponseData<TalraRaResponse>

    @GET("jobs/v2/view/{id}")
    suspend fun getSingleJob(@Path("id") id: String?): ResponseData<Job>

    /**
     * The request always goes out as a POST. The caller supplies the x-method-override header
     * value on each call, and the reply is decoded as a list of Job.
     */
    @POST("/jobs/list")
    suspend fun getJobsDetail(
        @Body body: RequestBody,
        @Header("x-method-override") httpMethod: String
    ): ResponseData<List<Job>>

    @GET("jobs/v2/applies")
    suspend fun getApplies2(): ResponseData<AppliesResponse>


    @POST("jobs/v2/similar-jobs")
    suspend fun getSimilarJobs(@Body requestBody: RequestBody): ResponseData<SimilarJobsResponse>

    @GET("jobs/post-call/get-post-call-feedback")
    suspend fun getCallHrFeedbackOptions(): ResponseData<List<HrFeedbackOptions>>

    @GET("jobs/post-call/get-application-feedback")
    suspend fun getHelpFeedbackOptions(): ResponseData<List<HrFeedbackOptions>>

    @GET("jobs/post-call/get-post-interview-feedback")
    suspend fun getInterviewFeedbackOptions(): ResponseData<InterviewFeedback>

    @POST("jobs/post-call/initial-feedback")
    suspend fun submitInitialFeedback(@Body body: InitialFeedback): ResponseData<Any>

    /**
     * This call shares HRFeedbackSelected with the application and interview feedback submissions.
     * This one and the interview call decode an HRFeedbackResponse; the application call ignores
     * the reply's type.
     */
    @POST("jobs/post-call/post-call-feedback")
    suspend fun submitCallHrFeedback(@Body body: HRFeedbackSelected): ResponseData<HRFeedbackResponse>

    @POST("jobs/post-call/post-application-feedback")
    suspend fun submitGetHelpFeedbackOptions(@Body body: HRFeedbackSelected): ResponseData<Any>

    @POST("jobs/post-call/post-interview-feedback")
    suspend fun submitInterviewFeedback(@Body hrFeedbackSelected: HRFeedbackSelected): ResponseData<HRFeedbackResponse>

    @Multipart
    @POST("user/upload")
    suspend fun uploadFile(
        @Part("type") fileType: RequestBody?,
        @Part multipart: MultipartBody.Part?
    ): ResponseData<FileResponse>

    /**
     * The audio file part and the duration part are both non-null here, so both are always sent.
     */
    @Multipart
    @POST("user/upload-intro-audio")
    suspend fun uploadAudioFile(
        @Part multipart: MultipartBody.Part,
        @Part("duration") duration: RequestBody
    ): ResponseData<AudioFileResponse>

    /**
     * Two overloads hit the same endpoint. This one lets the converter serialize a list of
     * LogEvent; the next one sends a body the caller has already encoded.
     */
    @POST("logs/log-events")
    suspend fun logJHEvent(@Body events: List<LogEvent>): ResponseData<Any>

    @POST("logs/log-events")
    suspend fun logJHEvent(@Body events: RequestBody): ResponseData<Any>


    /**
     * There is no return type, so the reply is discarded and only an HTTP error surfaces as an
     * exception.
     */
    @POST("/logs/aura")
    suspend fun logToAura(@Body auraLogsBody: AuraLogBody)


    /**
     * The request map is serialized by the converter as the JSON body. The same applies to the
     * three device and tracking calls below.
     */
    @POST("devices/ust")
    suspend fun saveUST(@Body requestBody: Map<String, Any>): ResponseData<Any>

    @POST("devices/appsflyer")
    suspend fun saveAppsFlyerData(@Body requestBody: Map<String, Any>): ResponseData<Any>

    @POST("logs/track-whatsapp-link-click-user")
    suspend fun saveTrackingId(@Body requestBody: Map<String, Any>): ResponseData<Any>

    @POST("devices/extradata")
    suspend fun saveExtraData(@Body requestBody: Map<String, Any>): ResponseData<Any>

    @GET("user/app_update")
    suspend fun appUpdate(): ResponseData<AppUpdate>

    @POST("/devices/v2/mark-device")
    suspend fun markDevice(@Body body: RequestBody): ResponseData<Any>

    @POST("jobs/log-job-impression")
    suspend fun markViewedJobs(@Body jobs: List<ImpressionBody>?): ResponseData<Any>

    @POST("jobs/get-job-url")
    suspend fun getJobShareUrl(@Body requestBody: RequestBody): ResponseData<ShareData>

    @POST("jobs/get-app-url")
    suspend fun getAppShareUrl(@Body requestBody: RequestBody): ResponseData<ShareData>

    @GET("user/{userId}/notifications")
    suspend fun getNotifications(
        @Path("userId") userId: String?
    ): ResponseData<NotificationResponse>


    /**
     * The query string is fixed inside the path template. This call differs from getNotifications
     * only by unread_count_only=true, and it decodes into the same NotificationResponse type.
     */
    @GET("user/{userId}/notifications?unread_count_only=true")
    suspend fun getNotificationsCount(@Path("userId") userId: String?): ResponseData<NotificationResponse>

    @POST("user/{userId}/readnotifications")
    suspend fun readNotifications(
        @Path("userId") userId: String?, @Body notifications: NotificationImpressionApiBody
    ): ResponseBody

    @POST("user/{userId}/viewnotifications")
    suspend fun viewNotifications(
        @Path("userId") userId: String?, @Body notifications: NotificationImpressionApiBody
    ): ResponseBody

    @POST("user/v4/edit-profile")
    suspend fun registerUserProfile(@Body editBody: RegistrationUserBody): ResponseData<User>

    /**
     * A null contentId leaves the "content_id" field out, so the form body is sent empty.
     */
    @FormUrlEncoded
    @POST("user/learn/v2/share-content")
    suspend fun shareContent(@Field("content_id") contentId: Int?): ResponseData<ShareTxt>

    /**
     * Both learn feedback calls take a prebuilt RequestBody and ignore the reply's type, so the
     * caller owns the JSON field layout.
     */
    @POST("user/learn/v2/save-video-feedback")
    suspend fun saveVideoFeedback(@Body body: RequestBody):ResponseData<Any>

    @POST("user/learn/v2/save-feedback")
    suspend fun saveFeedback(@Body body: RequestBody):ResponseData<Any>

    @POST("user/learn/recommended-content")
    suspend fun getRecommendedContent(@Body body: RequestBody):ResponseData<List<LearnVideoReco>>

    @POST("user/learn/get-one-content")
    suspend fun getSingleLearnContent(@Body body: RequestBody):ResponseData<List<LearnFeedItem>>

    @FormUrlEncoded
    @POST("user/learn/mark-helpful")
    suspend fun markHelpful(@Field("content_id") contentId: Int?):ResponseData<Any>

    @POST("user/add-contacts")
    suspend fun uploadContacts(@Body userContactsAPIBody: UserContactsAPIBody):ResponseData<Any>

    /**
     * Despite the get prefix this is a POST. Its prebuilt body goes to the tab-visited path, and
     * the unread count is read from the reply.
     */
    @POST("/user/learn/seekho-tab-visited")
    suspend fun getSeekhoUnreadCount(@Body body: RequestBody):ResponseData<SeekhoUnreadCountBody>

    @POST("user/learn/learn-tab-impression")
    suspend fun markSeekhoImpression(@Body impressions: SeekhoImpressionRequestBody):ResponseData<Any>

    @GET("user/herotips-pdf")
    suspend fun getPDFs() : ResponseData<PDFsResponse>

    /**
     * A null job_id omits the form field rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("jobs/v4/call")
    suspend fun callJob(@Field("job_id") job_id:String?): ResponseData<CallResponse>

    /**
     * Both JSONArray fields are sent as their JSON text. The free-text field is non-null, so it is
     * always present, even if it is empty.
     */
    @FormUrlEncoded
    @POST("jobs/call-feedback")
    suspend fun callFeedback(
        @Field("job_id") job_id: String?,
        @Field("call_feedback_text") call_feedback_text: String,
        @Field("call_feedback_ids") call_feedback_ids: JSONArray,
    ):ResponseData<CallFeedbackResponse>

    @FormUrlEncoded
    @POST("jobs/v4/apply")
    @JvmSuppressWildcards
    suspend fun applyJob(
        @Field("job_id") job_id:String?,
        @Field("is_special_apply") isSpecialApply: Boolean?,
        @Field("dataArray") dataArray: List<Map<String, Any>>?,
        @Field("is_quaravik_action") isQuaravikAction: Boolean?,
        @Field("is_quaravik_top_job") isTopJob: Boolean?
    ): ResponseData<ApplyResponse>

    /**
     * A null array omits "dataArray", leaving a form with no fields.
     */
    @FormUrlEncoded
    @POST("jobs/v2/submit-screening")
    suspend fun submitScreening(@Field("dataArray") dataArray: JSONArray?): ResponseData<Any>

    /**
     * Both reason fields are non-null, so they are always sent, with the id array as JSON text.
     */
    @FormUrlEncoded
    @POST("jobs/report")
    suspend fun reportJob(
        @Field("job_id") job_id: String?,
        @Field("report_reason_text") report_reason_text: String,
        @Field("report_reason_ids") report_reason_ids:JSONArray
    ):ResponseData<Map<String,Any>>

    @POST("user/category-question-answers")
    suspend fun getUserCategoryQA(@Body body:  RequestBody): ResponseData<QuestionAnswerResponse>

    /**
     * markTamoImpression posts to this same impression path, but it ignores the reply's type. This
     * method decodes the reply as LcsSaveImpressionCount.
     */
    @POST("/user/lcs-campaign-impression")
    suspend fun markLcsImpression(@Body body: RequestBody): ResponseData<LcsSaveImpressionCount>

    /**
     * A null campaignId drops the campaign_id parameter from the query.
     */
    @GET("/user/v2/lcs-campaign-questions")
    suspend fun getLcsQuestions(
        @Query("campaign_id") campaignId: Int?
    ): ResponseData<LcsQuestionAnswerResponse>

    @POST("/user/lcs-campaign-answers")
    suspend fun saveLcsQuestions(@Body body: RequestBody): ResponseData<LcsSaveResponse>

    @GET("/user/lcs-campaign-config")
    suspend fun getLcsConfig(): ResponseData<ConfigResponse>

    /**
     * The id is a non-null Int, so the deep_link_campaign_id parameter is always present.
     */
    @GET("user/lcs-deeplink-campaign-config")
    suspend fun getDeeplinkLcsConfig(
        @Query("deep_link_campaign_id") deepLinkCampaignId: Int
    ): ResponseData<ConfigResponse>

    @POST("jobs/set-invitation-response")
    suspend fun setInvitationResponse(
        @Body invitationResponseBody: InvitationResponseBody
    ): ResponseData<Any>

    @POST("/user/dismiss-tamo-banner")
    suspend fun dismissTamo(): ResponseData<Any>

    @GET("/user/get-quaravik-bucket")
    suspend fun getFFJ(): ResponseData<FFJResponse>

    /**
     * The caller builds the RequestBody for the job update, and the reply's content is ignored.
     */
    @POST("/jobs/update-quaravik-job")
    suspend fun updateFFJJob(@Body body: RequestBody): ResponseData<Any>

    /**
     * Unlike the other methods, the reply is decoded straight into JobStatusResponse without the
     * ResponseData wrapper. The converter must therefore map the top-level JSON onto that type.
     * All three query values are non-null Strings, so each is always sent.
     */
    @GET("jobs/job-status")
    suspend fun getJobStatus(
        @Query("job_id") jobId: String,
        @Query("user_id") userId: String,
        @Query("is_similar") isSimilar: String
    ): com.lanletra.jobs.data.network.responsebody.JobStatusResponse
}
