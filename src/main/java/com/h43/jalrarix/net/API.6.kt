package com.h43.jalrarix.net

import androidx.annotation.Keep
import json.JsonElement
import com.google.gson.annotations.SerializedName

interface API {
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
    @Keep
    object GatewayAppointmentToBook

    @Keep
    data class Document(
        val id: Int,
        val title: String,
        val url: String,
        val accepted_at: Long?,
        val type: String
    )
    @Keep
    data class DocumentList(
        val regulatory_document_revision_locales: List<Document>,
    )

    /**
     * metadata stays a raw JsonElement, so its shape may vary without changing this class.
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
     * Read and written under the key "practice", so the property can be renamed but the annotation
     * must stay.
     */
    @Keep
    data class Entities(
        @SerializedName("practice")
        val practiceEntity: JsonElement,
    )


    @Keep
    data class Exam(
        val monitoring_id: Int
    )
}
