package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// Nested data classes that describe a doctor, the doctor's app settings and their feature flags.
interface API {
    /**
     * Keep stops shrinking from renaming these fields; Gson matches JSON keys to field names, so
     * renamed fields would never be filled.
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

    @Keep
    data class DoctorFeatureFlags(
        val enable_direct_messaging_from_patients: Boolean,
        val enable_vision_subscription: Boolean
    )

    /**
     * Each setting arrives as an object holding a string "value".
     */
    @Keep
    data class DoctorAppSettingValue (val value: String)
    @Keep
    data class DoctorAppSettings (val app_settings: DoctorAppSettingsContent)
    /**
     * The JSON keys contain a colon, which no Kotlin name can hold, so SerializedName maps them;
     * each is nullable because a key absent from the response leaves that property null.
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
}
