package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

interface API {
    /**
     * Keep stops R8 from renaming or removing these fields; Gson matches JSON keys to field names
     * by reflection, so the snake_case names must stay exactly as sent. Only hasScanboxAdapter
     * maps its key through SerializedName.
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
}
