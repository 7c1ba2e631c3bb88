package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

interface API {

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

    @Keep
    data class PatientsList(val patients: List<Patient>, @SerializedName("total-count") val totalCount: Int, val offset: Int?, val limit: Int?)

    @Keep
    data class Photo(val url: String, val date: String)

    @Keep
    data class PhotosResponse(val photos: List<PreviousPhoto>)

}
