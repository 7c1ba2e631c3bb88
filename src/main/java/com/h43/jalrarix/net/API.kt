package com.h43.jalrarix.net

import androidx.annotation.Keep

object API {
    object EventMetadata {
        /**
         * Only scan_id is required. The instruction and every aligner index may be null.
         */
        @Keep
        data class Aligner(
            val aligner_change_instruction: String?,
            val scan_id: Int,
            val from_aligner_index: Int?,
            val to_aligner_index: Int?,
            val total_aligner_index: Int?,
        )

        @Keep
        data class AlignerChange(
            val from_aligner_index: Int?,
            val to_aligner_index: Int?,
            val total_aligner_index: Int?,
        )

        @Keep
        data class AlignerReached(
            val scan_id: Int,
            val aligner_index_reached: Int,
            val aligner_index_remaining: Int,
        )

        @Keep
        data class Comfort(
            val scan_id: Int,
        )

        @Keep
        data class GroupMessage(
            val num_total: Int,
            val num_aborted: Int,
            val num_sent: Int,
        )

        @Keep
        data class Message(
            val comment: String?,
        )

        @Keep
        data class Monitoring(
            val comment: String?,
        )

        @Keep
        data class MonitoringChange(
            val comment: String?,
            val resume_date: Long,
        )

        @Keep
        data class ScanMessage(
            val scan_id: Int,
            val comment: String?
        )

        @Keep
        data class ScanReport(
            val scan_id: Int,
        )

        @Keep
        data class Scanbox(
            val scanbox_version: String,
        )
    }
}
