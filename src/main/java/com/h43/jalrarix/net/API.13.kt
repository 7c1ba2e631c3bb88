package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

interface API {

    @Keep
    data class PhotosetsResponse(val photosets: List<Photoset>)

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
     * The annotation fixes the JSON key, so this property can be renamed.
     */
    @Keep
    data class PracticeEntity(
        @field:SerializedName("readwrite") val readwrite: List<Int>
    )

    /**
     * Without a no-argument constructor, Gson ignores these Kotlin defaults and leaves absent
     * fields null, false or zero.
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
}
