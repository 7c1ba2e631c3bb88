package com.h43.jalrarix.net

import androidx.annotation.Keep
import api.ApiVersion
import api.EmailAddress
import api.Timeout
import api.UploadTimeout
import api.Version
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import params.PracticeIds
import progress.ProgressCallback
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

public interface API {
    @Keep public data class Count(val count: String)

    @POST("users/enable-azure_mfa") @FormUrlEncoded @ApiVersion(version = Version.V2)
    public suspend fun enableAzureMfa(@HeaderMap headers: Map<String, String>, @Field(value = "target_app") targetApp: String): MfaUrl
    /**
     * Wrapping the result in Response means error statuses such as 401 return normally with a null
     * body() instead of throwing. Callers must check isSuccessful.
     */
    @POST("login") @FormUrlEncoded
    public suspend fun login(@Field(value = "email") email: String, @Field(value = "password") password: String): Response<Auth>

    /**
     * A null userId leaves user_id out of the form entirely rather than sending it empty.
     */
    @POST("auth") @FormUrlEncoded
    public suspend fun loginWithToken(@Field(value = "user_id") userId: Int?, @Field(value = "login_token") loginToken: String): Response<Auth>


    /**
     * The Unit return discards the body, but a non-2xx status still throws HttpException.
     */
    @POST("logout")
    public suspend fun logout(@HeaderMap headers: Map<String, String>)

    @POST("password_recovery") @FormUrlEncoded
    public suspend fun requestPasswordRecovery(@Field(value = "email") email: String)

    @POST("devices") @FormUrlEncoded
    public suspend fun registerDevice(@HeaderMap headers: Map<String, String>, @Field(value = "app_id") appId: String, @Field(value = "app_name") appName: String, @Field(value = "app_version") appVersion: String, @Field(value = "device_id") deviceId: String, @Field(value = "device_model") deviceModel: String, @Field(value = "device_name") deviceName: String, @Field(value = "system_name") systemName: String, @Field(value = "system_version") systemVersion: String, @Field(value = "platform") platform: String, @Field(value = "platform_token") platformToken: String, @Field(value = "force_media_mode") forceMediaMode: String): DeviceResponse

    @GET("users/locator") @ApiVersion(version = Version.V2)
    public suspend fun locateUser(@Query(value = "email") email: String): UserPlatformLocator

    /**
     * The email is converted to a string and percent-encoded as one path segment. A / inside it
     * becomes %2F rather than starting a new segment.
     */
    @POST("users/{email}/send-login-link-email") @ApiVersion(version = Version.V2)
    public suspend fun sendLoginLinkEmail(@Path(value = "email") email: EmailAddress)

    @GET("patients")
    public suspend fun getPatients2(@HeaderMap headers: Map<String, String>, @Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int, @Query(value = "search") search: String): PatientsList

    /**
     * This uses the same fields selector as getPatientById, but takes the id as a String path
     * value instead of an Int.
     */
    @GET("patients/{profile_id}?fields=*,active_monitoring(*,product,upfront_product),doctor,practice(*,dso)")
    public suspend fun getPatient3(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String): Patient


    /**
     * A null lastUpdateDate drops the last_update_date parameter from the query.
     */
    @GET("patients/{profile_id}/messages")
    public suspend fun getMessages2(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Query(value = "last_update_date") lastUpdateDate: Long?, @Query(value = "fields") fields: String): Messages

    @POST("patients/{profile_id}/messages") @FormUrlEncoded
    public suspend fun sendMessage(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Field(value = "text") text: String)

    @GET("patients/{profile_id}/photosets?fields=*,was_cancelled_by_patient,was_created_by_patient,cancelled_reason,photos(id,original_photo_id,photo_evaluation_label,angle,media_type,state,photo_evaluation_title,photo_evaluation_advice,photo_evaluation_tutorial_title,photo_evaluation_tutorial_video_url,photo_evaluation_tutorial_thumbnail_url),exam(monitoring_id)")
    public suspend fun getPhotosets2(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String): PhotosetsResponse

