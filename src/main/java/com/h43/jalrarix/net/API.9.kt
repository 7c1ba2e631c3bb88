package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

interface API {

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
        )

        @Keep
        data class MorphingVideoUrl(val filename: String, val url: String)

        /**
         * The video arrives nested under the shared_image key, not at the top level.
         */
        @Keep
        data class Morphing(val shared_image: MorphingVideoUrl)

        /**
         * The appliance_* fields are nullable, so their keys may be absent or null.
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
}
