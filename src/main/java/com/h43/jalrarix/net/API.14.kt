package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

interface API {


    /**
     * The flags are nullable because Gson leaves any key missing from the response as null.
     */
    @Keep
    data class PracticeFeatureFlags(
        @field:SerializedName("enable_appointments") val enableAppointments: Boolean?,
        @field:SerializedName("enable_payments") val enablePayments: Boolean?
    ) {}

    @Keep
    data class PracticeV2(
        val practice_id: Int,
        val shipping_name: String,
        val shipping_address: String,
        val shipping_zip_code: String,
        val shipping_city: String,
        val shipping_country_region_code: String?,
        val shipping_country_region_name: String?,
        val shipping_country_code: String,
        val shipping_country_name: String?,
        val phone: String,
        val feature_flags: PracticeFeatureFlags,
        val scan_process_version: String,
    )

    @Keep
    data class PreviousPhoto(
        val url: String,
        val media_type: String,
        val state: String,

        val angle: String,
    )

    @Keep
    data class QuickReply(
        val creation_date: Long,
        val title: String,
        val content: String,
    )

}
