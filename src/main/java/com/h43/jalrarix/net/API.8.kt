package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// This file holds a slice of the API interface: nested data holders for messages,
// monitoring and the monitoring configuration. Members it uses that are declared elsewhere:
//   class Event
//   class Message
//   class MessageContent
//   class MxMd
//   class UserInfo
interface API {

    /**
     * Gson matches these snake_case property names to JSON keys, and Keep stops shrinking from
     * renaming them, so renaming a property changes the key it reads.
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
     * Gson ignores Kotlin nullability, so these non-null properties can still hold null when the
     * response lacks a key.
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

    @Keep
    data class Meta(
        val protocol_patient_instruction_type: String?,
        val from_aligner_index: Int?,
        val current_aligner_index: Int?,
        val total_aligner_index: Int?,
        val patient_photoset_id: Int?,
        val aligner_index_remaining: Int?
    )

    @Keep
    data class Messages(
        val last_update_date: Long?,
        val messages: List<Message>?
    )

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
     * SerializedName fixes the JSON key, so this property can be renamed.
     */
    @Keep
    data class MfaUrl(
        @SerializedName("reset_password_url") val resetPasswordUrl: String?
    )

}