    /**
     * Null startDate, monitoringId or protocolRevisionId are left out of the form. Empty strings
     * in the non-null fields are still sent as key= with no value.
     */
    @POST("patients/{profile_id}/photosets") @FormUrlEncoded
    public suspend fun createPhotoset(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Field(value = "photoset_id") photoSetId: String, @Field(value = "start_date") startDate: Long?, @Field(value = "monitoring_id") monitoringId: Int?, @Field(value = "steps") steps: String, @Field(value = "protocol_revision_id") protocolRevisionId: Int?, @Field(value = "current_aligner_index") currentAlignerNumber: String, @Field(value = "scanbox_version") scanboxVersion: String, @Field(value = "patient_comment") patientComment: String, @Field(value = "scan_process_version") scanProcessVersion: String, @Field(value = "has_scanbox_adapter") hasScanboxAdapter: Int)

    @POST("patients/{profile_id}/photosets/comfort")
    public suspend fun requestComfortPhotoset(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String)

    @GET("patients/{profile_id}/photosets/{photoset_id}/photos?media_types[]=image")
    public suspend fun getPhotos2(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Path(value = "photoset_id") photoSetId: String): PhotosResponse

    /**
     * Parts are written in parameter order: every element of listPart, then the two optional
     * parts, each skipped when null. The upload annotation gives 1200 seconds, which is 20
     * minutes.
     */
    @Multipart @POST("patients/{profile_id}/photosets/{photoset_id}/photos") @UploadTimeout(duration = 1200, timeUnit = TimeUnit.SECONDS)
    public suspend fun uploadPhotos(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Path(value = "photoset_id") photoSetId: String, @Part listPart: List<MultipartBody.Part>, @Part multiPartBodyPart: MultipartBody.Part?, @Part multiPartBodyPart2: MultipartBody.Part?): StepResponse

    @FormUrlEncoded @POST("patients/{profile_id}/photosets/{photoset_id}/cancel")
    public suspend fun cancelPhotoset(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Path(value = "photoset_id") photosetId: String, @Field(value = "cancelled_reason") text: String)

    /**
     * The Boolean is written into the form as true or false. This is the same PUT target as
     * updateScanProcessVersion, each call sending only its own fields.
     */
    @FormUrlEncoded @PUT("patients/{profile_id}")
    public suspend fun updatePushNotificationSettings(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Field(value = "push_notifications_hour") pushNotificationHour: Int, @Field(value = "send_push_notifications") sendPushNotifications: Boolean)

    @GET("patients/{profile_id}/planning")
    public suspend fun getPlanning(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String): Planning

    @GET("patients/{profile_id}/before-after")
    public suspend fun getBeforeAfter(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String): BeforeAfter

    @FormUrlEncoded @PUT("patients/{profile_id}")
    public suspend fun updateScanProcessVersion(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Field(value = "scan_process_version") scanProcessVersion: String)

    @POST("events/{event_id}/review") @ApiVersion(version = Version.V2)
    public suspend fun reviewEvent(@HeaderMap headers: Map<String, String>, @Path(value = "event_id") eventId: Int)
    /**
     * cursor is non-null, so a first page still sends cursor= with whatever string is given.
     * Retrofit omits a query parameter only when its value is null.
     */
    @GET("patients/{patient_id}/quickreplies") @ApiVersion(version = Version.V2)
    public suspend fun getQuickReplies(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String): CursorList<QuickReply>

