package com.h43.jalrarix.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// Patient record with its nested monitoring, practice, and DSO detail types.
interface API {
    /**
     * Keep stops the shrinker from renaming or removing these fields. Gson finds fields by name
     * through reflection, and that includes the private ones here.
     */
    @Keep
    data class Patient(
            private val id: Int,
            private val scan_process_version: String,
            private val practice: Practice,
            private val phone: String
    ) {
        @Keep
        data class Monitoring(
            val start_date: Long?,
            val due_date_before_pause: Long?,
            val due_date: Long?,
            val end_date: Long?,
            val make_md: String?,
            val make_mx: String?,
            val image_mode_steps: List<String>?,
            val hybrid_mode_steps: List<String>?,
            val do_check_aligner_change: Boolean,
            val product: Product? = null,
            val show_due_date_to_patient: Boolean = true,
            val upfront_product: UpfrontProduct?
        ) {
            @Keep
            data class Product(val reference: String)
            @Keep
            data class UpfrontProduct(val reference: String?)
        }
        /**
         * The two flags use camelCase names, so SerializedName maps them to their snake_case JSON
         * keys. Every other field name must match its JSON key exactly.
         */
        @Keep
        data class Practice(
                val id: Int,
                val shipping_name: String?,
                val shipping_address: String?,
                val shipping_zip_code: String?,
                val shipping_city: String?,
                val shipping_country_name: String?,
                val phone: String?,
                val dso_id: Int?,
                val dso: DSO?,
                @field:SerializedName("enable_appointments") val enableAppointments: Boolean?,
                @field:SerializedName("enable_payments") val enablePayments: Boolean?,
                val scan_process_version: String
        ) {
            @Keep
            data class DSO(val shipping_name: String?)
        }
    }
}
