package com.h43.jalrarix.net

import androidx.annotation.Keep
import bh.Body
import bh.DELETE
import bh.FieldMap
import bh.FormUrlEncoded
import bh.GET
import bh.HeaderMap
import bh.POST
import bh.PUT
import bh.Path
import bh.Query
import java.util.concurrent.TimeUnit
import t9.SerializedName
import app.network2.IdList
import wa.ApiVersion
import wa.ExtendedTimeout
import wa.Timeout
import wa.Version

interface API {

    @Keep
    data class User(
        @SerializedName("as_user")
        val asUser: UserDetail,
    )

    @GET("users/me")
    @ApiVersion(version = Version.V2)
    suspend fun getCurrentUser(
        @HeaderMap headers: Map<String, String>,
        @Query("entity_types") entityTypes: String,
    ): User

    @GET("patients/{patient_id}")
    @ApiVersion(version = Version.V2)
    suspend fun getPatient2(
        @HeaderMap headers: Map<String, String>,
        @Path("patient_id") patientId: Int,
    ): PatientV2

    @Keep
    data class Count(
        val count: String,
    )

    @GET("patients/{patient_id}/events/count-unresolved-action-required")
    @ApiVersion(version = Version.V2)
    suspend fun countUnresolvedPatientEvents(
        @HeaderMap headers: Map<String, String>,
        @Path("patient_id") patientId: Int,
        @Query("type") type: String,
    ): Count

    /**
     * Practice-wide counts get a 180-second timeout, longer than any other call here.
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
     * This calls the same endpoint as countPracticeUnresolvedActionRequired and only adds the
     * level filter.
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
     * The attachment_or_short_text filter is fixed in the path template, and the annotated query
     * parameters are appended after it.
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

    @Keep
    data class Attachment(
        val original: AttachmentFile,
    )

    /**
     * The action_required=1 and is_resolved=0 filters are fixed, so this call only ever asks for
     * unresolved events that need action.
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

    @GET("scans/{scan_id}/events/clinical-notifications")
    @ApiVersion(version = Version.V2)
    suspend fun getScanClinicalNotifications(
        @HeaderMap headers: Map<String, String>,
        @Path("scan_id") scanId: Int,
        @Query("limit") limit: Int,
        @Query("orderby") orderBy: String,
        @Query("cursor") cursor: String?,
    ): CursorList<Event>

    @Keep
    data class Acls(
        @SerializedName("entities")
        val entities: Entities,
    )

    @Keep
    data class AppointmentSlot(
        val fromDateTime: String,
        val toDateTime: String,
    )

    @Keep
    data class AppointmentSlotList(
        val slots: List<AppointmentSlot>,
    )

    @GET("dmgproxy/api/v1/accounts/your-account-id/appointments/slots")
    @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    suspend fun getAppointmentSlots2(
        @HeaderMap headers: Map<String, String>,
        @Query("purpose.comfortToBook.patient.monitoring.id") patientId: Int,
        @Query("fromDate") date: String,
        @Query("practice.monitoring.id") practiceId: Int,
        @Query("numberOfDays") numberOfDays: Int,
    ): AppointmentSlotList

    /**
     * This carries both an extended timeout and a timeout, each 60 seconds. It returns no body.
     */
    @POST("dmgproxy/api/v1/accounts/your-account-id/appointments")
    @ExtendedTimeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    suspend fun bookAppointment(
        @HeaderMap headers: Map<String, String>,
        @Body appointmentBook: GatewayBookAppointment,
    )

    @Keep
    data class AppointmentDescription(
        val body: String,
        val durationInMinutes: Int?,
        val title: String,
    )

    @GET("dmgproxy/api/v1/accounts/your-account-id/appointments/describe")
    @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    suspend fun getAppointmentDescription(
        @HeaderMap headers: Map<String, String>,
        @Query("purpose.inTreatmentNextToBook.patient.monitoring.id") patientId: Int,
    ): AppointmentDescription

    /**
     * With encoded = true, slashes in path are kept as path separators. The value must therefore
     * already be URL-encoded.
     */
    @DELETE("dmgproxy/{CANCEL_PATH}")
    @ExtendedTimeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    @Timeout(duration = 60, timeUnit = TimeUnit.SECONDS)
    suspend fun cancelProxiedRequest(
        @Path("CANCEL_PATH", encoded = true) path: String,
        @HeaderMap headers: Map<String, String>,
    )

    @Keep
    data class Appointment(
        val atDateTime: String,
        val atPractice: Practice,
        val description: AppointmentDescription,
        val path: String,
        val status: String,
    ) {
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

    @Keep
    data class AppointmentList(
        val appointments: List<Appointment>,
    )

    /**
     * The settings are sent as form fields, one field per map entry, with integer values.
     */
    @FormUrlEncoded
    @PUT("doctors/{doctor_id}/app-settings")
    @ApiVersion(version = Version.V2)
    suspend fun updateDoctorAppSettings(
        @HeaderMap headers: Map<String, String>,
        @Path("doctor_id") doctorId: Int,
        @FieldMap settings: Map<String, Int>,
    ): DoctorAppSettings

}