    @GET("patients/{patient_id}/scans") @ApiVersion(version = Version.V2)
    public suspend fun listPatientScans(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "type") type: String, @Query(value = "cursor") cursor: String, @Query(value = "embeds") embeds: String, @Query(value = "status") status: String): CursorList<Scan>

    @GET("patients/{patient_id}/scans") @ApiVersion(version = Version.V2)
    public suspend fun getPatientScans(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Query(value = "limit") limit: Int, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String, @Query(value = "status") status: String): CursorList<Scan>

    @GET("scans/{scan_id}") @ApiVersion(version = Version.V2)
    public suspend fun getScan(@HeaderMap headers: Map<String, String>, @Path(value = "scan_id") scanId: Int, @Query(value = "embeds") embeds: String): Scan

    /**
     * A null multiPartBodyPart is skipped, so only messagePart is sent. The 1200 seconds is 20
     * minutes, the same as uploadPhotos.
     */
    @Multipart
    @POST("patients/{patient_id}/patient-messages-to-doctor") @ApiVersion(version = Version.V2) @UploadTimeout(duration = 1200, timeUnit = TimeUnit.SECONDS)
    public suspend fun sendPatientMessageToDoctor(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Part messagePart: MultipartBody.Part, @Part multiPartBodyPart: MultipartBody.Part?): MessageV2

    @Multipart
    @POST("patients/{patient_id}/messages-to-patient") @ApiVersion(version = Version.V2) @UploadTimeout(duration = 1200, timeUnit = TimeUnit.SECONDS)
    public suspend fun sendMessageToPatient(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Part messagePart: MultipartBody.Part, @Part multiPartBodyPart: MultipartBody.Part?): MessageV2

    @GET("doctors/{doctor_id}") @ApiVersion(version = Version.V2)
    public suspend fun getDoctor2(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int): DoctorV2

    @GET("dsos/{dso_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getDsoEventsList(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String): CursorList<Event>

    /**
     * This sends exactly the same request as getDoctorEvents. The two declarations share nothing,
     * so an edit to one leaves the other unchanged.
     */
    @GET("doctors/{doctor_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getDoctorEventsPage(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String): CursorList<Event>

    @GET("doctors/{doctor_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getDoctorEvents(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String): CursorList<Event>

    /**
     * PracticeIds fills a single path segment the same way, so whatever string it converts to
     * cannot add segments.
     */
    @GET("practices/{practice_ids}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getPracticeEventsPage(@HeaderMap headers: Map<String, String>, @Path(value = "practice_ids") practiceIds: PracticeIds, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String): CursorList<Event>

    @GET("patients/{patient_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getPatientEvents(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "type") type: String, @Query(value = "cursor") cursor: String): CursorList<Event>

    /**
     * This has the same request shape as getDsoEventsList, declared separately.
     */
    @GET("dsos/{dso_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getDsoEventsPage(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String): CursorList<Event>

    @GET("practices/{practice_ids}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getPracticeEvents(@HeaderMap headers: Map<String, String>, @Path(value = "practice_ids") practiceIds: PracticeIds, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String): CursorList<Event>

    /**
     * 180 seconds is three minutes, three times the 60 seconds on the dmgproxy calls. Every
     * count-unresolved-action-required endpoint here carries the same value.
     */
    @GET("doctors/{doctor_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDoctorUnresolvedEvents(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int, @Query(value = "type") type: String): Count

    @GET("doctors/{doctor_id}/app-settings") @ApiVersion(version = Version.V2)
    public suspend fun getDoctorAppSettings(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int): DoctorAppSettings

    @GET("doctors/{doctor_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDoctorUnresolvedByLevel(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int, @Query(value = "type") type: String, @Query(value = "level") level: String): Count

    @GET("doctors/{doctor_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDoctorActionRequiredByType(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int, @Query(value = "type") type: String): Count


    @GET("dsos/{dso_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDsoUnresolvedByLevel(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "type") type: String, @Query(value = "level") level: String): Count

    @GET("dsos/{dso_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDsoActionRequired(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "type") type: String): Count

    @GET("dsos/{dso_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDsoUnresolvedEvents(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "type") type: String): Count

    @GET("dsos/{dso_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getDsoEventsByCursor(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "level") level: String, @Query(value = "type") type: String): CursorList<Event>


    @GET("practices/{practice_ids}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countPracticeActionRequired(@HeaderMap headers: Map<String, String>, @Path(value = "practice_ids") practiceIds: PracticeIds, @Query(value = "type") type: String): Count

    @GET("practices/{practice_ids}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getPracticeEventsByLevel(@HeaderMap headers: Map<String, String>, @Path(value = "practice_ids") practiceIds: PracticeIds, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "level") level: String, @Query(value = "type") type: String): CursorList<Event>

    @GET("patients/{id}?fields=*,active_monitoring(*,product,upfront_product),doctor,practice(*,dso)")
    public suspend fun getPatientById(@HeaderMap headers: Map<String, String>, @Path(value = "id") id: Int): Patient


    @GET("patients") @ApiVersion(version = Version.V2)
    public suspend fun getPatientsPage(@HeaderMap headers: Map<String, String>, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "search") search: String): CursorList<PatientV2>

    /**
     * The POST here and the DELETE in clearForcedNextAlignerChange hit the same path, and both
     * decode the body as PatientV2.
     */
    @POST("patients/{patient_id}/force-next-aligner-change") @ApiVersion(version = Version.V2)
    public suspend fun forceNextAlignerChange(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int): PatientV2

    @DELETE("patients/{patient_id}/force-next-aligner-change") @ApiVersion(version = Version.V2)
    public suspend fun clearForcedNextAlignerChange(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int): PatientV2

    /**
     * ACCOUNT_ID has no braces, so Retrofit does not substitute it and leaves it in the path as
     * written. The 60 second timeout is shared by every dmgproxy call here.
     */
    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/persons/balances") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun getGuardianBalances(@HeaderMap headers: Map<String, String>, @Query(value = "person.monitoring.id") guardianId: Int): BalancesList

    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/patients/balances") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun getPatientBalances(@HeaderMap headers: Map<String, String>, @Query(value = "patient.monitoring.id") patientId: Int): BalancesList

    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/appointments") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun getAppointments2(@HeaderMap headers: Map<String, String>, @Query(value = "patient.monitoring.id") patientId: Int): AppointmentList

    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/appointments/describe") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun describeAppointment(@HeaderMap headers: Map<String, String>, @Query(value = "purpose.comfortToBook.patient.monitoring.id") patientId: Int): AppointmentDescription

    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/appointments/slots") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun getAppointmentSlots(@HeaderMap headers: Map<String, String>, @Query(value = "purpose.inTreatmentNextToBook.patient.monitoring.id") patientId: Int, @Query(value = "fromDate") date: String, @Query(value = "practice.monitoring.id") practiceId: Int, @Query(value = "numberOfDays") numberOfDays: Int): AppointmentSlotList

    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/mappings/{gatewayID}") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun getGatewayPerson(@HeaderMap headers: Map<String, String>, @Path(value = "gatewayID") gwID: String): GatewayPerson

    // Sends a HEAD request to an absolute URL.
    @HEAD
    public suspend fun deleteByUrl(@HeaderMap headers: Map<String, String>, @Url url: String): Response<Void>

    @GET @Streaming
    public suspend fun downloadFileUnauthenticated(@Url url: String, @Tag progressCb: ProgressCallback?): ResponseBody

    /**
     * This is the same streaming download as downloadFileUnauthenticated but with the header map.
     * The ResponseBody must still be closed by the caller.
     */
    @GET @Streaming
    public suspend fun downloadFileWithProgress(@HeaderMap headers: Map<String, String>, @Url urlString: String, @Tag progressCb: ProgressCallback?): ResponseBody

    /**
     * The leading slash makes Retrofit resolve this against the host root and drop any path in the
     * base URL. A base ending in /api/v2/ still gives /regulatory-documents at the host root.
     */
    @GET("/regulatory-documents")
    public suspend fun getRegulatoryDocuments(@HeaderMap headers: Map<String, String>): DocumentList

    /**
     * The leading slash works as it does for getRegulatoryDocuments. Each id becomes its own
     * regulatory_document_revision_locale_ids[] pair, in list order, and an empty list sends an
     * empty form body.
     */
    @FormUrlEncoded @POST("/regulatory-documents/sign")
    public suspend fun signRegulatoryDocuments(@HeaderMap headers: Map<String, String>, @Field(value = "regulatory_document_revision_locale_ids[]") regDocIds: List<Int>)
}
