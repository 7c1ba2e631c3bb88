package com.h43.jalrarix.net

import androidx.annotation.Keep
import json.JsonName

interface API {
    @Keep
    data class ScanComment(
        val creation_date: Long,
        val comment: String,
    )

    @Keep
    data class Scanbox(
        val version: String,
        val name: String,
    )

    @Keep
    data class ScanPhoto(
        val upload_date: Long,
        val status: String,
        val media_type: String,
        val original: AttachmentFile,
        val preview: AttachmentFile?,
    )

    /**
     * cropped is non-null, while extracted may be null.
     */
    @Keep
    data class ScanPhotos(
        val cropped: HashMap<String, ScanPhoto>,
        val extracted: HashMap<String, ScanPhoto>?,
    )

    /**
     * Only the fields typed with ? may be null.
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
            @field:JsonName("has_scanbox_adapter")
            val hasScanboxAdapter: Boolean,
    )
}
