/*
 * Declares the app's Retrofit service: each suspend method describes one HTTP request, and the
 * nested data classes are the JSON shapes those requests send or return. The HTTP annotation gives
 * the path and any fixed query, and the caller's header map becomes request headers. Parameters
 * become path segments, query values, form fields or multipart parts. The import aliases make
 * Timeout mean ReadTimeout, and make both ExtendedTimeout and UploadTimeout mean WriteTimeout.
 * UserDetail holds the only logic: it picks an id by role and decodes practice ids from its ACL
 * entities with Gson.
 */
package com.h43.jalrarix.net

import androidx.annotation.Keep
import app.annotation.ApiVersion
import app.annotation.Version
import app.network2.IdList
import app.progress.ProgressCallback
import app.request.EmailRequest
import app.timeout.ReadTimeout as Timeout
import app.timeout.WriteTimeout as ExtendedTimeout
import app.timeout.WriteTimeout as UploadTimeout
import appointment.AppointmentPurpose
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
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
    // ---- API.2
    @Keep public data class Count(val count: String)

    /**
     * The form body carries only target_app, and the caller's header map is copied into the
     * request headers. resetPasswordUrl in the result is nullable, so a response without
     * reset_password_url still parses.
     */
    @POST("users/enable-azure_mfa") @FormUrlEncoded @ApiVersion(version = Version.V2)
    public suspend fun enableAzureMfa(@HeaderMap headers: Map<String, String>, @Field(value = "target_app") targetApp: String): MfaUrl
    /**
     * Because the result is wrapped in Response, a non-2xx status does not throw HttpException. It
     * comes back as a value with isSuccessful false and an error body. The caller must check that
     * before reading body(), which is null on failure.
     */
    @POST("login") @FormUrlEncoded
    public suspend fun login(@Field(value = "email") email: String, @Field(value = "password") password: String): Response<Auth>

    @POST("auth") @FormUrlEncoded
    public suspend fun loginWithToken(@Field(value = "user_id") userId: Int?, @Field(value = "login_token") loginToken: String): Response<Auth>


    /**
     * A POST with no body parameter goes out with an empty body. The return type is Unit rather
     * than Response, so a non-2xx status throws HttpException from the suspend call.
     */
    @POST("logout")
    public suspend fun logout(@HeaderMap headers: Map<String, String>)

    /**
     * This call takes no header map, so the request carries only Retrofit's own headers and the
     * single email form field.
     */
    @POST("password_recovery") @FormUrlEncoded
    public suspend fun requestPasswordRecovery(@Field(value = "email") email: String)

    /**
     * Sends eleven form fields. platform_token is dropped from the body when platformToken is
     * null; every other field is a non-null String and is always present. The result holds
     * num_patient_apps_activated.
     */
    @POST("devices") @FormUrlEncoded
    public suspend fun registerDevice(@HeaderMap headers: Map<String, String>, @Field(value = "app_id") appId: String, @Field(value = "app_name") appName: String, @Field(value = "app_version") appVersion: String, @Field(value = "device_id") deviceId: String, @Field(value = "device_model") deviceModel: String, @Field(value = "device_name") deviceName: String, @Field(value = "system_name") systemName: String, @Field(value = "system_version") systemVersion: String, @Field(value = "platform") platform: String, @Field(value = "platform_token") platformToken: String?, @Field(value = "force_media_mode") forceMediaMode: String): DeviceResponse

    @GET("users/locator") @ApiVersion(version = Version.V2)
    public suspend fun locateUser(@Query(value = "email", encoded = true) email: String): UserPlatformLocator

    /**
     * The EmailRequest argument fills the {email} segment through Retrofit's string conversion and
     * is percent-encoded. Any '/' in it therefore stays inside that one segment instead of adding
     * path levels.
     */
    @POST("users/{email}/send-login-link-email") @ApiVersion(version = Version.V2)
    public suspend fun sendLoginLinkEmail(@Path(value = "email") email: EmailRequest)

    /**
     * Offset paging: offset and limit are always sent, and search only when it is non-null. With
     * offset 40, limit 20 and no search, the query reads offset=40&limit=20.
     */
    @GET("patients")
    public suspend fun getPatients2(@HeaderMap headers: Map<String, String>, @Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int, @Query(value = "search") search: String?): PatientsList

    /**
     * The fields projection lines up with Patient's nested types:
     * active_monitoring(*,product,upfront_product) feeds Patient.Monitoring with its Product and
     * UpfrontProduct, and practice(*,dso) feeds Patient.Practice with its DSO.
     */
    @GET("patients/{profile_id}?fields=*,active_monitoring(*,product,upfront_product),doctor,practice(*,dso)")
    public suspend fun getPatient3(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String): Patient


    /**
     * x-dm-first-request-date is set from requestTime on every call. If headers also contains that
     * name, Retrofit adds both values rather than replacing one. last_update_date is omitted from
     * the query when lastUpdateDate is null, and fields is always sent.
     */
    @GET("patients/{profile_id}/messages")
    public suspend fun getMessages2(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Query(value = "last_update_date") lastUpdateDate: Long?, @Query(value = "fields") fields: String): Messages

    /**
     * text is the only form field. The Unit return discards the response body, and a non-2xx
     * status throws.
     */
    @POST("patients/{profile_id}/messages") @FormUrlEncoded
    public suspend fun sendMessage(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Field(value = "text") text: String)

    /**
     * The photos(...) list names exactly the eleven fields of PhotosetPhoto, and
     * exam(monitoring_id) names the one field of Exam. A field added to either class must also
     * appear in this URL for the server to be asked for it.
     */
    @GET("patients/{profile_id}/photosets?fields=*,was_cancelled_by_patient,was_created_by_patient,cancelled_reason,photos(id,original_photo_id,photo_evaluation_label,angle,media_type,state,photo_evaluation_title,photo_evaluation_advice,photo_evaluation_tutorial_title,photo_evaluation_tutorial_video_url,photo_evaluation_tutorial_thumbnail_url),exam(monitoring_id)")
    public suspend fun getPhotosets2(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String): PhotosetsResponse

    /**
     * Kotlin names differ from wire keys in places: currentAlignerNumber is sent as
     * current_aligner_index and photoSetId as photoset_id. start_date, monitoring_id and
     * protocol_revision_id are dropped when null. has_scanbox_adapter is sent as an Int here,
     * although the models read it as a Boolean.
     */
    @POST("patients/{profile_id}/photosets") @FormUrlEncoded
    public suspend fun createPhotoset(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Field(value = "photoset_id") photoSetId: String, @Field(value = "start_date") startDate: Long?, @Field(value = "monitoring_id") monitoringId: Int?, @Field(value = "steps") steps: String, @Field(value = "protocol_revision_id") protocolRevisionId: Int?, @Field(value = "current_aligner_index") currentAlignerNumber: String, @Field(value = "scanbox_version") scanboxVersion: String, @Field(value = "patient_comment") patientComment: String, @Field(value = "scan_process_version") scanProcessVersion: String, @Field(value = "has_scanbox_adapter") hasScanboxAdapter: Int)

    /**
     * A POST with neither form fields nor a body, so only the path and the headers identify what
     * is requested.
     */
    @POST("patients/{profile_id}/photosets/comfort")
    public suspend fun requestComfortPhotoset(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String)

    @GET("patients/{profile_id}/photosets/{photoset_id}/photos?media_types[]=image")
    public suspend fun getPhotos2(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Path(value = "photoset_id") photoSetId: String): PhotosResponse

    /**
     * UploadTimeout is the WriteTimeout alias, so this upload declares 1200 seconds, which is 20
     * minutes. Retrofit adds every part of listPart and skips either trailing part when it is
     * null. OkHttp refuses to build a multipart body with no parts, so an empty list with both
     * extras null fails before sending.
     */
    @Multipart @POST("patients/{profile_id}/photosets/{photoset_id}/photos") @UploadTimeout(duration = 1200, timeUnit = TimeUnit.SECONDS)
    public suspend fun uploadPhotos(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Path(value = "photoset_id") photoSetId: String, @Part listPart: List<MultipartBody.Part>, @Part multiPartBodyPart: MultipartBody.Part?, @Part multiPartBodyPart2: MultipartBody.Part?): StepResponse

    /**
     * The Kotlin parameter text is sent as the cancelled_reason form field. An empty string is
     * still sent as cancelled_reason=, because only null values are skipped.
     */
    @FormUrlEncoded @POST("patients/{profile_id}/photosets/{photoset_id}/cancel")
    public suspend fun cancelPhotoset(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Path(value = "photoset_id") photosetId: String, @Field(value = "cancelled_reason") text: String)

    /**
     * A PUT on the patient resource that sends only these two fields. With default string
     * conversion, 9 and true become push_notifications_hour=9&send_push_notifications=true.
     */
    @FormUrlEncoded @PUT("patients/{profile_id}")
    public suspend fun updatePushNotificationSettings(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Field(value = "push_notifications_hour") pushNotificationHour: Int, @Field(value = "send_push_notifications") sendPushNotifications: Boolean)

    /**
     * Like the other per-patient reads above, this sends the request-date header alongside the
     * header map. The body must parse as Planning.
     */
    @GET("patients/{profile_id}/planning")
    public suspend fun getPlanning(@Header("x-dm-first-request-date") requestTime: String, @HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String): Planning

    /**
     * The headers map is the only header source here, with no request-date header. Every field of
     * BeforeAfter and its files is non-null in Kotlin.
     */
    @GET("patients/{profile_id}/before-after")
    public suspend fun getBeforeAfter(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String): BeforeAfter

    /**
     * Uses the same PUT URL as updatePushNotificationSettings, but the form holds only
     * scan_process_version, so the push settings are not part of this request.
     */
    @FormUrlEncoded @PUT("patients/{profile_id}")
    public suspend fun updateScanProcessVersion(@HeaderMap headers: Map<String, String>, @Path(value = "profile_id") profileId: String, @Field(value = "scan_process_version") scanProcessVersion: String)

    /**
     * A POST with only the event id and headers. The Unit return ignores whatever body comes back.
     */
    @POST("events/{event_id}/review") @ApiVersion(version = Version.V2)
    public suspend fun reviewEvent(@HeaderMap headers: Map<String, String>, @Path(value = "event_id") eventId: Int)
    /**
     * cursor is non-null and always sent, even as an empty string (cursor=). Retrofit passes the
     * full CursorList<QuickReply> return type to the converter, which fills items with QuickReply
     * objects.
     */
    @GET("patients/{patient_id}/quickreplies") @ApiVersion(version = Version.V2)
    public suspend fun getQuickReplies(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String): CursorList<QuickReply>

    /**
     * Same endpoint as getPatientScans, but with embeds added and a required cursor. All six query
     * values are non-null, so each one appears in every request.
     */
    @GET("patients/{patient_id}/scans") @ApiVersion(version = Version.V2)
    public suspend fun listPatientScans(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "type") type: String, @Query(value = "cursor") cursor: String, @Query(value = "embeds") embeds: String, @Query(value = "status") status: String): CursorList<Scan>

    /**
     * Unlike listPatientScans, cursor may be null and is then left out of the query, and no embeds
     * value is sent.
     */
    @GET("patients/{patient_id}/scans") @ApiVersion(version = Version.V2)
    public suspend fun getPatientScans(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Query(value = "limit") limit: Int, @Query(value = "cursor") cursor: String?, @Query(value = "type") type: String, @Query(value = "status") status: String): CursorList<Scan>

    /**
     * Fetches one Scan by numeric id. embeds is always sent, so the caller decides which nested
     * data the response includes.
     */
    @GET("scans/{scan_id}") @ApiVersion(version = Version.V2)
    public suspend fun getScan(@HeaderMap headers: Map<String, String>, @Path(value = "scan_id") scanId: Int, @Query(value = "embeds") embeds: String): Scan

    /**
     * Both parts are optional to Retrofit and skipped when null, but OkHttp needs at least one
     * part to build the body. The caller must therefore supply a message part, a file part or
     * both. Writes may take up to 1200 seconds.
     */
    @Multipart
    @POST("patients/{patient_id}/patient-messages-to-doctor") @ApiVersion(version = Version.V2) @UploadTimeout(duration = 1200, timeUnit = TimeUnit.SECONDS)
    public suspend fun sendPatientMessageToDoctor(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Part messagePart: MultipartBody.Part?, @Part multiPartBodyPart: MultipartBody.Part?): MessageV2

    /**
     * Same multipart shape, part rules and 20-minute write timeout as sendPatientMessageToDoctor,
     * posted to messages-to-patient.
     */
    @Multipart
    @POST("patients/{patient_id}/messages-to-patient") @ApiVersion(version = Version.V2) @UploadTimeout(duration = 1200, timeUnit = TimeUnit.SECONDS)
    public suspend fun sendMessageToPatient(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Part messagePart: MultipartBody.Part?, @Part multiPartBodyPart: MultipartBody.Part?): MessageV2

    /**
     * Returns DoctorV2, which adds main_practice and the practices list to the fields DoctorInfo
     * carries.
     */
    @GET("doctors/{doctor_id}") @ApiVersion(version = Version.V2)
    public suspend fun getDoctor2(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int): DoctorV2

    /**
     * The fixed query action_required=1&is_resolved=0 comes first, and Retrofit appends the
     * parameters after it. For dso 4, limit 20 and a null cursor, the URL is
     * dsos/4/events?action_required=1&is_resolved=0&limit=20&orderby=…&type=…, with no cursor key.
     */
    @GET("dsos/{dso_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getDsoEventsList(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String?, @Query(value = "type") type: String): CursorList<Event>

    /**
     * Builds the same request as the first getDoctorEvents below. Both require a non-null cursor.
     */
    @GET("doctors/{doctor_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getDoctorEventsPage(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String): CursorList<Event>

    /**
     * getDoctorEvents is overloaded: the later one takes a nullable cursor plus a nullable level.
     * Kotlin picks between them by the argument list, so a call that passes level, or a null
     * cursor, binds to that later method.
     */
    @GET("doctors/{doctor_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getDoctorEvents(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String): CursorList<Event>

    /**
     * IdList fills a single path segment the same way, so whatever string it converts to
     * cannot add segments.
     */
    @GET("practices/{practice_ids}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getPracticeEventsPage(@HeaderMap headers: Map<String, String>, @Path(value = "practice_ids") practiceIds: IdList, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String): CursorList<Event>

    /**
     * Parameter order differs from the doctor and DSO variants: type comes before cursor here, and
     * cursor is nullable. Positional calls copied from those variants would put the values in the
     * wrong slots, so named arguments are needed.
     */
    @GET("patients/{patient_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getPatientEvents(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "type") type: String, @Query(value = "cursor") cursor: String?): CursorList<Event>

    /**
     * Same request as getDsoEventsList, except that cursor must be non-null and so is always in
     * the query.
     */
    @GET("dsos/{dso_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getDsoEventsPage(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String): CursorList<Event>

    /**
     * Same request as getPracticeEventsPage. practiceIds goes through Retrofit's string conversion
     * into the single {practice_ids} segment.
     */
    @GET("practices/{practice_ids}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getPracticeEvents(@HeaderMap headers: Map<String, String>, @Path(value = "practice_ids") practiceIds: IdList, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "type") type: String): CursorList<Event>

    /**
     * Timeout is the ReadTimeout alias, so this count declares a read limit of 180 seconds, which
     * is three minutes. The other count calls below declare the same limit, except
     * countUnresolvedPatientEvents.
     */
    @GET("doctors/{doctor_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDoctorUnresolvedEvents(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int, @Query(value = "type") type: String): Count

    /**
     * The settings sit under app_settings. Each notification setting missing from the body comes
     * back as null in DoctorAppSettingsContent.
     */
    @GET("doctors/{doctor_id}/app-settings") @ApiVersion(version = Version.V2)
    public suspend fun getDoctorAppSettings(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int): DoctorAppSettings

    /**
     * Adds level to the count query. Both type and level are non-null and always sent.
     */
    @GET("doctors/{doctor_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDoctorUnresolvedByLevel(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int, @Query(value = "type") type: String, @Query(value = "level") level: String): Count

    /**
     * Sends exactly the same request as countDoctorUnresolvedEvents: same path, the same single
     * type query and the same 180-second read timeout.
     */
    @GET("doctors/{doctor_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDoctorActionRequiredByType(@HeaderMap headers: Map<String, String>, @Path(value = "doctor_id") doctorId: Int, @Query(value = "type") type: String): Count


    /**
     * DSO counterpart of countDoctorUnresolvedByLevel, always sending both type and level.
     */
    @GET("dsos/{dso_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDsoUnresolvedByLevel(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "type") type: String, @Query(value = "level") level: String): Count

    /**
     * countDsoActionRequired and countDsoUnresolvedEvents below build identical requests; only the
     * Kotlin name differs.
     */
    @GET("dsos/{dso_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDsoActionRequired(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "type") type: String): Count

    @GET("dsos/{dso_id}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countDsoUnresolvedEvents(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "type") type: String): Count

    /**
     * Here level comes before type in the parameter list. A null cursor is dropped from the query,
     * while level is always sent.
     */
    @GET("dsos/{dso_id}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getDsoEventsByCursor(@HeaderMap headers: Map<String, String>, @Path(value = "dso_id") dsoId: Int, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String?, @Query(value = "level") level: String, @Query(value = "type") type: String): CursorList<Event>


    /**
     * Builds the same request as countPracticeUnresolvedActionRequired further down.
     */
    @GET("practices/{practice_ids}/events/count-unresolved-action-required") @ApiVersion(version = Version.V2) @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    public suspend fun countPracticeActionRequired(@HeaderMap headers: Map<String, String>, @Path(value = "practice_ids") practiceIds: IdList, @Query(value = "type") type: String): Count

    /**
     * Practice variant with a required cursor and a required level, each appended after the fixed
     * action_required and is_resolved query.
     */
    @GET("practices/{practice_ids}/events?action_required=1&is_resolved=0") @ApiVersion(version = Version.V2)
    public suspend fun getPracticeEventsByLevel(@HeaderMap headers: Map<String, String>, @Path(value = "practice_ids") practiceIds: IdList, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "level") level: String, @Query(value = "type") type: String): CursorList<Event>

    /**
     * Uses the same fields projection as getPatient3, but puts a numeric id in the path and sends
     * no request-date header.
     */
    @GET("patients/{id}?fields=*,active_monitoring(*,product,upfront_product),doctor,practice(*,dso)")
    public suspend fun getPatientById(@HeaderMap headers: Map<String, String>, @Path(value = "id") id: Int): Patient


    /**
     * cursor is always sent, and search only when non-null. search is marked encoded, so the
     * caller must percent-encode reserved characters such as '&' or '+' itself, or they change the
     * query's meaning.
     */
    @GET("patients") @ApiVersion(version = Version.V2)
    public suspend fun getPatientsPage(@HeaderMap headers: Map<String, String>, @Query(value = "limit") limit: Int, @Query(value = "orderby") orderBy: String, @Query(value = "cursor") cursor: String, @Query(value = "search", encoded = true) search: String?): CursorList<PatientV2>

    /**
     * POST sets the flag on the patient, and the response parses as PatientV2.
     */
    @POST("patients/{patient_id}/force-next-aligner-change") @ApiVersion(version = Version.V2)
    public suspend fun forceNextAlignerChange(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int): PatientV2

    /**
     * The same path with DELETE clears it, and the response also parses as PatientV2.
     */
    @DELETE("patients/{patient_id}/force-next-aligner-change") @ApiVersion(version = Version.V2)
    public suspend fun clearForcedNextAlignerChange(@HeaderMap headers: Map<String, String>, @Path(value = "patient_id") patientId: Int): PatientV2

    /**
     * The read limit is 60 seconds. The dotted key is sent as given, e.g. person.monitoring.id=31.
     * The result maps each person id, as a JSON object key String, to that person's balances.
     */
    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/persons/balances") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun getGuardianBalances(@HeaderMap headers: Map<String, String>, @Query(value = "person.monitoring.id") guardianId: Int): BalancesList

    /**
     * Same proxy call as getGuardianBalances, but filtered by the patient.monitoring.id key
     * instead of person.monitoring.id.
     */
    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/patients/balances") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun getPatientBalances(@HeaderMap headers: Map<String, String>, @Query(value = "patient.monitoring.id") patientId: Int): BalancesList

    /**
     * Lists appointments filtered by patient.monitoring.id, with a 60-second read limit.
     */
    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/appointments") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun getAppointments2(@HeaderMap headers: Map<String, String>, @Query(value = "patient.monitoring.id") patientId: Int): AppointmentList

    /**
     * Keyed by purpose.comfortToBook. getAppointmentDescription further down sends the same kind
     * of request with the inTreatmentNextToBook purpose key instead.
     */
    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/appointments/describe") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun describeAppointment(@HeaderMap headers: Map<String, String>, @Query(value = "purpose.comfortToBook.patient.monitoring.id") patientId: Int): AppointmentDescription

    /**
     * fromDate is dropped when null, while the patient, practice and numberOfDays values are
     * always sent. This variant uses the inTreatmentNextToBook purpose key, and
     * getAppointmentSlots2 uses comfortToBook.
     */
    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/appointments/slots") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun getAppointmentSlots(@HeaderMap headers: Map<String, String>, @Query(value = "purpose.inTreatmentNextToBook.patient.monitoring.id") patientId: Int, @Query(value = "fromDate") date: String?, @Query(value = "practice.monitoring.id") practiceId: Int, @Query(value = "numberOfDays") numberOfDays: Int): AppointmentSlotList

    /**
     * gwID is percent-encoded into one segment. In the result, person and its monitoring mapping
     * are both nullable, so reading a patient id takes person?.monitoring?.patientId.
     */
    @GET("dmgproxy/api/v1/accounts/ACCOUNT_ID/mappings/{gatewayID}") @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    public suspend fun getGatewayPerson(@HeaderMap headers: Map<String, String>, @Path(value = "gatewayID") gwID: String): GatewayPerson

    // Sends a HEAD request to an absolute URL.
    @HEAD
    public suspend fun deleteByUrl(@HeaderMap headers: Map<String, String>, @Url url: String): Response<Void>

    @GET @Streaming
    public suspend fun downloadFileUnauthenticated(@Url url: String, @Tag progressCb: ProgressCallback?): ResponseBody

    /**
     * Same streaming download as downloadFileUnauthenticated, with the caller's headers added. The
     * ResponseBody must still be closed by the caller.
     */
    @GET @Streaming
    public suspend fun downloadFileWithProgress(@HeaderMap headers: Map<String, String>, @Url urlString: String, @Tag progressCb: ProgressCallback?): ResponseBody

    /**
     * The leading '/' makes the path resolve from the host root, so any path segments in the base
     * URL are dropped for this call.
     */
    @GET("/regulatory-documents")
    public suspend fun getRegulatoryDocuments(@HeaderMap headers: Map<String, String>): DocumentList

    /**
     * Retrofit writes one form field per list element. [3, 8] becomes
     * regulatory_document_revision_locale_ids[]=3&regulatory_document_revision_locale_ids[]=8,
     * with the brackets form-encoded. An empty list adds no field at all. Like
     * getRegulatoryDocuments, the path resolves from the host root.
     */
    @FormUrlEncoded @POST("/regulatory-documents/sign")
    public suspend fun signRegulatoryDocuments(@HeaderMap headers: Map<String, String>, @Field(value = "regulatory_document_revision_locale_ids[]") regDocIds: List<Int>)


    /**
     * The user detail sits under the JSON key as_user rather than at the top level of the body.
     */
    @Keep
    data class User(
        @SerializedName("as_user")
        val asUser: UserDetail,
    )

    /**
     * entity_types is always sent. The caller gets the User wrapper and reads asUser for the
     * detail.
     */
    @GET("users/me")
    @ApiVersion(version = Version.V2)
    suspend fun getCurrentUser(
        @HeaderMap headers: Map<String, String>,
        @Query("entity_types") entityTypes: String,
    ): User

    /**
     * V2 read of one patient by numeric id, parsed as PatientV2.
     */
    @GET("patients/{patient_id}")
    @ApiVersion(version = Version.V2)
    suspend fun getPatient2(
        @HeaderMap headers: Map<String, String>,
        @Path("patient_id") patientId: Int,
    ): PatientV2


    /**
     * Unlike the other count calls, this one declares no Timeout annotation.
     */
    @GET("patients/{patient_id}/events/count-unresolved-action-required")
    @ApiVersion(version = Version.V2)
    suspend fun countUnresolvedPatientEvents(
        @HeaderMap headers: Map<String, String>,
        @Path("patient_id") patientId: Int,
        @Query("type") type: String,
    ): Count

    /**
     * Practice count with a 180-second read limit. countPracticeActionRequired above builds the
     * same request.
     */
    @GET("practices/{practice_ids}/events/count-unresolved-action-required")
    @ApiVersion(version = Version.V2)
    @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    suspend fun countPracticeUnresolvedActionRequired(
        @HeaderMap headers: Map<String, String>,
        @Path("practice_ids") practiceIds: IdList,
        @Query("type") type: String,
    ): Count

    /**
     * Adds a required level to the practice count query. type and level are both always sent.
     */
    @GET("practices/{practice_ids}/events/count-unresolved-action-required")
    @ApiVersion(version = Version.V2)
    @Timeout(duration = 180, timeUnit = TimeUnit.SECONDS)
    suspend fun countPracticeUnresolvedActionRequiredByLevel(
        @HeaderMap headers: Map<String, String>,
        @Path("practice_ids") practiceIds: IdList,
        @Query("type") type: String,
        @Query("level") level: String,
    ): Count

    /**
     * The fixed query content.attachment_or_short_text=1 precedes the appended limit and orderby.
     * cursor is added only when it is non-null.
     */
    @GET("patients/{patient_id}/messages?content.attachment_or_short_text=1")
    @ApiVersion(version = Version.V2)
    suspend fun getPatientMessages(
        @HeaderMap headers: Map<String, String>,
        @Path("patient_id") patientId: Int,
        @Query("limit") limit: Int,
        @Query("orderby") orderBy: String,
        @Query("cursor") cursor: String?,
    ): CursorList<MessageV2>

    /**
     * Holds the original attachment file, with its MIME type and URL, for MessageContent.
     */
    @Keep
    data class Attachment(
        val original: AttachmentFile,
    )

    /**
     * The second getDoctorEvents overload. Both cursor and level are dropped from the query when
     * null, so a call with neither gives action_required=1&is_resolved=0&limit=…&orderby=…&type=….
     */
    @GET("doctors/{doctor_id}/events?action_required=1&is_resolved=0")
    @ApiVersion(version = Version.V2)
    suspend fun getDoctorEvents(
        @HeaderMap headers: Map<String, String>,
        @Path("doctor_id") doctorId: Int,
        @Query("limit") limit: Int,
        @Query("orderby") orderBy: String,
        @Query("cursor") cursor: String?,
        @Query("level") level: String?,
        @Query("type") type: String,
    ): CursorList<Event>

    /**
     * Cursor-paged events for one scan. A null cursor is left out of the query.
     */
    @GET("scans/{scan_id}/events/clinical-notifications")
    @ApiVersion(version = Version.V2)
    suspend fun getScanClinicalNotifications(
        @HeaderMap headers: Map<String, String>,
        @Path("scan_id") scanId: Int,
        @Query("limit") limit: Int,
        @Query("orderby") orderBy: String,
        @Query("cursor") cursor: String?,
    ): CursorList<Event>

    /**
     * UserDetail.practiceIds walks from here: acls, then entities, then the raw practiceEntity.
     */
    @Keep
    data class Acls(
        @SerializedName("entities")
        val entities: Entities,
    )

    /**
     * The field names match those in GatewayBookAppointment, so a slot's two strings line up with
     * the booking's fromDateTime and toDateTime.
     */
    @Keep
    data class AppointmentSlot(
        val fromDateTime: String,
        val toDateTime: String,
    )

    /**
     * The list of slots arrives under the JSON key slots.
     */
    @Keep
    data class AppointmentSlotList(
        val slots: List<AppointmentSlot>,
    )

    /**
     * Mirrors getAppointmentSlots, but sends the purpose.comfortToBook key. fromDate is again
     * dropped when null.
     */
    @GET("dmgproxy/api/v1/accounts/your-account-id/appointments/slots")
    @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    suspend fun getAppointmentSlots2(
        @HeaderMap headers: Map<String, String>,
        @Query("purpose.comfortToBook.patient.monitoring.id") patientId: Int,
        @Query("fromDate") date: String?,
        @Query("practice.monitoring.id") practiceId: Int,
        @Query("numberOfDays") numberOfDays: Int,
    ): AppointmentSlotList

    /**
     * Both a write and a read limit of 60 seconds. The body is serialized by the converter. With
     * Gson, the purpose field is written from its runtime class, so GatewayComfortPurpose produces
     * "purpose":{"comfortToBook":{}}. The Unit return discards the response.
     */
    @POST("dmgproxy/api/v1/accounts/your-account-id/appointments")
    @ExtendedTimeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    suspend fun bookAppointment(
        @HeaderMap headers: Map<String, String>,
        @Body appointmentBook: GatewayBookAppointment,
    )

    /**
     * durationInMinutes is nullable, so a description without a duration still parses. body and
     * title are required.
     */
    @Keep
    data class AppointmentDescription(
        val body: String,
        val durationInMinutes: Int?,
        val title: String,
    )

    /**
     * The inTreatmentNextToBook counterpart of describeAppointment, with the same 60-second read
     * limit.
     */
    @GET("dmgproxy/api/v1/accounts/your-account-id/appointments/describe")
    @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    suspend fun getAppointmentDescription(
        @HeaderMap headers: Map<String, String>,
        @Query("purpose.inTreatmentNextToBook.patient.monitoring.id") patientId: Int,
    ): AppointmentDescription

    /**
     * With encoded = true, slashes in path are kept. "api/v1/x/appointments/9" becomes
     * dmgproxy/api/v1/x/appointments/9 across several segments, and the caller must pre-encode any
     * reserved characters itself.
     */
    @DELETE("dmgproxy/{CANCEL_PATH}")
    @ExtendedTimeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    suspend fun cancelProxiedRequest(
        @Path("CANCEL_PATH", encoded = true) path: String,
        @HeaderMap headers: Map<String, String>,
    )

    /**
     * Inside Appointment, the name Practice resolves to the nested Appointment.Practice below, not
     * to any other practice type in this file.
     */
    @Keep
    data class Appointment(
        val atDateTime: String,
        val atPractice: Practice,
        val description: AppointmentDescription,
        val path: String,
        val status: String,
    ) {
        // Every address field is a non-null String here, unlike the nullable shipping fields of
        // Patient.Practice.
        @Keep
        data class Practice(
            val address: String,
            val city: String,
            val countryCode: String,
            val phoneNumber: String,
            val state: String,
            val zipCode: String,
        )
    }

    /**
     * Appointments arrive under the JSON key appointments.
     */
    @Keep
    data class AppointmentList(
        val appointments: List<Appointment>,
    )

    /**
     * Retrofit sends each map entry as its own form field, form-encoding the key. {"x:y" to 1, "z"
     * to 0} becomes x%3Ay=1&z=0. The response is parsed back as DoctorAppSettings.
     */
    @FormUrlEncoded
    @PUT("doctors/{doctor_id}/app-settings")
    @ApiVersion(version = Version.V2)
    suspend fun updateDoctorAppSettings(
        @HeaderMap headers: Map<String, String>,
        @Path("doctor_id") doctorId: Int,
        @FieldMap settings: Map<String, Int>,
    ): DoctorAppSettings


  /**
   * Carries only num_patient_apps_activated, mapped to a camelCase property.
   */
  @Keep
  data class DeviceResponse(
    @SerializedName("num_patient_apps_activated")
    val numPatientAppsActivated: Int)

  // Counts

  @Keep
  data class AttachmentFile (
    val mime_type: String, val url: String)

  /**
   * All three fields are nullable. A log entry may hold text, an attachment or neither.
   */
  @Keep
  data class ContactLog (
    val short_text: String?, val attachment_url: String?, val attachment_mime_type: String?)

  /**
   * The image link with its MIME type, used by PatientV2 and UserInfo.
   */
  @Keep
  data class Avatar (val mime_type: String, val url: String)

  /**
   * user_id and id are two separate integers. profile_id is nullable, so some roles may come back
   * without one.
   */
  @Keep
  data class Auth (
    val role: String,
    val profile_id: String?,
    val user_id: Int,
    val id: Int,
    val enable_mobile_app: Boolean)

  /**
   * amount is read from the JSON number as a Double, and currency travels beside it as a String.
   */
  @Keep
  data class BalanceAmount (
    val amount: Double,
    val currency: String)

  /**
   * Pairs the total and the current amount due, each with its own currency.
   */
  @Keep
  data class BalanceByPerson (
    val totalDue: BalanceAmount,
    val currentDue: BalanceAmount)

  /**
   * Gson fills this HashMap from a JSON object whose keys are person ids as strings.
   */
  @Keep
  data class BalancesList (
    val balanceByPersonId: HashMap<String, BalanceByPerson>)

  /**
   * date is a Long taken straight from the JSON number.
   */
  @Keep
  data class BeforeAfterFile (
    val filename: String, val date: Long, val url: String)

  /**
   * Every part is non-null: both files plus the morphing shared image.
   */
  @Keep
  data class BeforeAfter (
    val after: BeforeAfterFile, val before: BeforeAfterFile, val morphing: Morphing)

  /**
   * Either cursor may be null. A cursor value can go back into the String cursor parameters above.
   */
  @Keep
  data class CursorItem (
    val before: String?, val after: String?)

  // Generic cursor-paged list
  @Keep
  data class CursorList<T> (
    val cursor: CursorItem, val items: List<T>)


    /**
     * dso_id is nullable, so a doctor outside a DSO still parses.
     */
    @Keep
    data class Doctor(
        val id: Int,
        val firstname: String,
        val lastname: String,
        val email: String,
        val profile_id: String,
        val user_id: Int,
        val dso_id: Int?,
        val enable_direct_messaging_from_patients: Boolean
    )

    /**
     * Both flags are non-null Booleans.
     */
    @Keep
    data class DoctorFeatureFlags(
        val enable_direct_messaging_from_patients: Boolean,
        val enable_vision_subscription: Boolean
    )

    /**
     * The setting value travels as a String under the key value.
     */
    @Keep
    data class DoctorAppSettingValue (val value: String)
    /**
     * The settings object sits under app_settings.
     */
    @Keep
    data class DoctorAppSettings (val app_settings: DoctorAppSettingsContent)
    /**
     * The keys contain ':', which a Kotlin identifier cannot hold, so each property takes its key
     * from SerializedName. Every setting is nullable.
     */
    @Keep
    data class DoctorAppSettingsContent (
        @SerializedName("notification:ComfortScanCancelledByPatient") val comfortScanCancelledByPatient: DoctorAppSettingValue?,
        @SerializedName("notification:ComfortScanPublished") val comfortScanPublished: DoctorAppSettingValue?,
        @SerializedName("notification:MessageSentToTeam") val messageSentToTeam: DoctorAppSettingValue?,
        @SerializedName("notification:PatientAlignersModifiedByPatient") val patientAlignersModifiedByPatient: DoctorAppSettingValue?,
        @SerializedName("notification:PatientGoalOverdue") val patientGoalOverdue: DoctorAppSettingValue?,
        @SerializedName("notification:PatientSentMessageToDoctor") val patientSentMessageToDoctor: DoctorAppSettingValue?,
        @SerializedName("notification:PlanningScanPublished") val planningScanPublished: DoctorAppSettingValue?,
        @SerializedName("notification:SupportSentMessageAboutPatient") val supportSentMessageAboutPatient: DoctorAppSettingValue?,
        @SerializedName("notification:TimeframeNotificationPublished") val timeframeNotificationPublished: DoctorAppSettingValue?
    )


    /**
     * Doctor summary embedded in PatientV2, with feature flags but no practices.
     */
    @Keep
    data class DoctorInfo(
        val doctor_id: Int,
        val firstname: String,
        val lastname: String,
        val fullname: String,
        val profile_id: String,     // doctor's profile
        val email: String,
        val feature_flags: DoctorFeatureFlags,
    )
    /**
     * Extends the DoctorInfo fields with the main practice and the full list of practices.
     */
    @Keep
    data class DoctorV2(
        val doctor_id: Int,
        val firstname: String,
        val lastname: String,
        val fullname: String,
        val profile_id: String,     // doctor's profile
        val email: String,
        val feature_flags: DoctorFeatureFlags,
        val main_practice: PracticeV2, // main practice
        val practices: List<PracticeV2>,

    )
    /**
     * An object with no instance fields. Gson skips static fields by default, so when written it
     * becomes {}.
     */
    @Keep
    object GatewayAppointmentToBook

    /**
     * accepted_at is null while a document has no acceptance date.
     */
    @Keep
    data class Document(
        val id: Int,
        val title: String,
        val url: String,
        val accepted_at: Long?,
        val type: String
    )
    /**
     * The documents come under the key regulatory_document_revision_locales.
     */
    @Keep
    data class DocumentList(
        val regulatory_document_revision_locales: List<Document>,
    )

    /**
     * metadata stays a raw JsonElement because its shape can vary. It can be turned into a typed
     * class with Gson.fromJson(element, Class), as UserDetail.practiceIds does for the practice
     * entity.
     */
    @Keep
    data class Event(
        val event_id: Int,
        val creation_date: Long,
        val type: String,

        val action_required: Boolean,
        val is_resolved: Boolean,
        val level: String,
        val about: UserInfo,
        val by: UserInfo,
        val title: String,
        val content: String,
        val metadata: JsonElement
    )

    /**
     * The practice entry is kept as a raw JsonElement, and UserDetail.practiceIds decodes it on
     * demand.
     */
    @Keep
    data class Entities(
        @SerializedName("practice")
        val practiceEntity: JsonElement,
    )


    /**
     * The single monitoring_id field matches exam(monitoring_id) in the getPhotosets2 URL.
     */
    @Keep
    data class Exam(
        val monitoring_id: Int
    )


    /**
     * The nesting mirrors the dotted query keys of the proxy calls. patient =
     * GatewayPatient(GatewayMonitoring(12)) writes "patient":{"monitoring":{"id":12}}, the body
     * form of patient.monitoring.id=12.
     */
    @Keep
    data class GatewayBookAppointment(
        val fromDateTime: String,
        val toDateTime: String,
        val practice: GatewayPractice,
        val patient: GatewayPatient,
        val purpose: AppointmentPurpose
    ) {
        /**
         * An empty companion, so extension functions can be declared on
         * GatewayBookAppointment.Companion.
         */
        companion object
    }

    /**
     * Wraps a GatewayMonitoring to give the patient.monitoring.id path.
     */
    @Keep
    data class GatewayPatient(
        val monitoring: GatewayMonitoring
    )

    /**
     * Wraps a GatewayMonitoring to give the practice.monitoring.id path.
     */
    @Keep
    data class GatewayPractice(
        val monitoring: GatewayMonitoring
    )

    /**
     * The innermost id shared by patient and practice references.
     */
    @Keep
    data class GatewayMonitoring(
        val id: Int
    )

    /**
     * Written as {"comfortToBook":{}}, which matches the purpose.comfortToBook query keys.
     */
    @Keep
    data class GatewayComfortPurpose(
        val comfortToBook: GatewayAppointmentToBook
    ) : AppointmentPurpose

    /**
     * Written as {"inTreatmentNextToBook":{}}, which matches the purpose.inTreatmentNextToBook
     * query keys.
     */
    @Keep
    data class GatewayInTreatmentPurpose(
        val inTreatmentNextToBook: GatewayAppointmentToBook
    ) : AppointmentPurpose

    /**
     * The whole mapping may be absent, so person is nullable.
     */
    @Keep
    data class GatewayPerson(
        val person: GatewayMapping?
    )

    /**
     * monitoring is nullable as well, so both levels need a null check.
     */
    @Keep
    data class GatewayMapping(
        val monitoring: GatewayMonitoringMapping?
    )

    /**
     * The resolved patient id, non-null once the mapping exists.
     */
    @Keep
    data class GatewayMonitoringMapping(
        val patientId: Int
    )


    /**
     * lastUpdateDate has no SerializedName, so the JSON key must be exactly lastUpdateDate.
     */
    @Keep
    data class Matching(
        val lastUpdateDate: Long,
        val photos: List<Photo>
    )

    /**
     * id is a Long, while MessageV2 uses an Int message_id. meta and contact_log are both
     * optional.
     */
    @Keep
    data class Message(
        val id: Long,
        val type: String,
        val subtype: String?,
        val by_user_id: Int?,
        val created_at: Long,
        val meta: Meta?,
        val contact_log: ContactLog?
    )

    /**
     * A V2 message holds optional short text, an optional attachment, or both.
     */
    @Keep
    data class MessageContent(
        val short_text: String?,
        val attachment: Attachment?
    )


    /**
     * Every field is nullable. PatientV2 and Scan refer to this top-level class.
     */
    @Keep
    data class Monitoring(
        val status: String?,
        val due_date: Long?,
        val start_date: Long?,
        val stop_date: Long?,
        val pause_date: Long?,
        val resume_date: Long?,
        val show_due_date_to_patient: Boolean?,
        val config: MonitoringConfig?
    )

    /**
     * mx and md share the MxMd shape. upfront_product_id is the only nullable field.
     */
    @Keep
    data class MonitoringConfig(
        val product_id: String,
        val product_name: String,
        val interval_days: Int,
        val dynamic_aligner_change: Boolean,
        val mx: MxMd,
        val md: MxMd,
        val upfront_product_id: String?
    )

    /**
     * All aligner and protocol details are optional per message.
     */
    @Keep
    data class Meta(
        val protocol_patient_instruction_type: String?,
        val from_aligner_index: Int?,
        val current_aligner_index: Int?,
        val total_aligner_index: Int?,
        val patient_photoset_id: Int?,
        val aligner_index_remaining: Int?
    )

    /**
     * Both fields are nullable, so a body with neither key still parses.
     */
    @Keep
    data class Messages(
        val last_update_date: Long?,
        val messages: List<Message>?
    )

    /**
     * Links the message to its event and to the two UserInfo parties.
     */
    @Keep
    data class MessageV2(
        val message_id: Int,
        val creation_date: Long,
        val event: Event,
        val from: UserInfo,
        val to: UserInfo,
        val content: MessageContent
    )

    /**
     * The link is nullable, so a response without reset_password_url parses with resetPasswordUrl
     * null.
     */
    @Keep
    data class MfaUrl(
        @SerializedName("reset_password_url") val resetPasswordUrl: String?
    )


        /**
         * Inside Patient, Monitoring and Practice resolve to the nested classes below, not to the
         * top-level Monitoring, so active_monitoring has the nested shape.
         */
        @Keep
        data class Patient(
            val firstname: String,
            val lastname: String,
            val email: String?,
            val profile_id: String,
            val avatar_url: String?,
            val id: Int,
            val user_id: Int,
            val matching_authorized: Boolean,
            val active_monitoring: Monitoring? = null,
            val push_notifications_hour: Int? = null,
            val doctor: Doctor? = null,
            val current_aligner_index: Int? = null,
            val total_aligner_index: Int? = null,
            val has_scanbox: Boolean = false,
            val scan_process_version: String,
            val practice: Practice?,
            val date_of_birth: String?,
            val scanning_preferences: ScanningPreferences,
            val phone: String?,
            @SerializedName("has_scanbox_adapter")
            val hasScanboxAdapter: Boolean,
        ) {
            // Nested monitoring with the due dates and the step lists, plus product references
            // that come from the active_monitoring(*,product,upfront_product) projection.
            @Keep
            data class Monitoring(
                val start_date: Long?,
                val due_date_before_pause: Long?,
                val due_date: Long?,
                val end_date: Long?,
                val make_md: String?,
                val make_mx: String?,
                val image_mode_steps: List<String>?,
                val hybrid_mode_steps: List<String>?,
                val do_check_aligner_change: Boolean,
                val product: Product? = null,
                val show_due_date_to_patient: Boolean = true,
                val upfront_product: UpfrontProduct?
            ) {
                /**
                 * Product reference, required when product is present.
                 */
                @Keep
                data class Product(val reference: String)
                /**
                 * Upfront product, whose reference may itself be null.
                 */
                @Keep
                data class UpfrontProduct(val reference: String?)
            }
            // SerializedName with the field target maps enableAppointments and enablePayments to
            // their snake_case keys. Both are nullable, so a practice without those keys parses.
            @Keep
            data class Practice(
                    val id: Int,
                    val shipping_name: String?,
                    val shipping_address: String?,
                    val shipping_zip_code: String?,
                    val shipping_city: String?,
                    val shipping_country_name: String?,
                    val phone: String?,
                    val dso_id: Int?,
                    val dso: DSO?,
                    @field:SerializedName("enable_appointments") val enableAppointments: Boolean?,
                    @field:SerializedName("enable_payments") val enablePayments: Boolean?,
                    val scan_process_version: String
            ) {
                /**
                 * The DSO shipping name, filled by the practice(*,dso) projection.
                 */
                @Keep
                data class DSO(val shipping_name: String?)
            }
        }

        /**
         * A named video file with its URL.
         */
        @Keep
        data class MorphingVideoUrl(val filename: String, val url: String)

        /**
         * Wraps the shared morphing video under shared_image.
         */
        @Keep
        data class Morphing(val shared_image: MorphingVideoUrl)

        /**
         * Describes the mx or md treatment side. Appliance fields are nullable, while type,
         * treatment_fullname and is_removable are required.
         */
        @Keep
        data class MxMd(
            val type: String,
            val treatment_fullname: String,
            val appliance_type_id: String?,
            val appliance_type_name: String?,
            val appliance_model_id: String?,
            val appliance_model_name: String?,
            val is_removable: Boolean,
        )


    // ---- API.11
    @Keep
    data class PatientV2(
        val patient_id: Int,
        val creation_date: Long,
        val firstname: String,
        val lastname: String,
        val fullname: String,
        val email: String?,
        val profile_id: String,
        val date_of_birth: String?,
        val phone: String?,
        val avatar: Avatar?,
        val num_guardians: Int,
        val push_notification_hour: Int,
        val current_aligner_index: Int?,
        val total_aligner_index: Int?,
        val force_next_aligner_change: Boolean,
        val is_app_activated: Boolean,
        val scanbox: Scanbox?,
        val doctor: DoctorInfo,
        val practice: PracticeV2,
        val monitoring: Monitoring,
        val scan_process_version: String,
        val scanning_preferences: ScanningPreferences,
        @SerializedName("has_scanbox_adapter") val hasScanboxAdapter: Boolean
    )

    /**
     * The key total-count contains a '-', so the property takes it from SerializedName. offset and
     * limit may be missing and are nullable.
     */
    @Keep
    data class PatientsList(val patients: List<Patient>, @SerializedName("total-count") val totalCount: Int, val offset: Int?, val limit: Int?)

    /**
     * A matching photo with its URL and date text.
     */
    @Keep
    data class Photo(val url: String, val date: String)

    /**
     * Wraps the PreviousPhoto list for getPhotos2.
     */
    @Keep
    data class PhotosResponse(val photos: List<PreviousPhoto>)


    /**
     * Most fields are required. The nullable ones cover dates and comments that a photoset may not
     * have yet. has_scanbox_adapter is read as a Boolean.
     */
    @Keep
    data class Photoset(
        val id: Int,
        val patient_id: String,
        val photoset_id: String,
        val exam_id: String,
        val path: String,
        val status: String,
        val has_all_original_photos_uploaded: Boolean,
        val has_all_original_photos_uploaded_and_computed: Boolean,
        val start_date: Long?,
        val created_at: Long,
        val last_update: Long,
        val is_extra: Boolean,
        val steps: List<String>,
        val delay: String,
        val expired_date: Long?,
        val upload_date: Long?,
        val publication_date: Long?,
        val priority: String,
        val doctor_comment: String?,
        val due_date: Long?,
        val device_id: String,
        val public_status: String,
        val photos: List<PhotosetPhoto>,
        val patient_comment: String?,
        val type: String,
        val was_created_by_patient: Boolean,
        val was_cancelled_by_patient: Boolean,
        val cancelled_reason: String?,
        val change_aligner_instruction_type: String?,
        val aligner_index: Int?,
        val exam: Exam,
        @SerializedName("has_scanbox_adapter") val hasScanboxAdapter: Boolean
    )


    /**
     * Wraps the list returned by getPhotosets2.
     */
    @Keep
    data class PhotosetsResponse(val photosets: List<Photoset>)

    /**
     * Its eleven fields are the ones the getPhotosets2 URL requests in photos(...).
     */
    @Keep
    data class PhotosetPhoto(
        val id: Int,
        val original_photo_id: Int?,
        val photo_evaluation_label: String?,
        val angle: String,
        val media_type: String,
        val state: String,
        val photo_evaluation_title: String?,
        val photo_evaluation_advice: String?,
        val photo_evaluation_tutorial_title: String?,
        val photo_evaluation_tutorial_video_url: String?,
        val photo_evaluation_tutorial_thumbnail_url: String?,
    )

    /**
     * Gson decodes the practice entity into this class inside UserDetail.practiceIds. readwrite
     * holds the practice ids.
     */
    @Keep
    data class PracticeEntity(
        @field:SerializedName("readwrite") val readwrite: List<Int>
    )

    /**
     * Fields with Kotlin defaults are the optional comments, the protocol id and the
     * created-by-patient flag. expired_date is nullable with no default.
     */
    @Keep
    data class Planning(
        val last_update_date: Long,
        val steps: List<String>,
        val due_date: Long,
        val photoset_id: String?,
        val interval_seconds: Long,
        val is_active: Boolean,
        val monitoring_id: Int,
        val expire_after_seconds: Long,
        val remaining_exams: Int,
        val doctor_comment: String? = null,
        val patient_comment: String? = null,
        val protocol_revision_id: Int? = null,
        val was_created_by_patient: Boolean = false,
        val type: String,
        val expired_date: Long?
    )


    /**
     * The same two nullable flags as Patient.Practice, read from the practice's feature_flags.
     */
    @Keep
    data class PracticeFeatureFlags(
        @field:SerializedName("enable_appointments") val enableAppointments: Boolean?,
        @field:SerializedName("enable_payments") val enablePayments: Boolean?
    ) {}

    /**
     * Shipping fields are mostly non-null here. Only the country-region fields and the country
     * name are nullable.
     */
    @Keep
    data class PracticeV2(
        val practice_id: Int,
        val shipping_name: String,
        val shipping_address: String,
        val shipping_zip_code: String,
        val shipping_city: String,
        val shipping_country_region_code: String?,
        val shipping_country_region_name: String?,
        val shipping_country_code: String,
        val shipping_country_name: String?,
        val phone: String,
        val feature_flags: PracticeFeatureFlags,
        val scan_process_version: String,
    )

    /**
     * A photo from an earlier photoset, with its media type, state and angle.
     */
    @Keep
    data class PreviousPhoto(
        val url: String,
        val media_type: String,
        val state: String,

        val angle: String,
    )

    /**
     * A stored reply, with its title and content.
     */
    @Keep
    data class QuickReply(
        val creation_date: Long,
        val title: String,
        val content: String,
    )


    /**
     * A dated comment, used for both the patient and the doctor comment lists of Scan.
     */
    @Keep
    data class ScanComment(
        val creation_date: Long,
        val comment: String,
    )

    /**
     * Name and version of a scanbox, nullable where it appears.
     */
    @Keep
    data class Scanbox(
        val version: String,
        val name: String,
    )

    /**
     * preview is nullable, while original is always present.
     */
    @Keep
    data class ScanPhoto(
        val upload_date: Long,
        val status: String,
        val media_type: String,
        val original: AttachmentFile,
        val preview: AttachmentFile?,
    )

    /**
     * Both maps are keyed by String. extracted may be missing as a whole.
     */
    @Keep
    data class ScanPhotos(
        val cropped: HashMap<String, ScanPhoto>,
        val extracted: HashMap<String, ScanPhoto>?,
    )

    /**
     * monitoring here is the top-level Monitoring class, and the expected image and hybrid step
     * lists are required.
     */
    @Keep
    data class Scan(
            val scan_id: Int,
            val creation_date: Long,
            val due_date: Long,
            val expired_date: Long?,
            val start_date: Long?,
            val upload_date: Long?,
            val publication_date: Long?,

            val type: String,
            val status: String,
            val expected_image_mode_steps: List<String>,
            val expected_hybrid_mode_steps: List<String>,
            val steps: List<String>,
            val aligner_index: Int?,
            val aligner_change_instruction: String?,
            val aligner_change_comment: String?,
            val scanbox: Scanbox?,

            val patient_comments: List<ScanComment>,
            val doctor_comments: List<ScanComment>,
            val monitoring: Monitoring,
            val photos: ScanPhotos,

            // Serialized under the snake_case key
            @field:SerializedName("has_scanbox_adapter")
            val hasScanboxAdapter: Boolean,
    )


    /**
     * Maps enable_azure_mfa and is_azure_mfa_eligible onto mfaEnabled and mfaEligible.
     */
    @Keep
    data class UserFeatureFlags(
        @SerializedName("enable_mobile_app") val enableMobileApp : Boolean,
        @SerializedName("enable_azure_mfa") val mfaEnabled : Boolean,
        @SerializedName("is_azure_mfa_eligible") val mfaEligible: Boolean
    )

    /**
     * Only one of the role-specific ids is usually expected, and each is nullable. role, fullname
     * and featureFlags are required.
     */
    @Keep
    data class UserDetail(
        @SerializedName("role") val role: String,
        @SerializedName("fullname") val fullname: String,
        @SerializedName("email") val email: String?,
        @SerializedName("practice_employee_id") val practiceEmployeeId: Int?,
        @SerializedName("dso_employee_id") val dsoEmployeeId: Int?,
        @SerializedName("dso_id") val dsoId: Int?,
        @SerializedName("doctor_id") val doctorId: Int?,
        @SerializedName("patient_id") val patientId: Int?,
        @SerializedName("guardian_id") val guardianId: Int?,
        @SerializedName("user_id") val userId: Int?,
        @SerializedName("acls") val acls: Acls?,
        @SerializedName("feature_flags") val featureFlags: UserFeatureFlags
    ) {
        // The elvis chain returns the first non-null id in a fixed order: doctor, patient,
        // practice employee, DSO employee, then guardian, whatever role says. With doctorId null
        // and patientId 42 it returns 42; with doctorId 7 it returns 7. If all five are null, the
        // final !! throws NullPointerException.
        fun idByRole(): Int {
            return doctorId ?: patientId ?: practiceEmployeeId ?: dsoEmployeeId ?: guardianId!!
        }

        // Parses the raw practice entity into its list of read-write practice ids; null if absent or unparsable.
        val practiceIds: List<Int>?
            get() = try {
                // Evaluated on every access with a fresh Gson instance. Any null along acls or
                // entities yields null. For a practice entity of {"readwrite":[3,5]} it returns
                // [3, 5]. Only JsonSyntaxException is caught, so any other exception propagates.
                acls?.entities?.let { entities ->
                    entities.practiceEntity?.let { Gson().fromJson(entities.practiceEntity, PracticeEntity::class.java).readwrite }
                }
            } catch (e: JsonSyntaxException) {
                // Do nothing here
                null
            }
    }






    /**
     * Returns the id and filename from a photo upload.
     */
    @Keep
    data class StepResponse(val id: Int, val filename: String)

    /**
     * aligners_in_order is nullable.
     */
    @Keep
    data class ScanningPreferences(val aligners_in_order: String?)


    /**
     * user_type and fullname are required. Every other field is nullable, so partial user records
     * parse.
     */
    @Keep
    data class UserInfo(
        val user_type: String,
        val firstname: String?,
        val lastname: String?,
        val fullname: String,
        val email: String?,
        val role: String?,
        val avatar: Avatar?,
        val id: Int?,
        val profile_id: String?,
    )

    /**
     * platform_id and status map onto camelCase properties, with status as an Int.
     */
    @Keep
    data class UserPlatformLocator(
        @SerializedName("platform_id")
        val platformId: String,
        @SerializedName("status")
        val status: Int
    )

    /**
     * Groups the metadata shapes as nested classes. Message, Monitoring and Scanbox here share
     * names with top-level classes, so they must be written as EventMetadata.Message and so on
     * outside this object.
     */
    object EventMetadata {
        /**
         * Aligner indices are nullable, while scan_id is required.
         */
        @Keep
        data class Aligner(
            val aligner_change_instruction: String?,
            val scan_id: Int,
            val from_aligner_index: Int?,
            val to_aligner_index: Int?,
            val total_aligner_index: Int?,
        )

        /**
         * Like Aligner, but without scan_id or an instruction.
         */
        @Keep
        data class AlignerChange(
            val from_aligner_index: Int?,
            val to_aligner_index: Int?,
            val total_aligner_index: Int?,
        )

        /**
         * All three values are required Ints.
         */
        @Keep
        data class AlignerReached(
            val scan_id: Int,
            val aligner_index_reached: Int,
            val aligner_index_remaining: Int,
        )

        /**
         * Only the scan id.
         */
        @Keep
        data class Comfort(
            val scan_id: Int,
        )

        /**
         * Totals of a group send: total, aborted and sent counts.
         */
        @Keep
        data class GroupMessage(
            val num_total: Int,
            val num_aborted: Int,
            val num_sent: Int,
        )

        /**
         * An optional comment.
         */
        @Keep
        data class Message(
            val comment: String?,
        )

        /**
         * An optional comment.
         */
        @Keep
        data class Monitoring(
            val comment: String?,
        )

        /**
         * resume_date is required as a Long, and the comment is optional.
         */
        @Keep
        data class MonitoringChange(
            val comment: String?,
            val resume_date: Long,
        )

        /**
         * A scan id with an optional comment.
         */
        @Keep
        data class ScanMessage(
            val scan_id: Int,
            val comment: String?
        )

        /**
         * Only the scan id.
         */
        @Keep
        data class ScanReport(
            val scan_id: Int,
        )

        /**
         * scanbox_version is a required String.
         */
        @Keep
        data class Scanbox(
            val scanbox_version: String,
        )
    }
}
