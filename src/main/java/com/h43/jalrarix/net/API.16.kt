package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.Gson
import json.JsonElement
import com.google.gson.annotations.SerializedName

interface API {

    @Keep
    data class UserFeatureFlags(
        @SerializedName("enable_mobile_app") val enableMobileApp : Boolean,
        @SerializedName("enable_azure_mfa") val mfaEnabled : Boolean,
        @SerializedName("is_azure_mfa_eligible") val mfaEligible: Boolean
    )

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
        fun idByRole(): Int {
            // The first non-null id wins, in the order doctor, patient, practice employee, DSO
            // employee, then guardian. userId is never used. If all five are null, guardianId!!
            // throws NullPointerException.
            return doctorId ?: patientId ?: practiceEmployeeId ?: dsoEmployeeId ?: guardianId!!
        }

        // Parses the raw practice entity into its list of read-write practice ids; null if absent or unparsable.
        val practiceIds: List<Int>?
            get() = try {
                // Each read builds a new Gson and parses the entity again. Only the readwrite list
                // is kept.
                acls?.entities?.let { entities ->
                    entities.practiceEntity?.let { Gson().fromJson(entities.practiceEntity, PracticeEntity::class.java).readwrite }
                }
            } catch (e: s9.v_2) {
                // Do nothing here
                null
            }
    }

    /**
     * The practice entity stays a raw JsonElement, so its shape is only checked when practiceIds
     * is read.
     */
    @Keep
    class Entities(@SerializedName("practice")val practiceEntity: JsonElement)

    @Keep
    class PracticeEntity(val readwrite: List<Int>)


    @Keep
    data class User(@SerializedName("as_user") val asUser: UserDetail)

    @Keep
    data class Acls(@SerializedName("entities") val entities: Entities)

    @Keep
    data class StepResponse(val id: Int, val filename: String)

    @Keep
    data class ScanningPreferences(val aligners_in_order: String?)

}
